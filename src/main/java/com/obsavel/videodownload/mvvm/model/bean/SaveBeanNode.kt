/*
 * One saved post: image URL, video flag and a nullable shortcode.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanNode(
    val display_url: String,
    val is_video: Boolean,
    val shortcode: String?
)
