/*
 * The reels_media list of a reply, held as ReelsMediaXXX entries.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ReelsMediaBean(
    val reels_media: List<ReelsMediaXXX>
)
