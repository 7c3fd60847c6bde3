/*
 * Holds the caption entries as a list of EdgeX, which can be empty.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanEdgeMediaToCaption(
    val edges: List<EdgeX>
)
