/*
 * Has the same five fields as VideoVersionX: URL, id, type, width and height.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class VideoVersionXY(
    val height: Int,
    val id: String,
    val type: Int,
    val url: String,
    val width: Int
)
