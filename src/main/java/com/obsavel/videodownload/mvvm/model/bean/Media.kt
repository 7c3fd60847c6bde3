/*
 * Value pair of a string id and shortcode, compared by both fields as a data class.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Media(
    val id: String,
    val shortcode: String
)
