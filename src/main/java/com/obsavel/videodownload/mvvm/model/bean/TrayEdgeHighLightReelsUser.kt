/*
 * Links a user to their highlight trays.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TrayEdgeHighLightReelsUser(
    val edge_highlight_reels: EdgeHighlightReels
)
