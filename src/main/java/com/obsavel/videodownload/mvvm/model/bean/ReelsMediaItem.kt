package com.obsavel.videodownload.mvvm.model.bean

/** One story or highlight item (GraphQL reels_media); isSelected is the list's check state. */
data class ReelsMediaItem(
    var isSelected: Boolean = false,
    val display_url: String,
    val is_video: Boolean,
    val video_resources: List<VideoResource>,
    val taken_at_timestamp: Long,
    val owner: Owner
)
