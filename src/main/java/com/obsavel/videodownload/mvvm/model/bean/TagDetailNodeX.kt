/*
 * A node holding only a text, which may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailNodeX(
    val text: String?
)
