/*
 * Same three fields as HdProfilePicUrlInfo, yet equals never matches across the two types.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HdProfilePicVersion(
    val height: Int,
    val url: String,
    val width: Int
)
