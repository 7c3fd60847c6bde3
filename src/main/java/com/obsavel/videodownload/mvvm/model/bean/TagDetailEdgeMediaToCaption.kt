/*
 * Holds a list of TagDetailEdgeX entries, each wrapping one caption node.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailEdgeMediaToCaption(
    val edges: List<TagDetailEdgeX>
)
