/*
 * Node of an EdgeX: highlight id, title and covers, or caption text, all nullable.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class NodeX(
    val id: String?,
    val title: String?,
    val cover_media: CoverMedia?,
    val cover_media_cropped_thumbnail: CoverMediaCroppedThumbnail?,
    val text: String?
)
