/*
 * One child item: image URL, video flag and a nullable video URL.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SidecarChildNode(
    val display_url: String,
    val is_video: Boolean,
    val video_url: String?
)
