/*
 * Links a user to the edges of their saved media.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanUser(
    val edge_saved_media: SaveBeanEdgeSavedMedia
)
