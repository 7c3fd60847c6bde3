/*
 * The highlight trays of a user, each held as an EdgeX.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeHighlightReels(
    val edges: List<EdgeX>
)
