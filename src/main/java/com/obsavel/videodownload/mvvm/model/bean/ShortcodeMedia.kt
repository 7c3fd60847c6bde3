/*
 * Image, video URL, owner, caption and child items of one post; video URL, caption and children
 * may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ShortcodeMedia(
    val display_url: String,
    val is_video: Boolean,
    val video_url: String?,
    val shortcode: String?,
    val title: String?,
    val owner: Owner,
    val edge_media_to_caption: EdgeMediaToCaption?,
    val edge_sidecar_to_children: EdgeSidecarToChildren?
)
