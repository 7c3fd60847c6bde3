/*
 * Immutable image reference: a URL String with Int height and width.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HdProfilePicUrlInfo(
    val height: Int,
    val url: String,
    val width: Int
)
