/*
 * One caption edge, wrapping the node that holds the text.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SingleNote(
    val node: NoteNode
)
