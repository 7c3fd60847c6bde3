/*
 * The items of one reel in a user story reply.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ReelsMedia(
    val items: List<ReelsMediaItem>
)
