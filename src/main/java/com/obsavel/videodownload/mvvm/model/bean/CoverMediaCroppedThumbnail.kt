/*
 * Holds a single non-null url string as a read-only value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class CoverMediaCroppedThumbnail(
    val url: String
)
