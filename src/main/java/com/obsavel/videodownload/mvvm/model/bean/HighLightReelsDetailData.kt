/*
 * Holds a read-only List of ReelsMedia; an empty list is accepted, null is not.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HighLightReelsDetailData(
    val reels_media: List<ReelsMedia>
)
