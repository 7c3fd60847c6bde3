/*
 * Wraps the non-null reels_media list of a user story reply.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Data(
    val reels_media: List<ReelsMedia>
)
