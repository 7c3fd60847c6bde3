/*
 * One version of a video, given by its non-null URL.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class VideoVersion(
    val url: String
)
