/*
 * Top of an IGTV reply, wrapping its data part.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserIGTVBean(
    val data: IGTVData
)
