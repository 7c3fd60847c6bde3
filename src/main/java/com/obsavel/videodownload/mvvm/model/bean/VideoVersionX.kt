/*
 * Holds one video variant's URL, id, type, width and height.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class VideoVersionX(
    val height: Int,
    val id: String,
    val type: Int,
    val url: String,
    val width: Int
)
