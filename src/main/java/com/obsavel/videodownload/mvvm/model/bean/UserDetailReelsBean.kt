/*
 * Top of a highlight reply, wrapping the data part with its user.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserDetailReelsBean(
    val data: UserTrayEdgeHighLightReelsData
)
