/*
 * A post's caption text and its author; either may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Caption(
    val text: String?,
    val user: CaptionUser?
)
