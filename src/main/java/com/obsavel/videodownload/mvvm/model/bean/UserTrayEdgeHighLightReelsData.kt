/*
 * Data part of a highlight reply; the user may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserTrayEdgeHighLightReelsData(
    val user: TrayEdgeHighLightReelsUser?
)
