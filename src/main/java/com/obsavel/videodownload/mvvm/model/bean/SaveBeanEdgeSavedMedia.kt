/*
 * The edges of a user's saved media, as SaveBeanEdge entries.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanEdgeSavedMedia(
    val edges: List<SaveBeanEdge>
)
