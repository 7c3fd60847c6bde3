/*
 * One hashtag post: image URL, video flag, shortcode and time taken.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailNode(
    val display_url: String,
    val is_video: Boolean,
    val shortcode: String?,
    val taken_at_timestamp: Long
)
