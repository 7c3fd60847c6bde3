/*
 * One video file of a story item: its URL and MIME type.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class VideoResource(
    val src: String,
    val mime_type: String
)
