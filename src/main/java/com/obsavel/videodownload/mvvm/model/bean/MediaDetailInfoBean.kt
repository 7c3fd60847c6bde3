/*
 * Pairs MediaDetailInfoData with a string status, and equality compares both properties.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaDetailInfoBean(
    val data: MediaDetailInfoData,
    val status: String
)
