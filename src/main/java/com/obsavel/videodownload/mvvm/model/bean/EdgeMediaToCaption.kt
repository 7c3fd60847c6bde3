/*
 * The caption edges of a post, each wrapping one text node.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeMediaToCaption(
    val edges: List<SingleNote>
)
