/*
 * The data part of an IGTV reply; its user may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class IGTVData(
    val user: IGTVUser?
)
