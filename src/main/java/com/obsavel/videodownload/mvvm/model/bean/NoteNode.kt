/*
 * The text of one caption node, which may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class NoteNode(
    val text: String?
)
