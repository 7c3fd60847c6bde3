/*
 * One IGTV video: images, time taken and shortcode; only the timestamp is non-null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class IGTVNode(
    val display_url: String?,
    val thumbnail_src: String?,
    val taken_at_timestamp: Long,
    val shortcode: String?
)
