package com.obsavel.videodownload.mvvm.model.bean

/** One post of a user feed (api/v1/feed/user); isSelected is the list's check state. */
data class Item(
    var isSelected: Boolean = false,
    val caption: Caption?,
    val carousel_media: List<CarouselMedia>?,
    val image_versions2: ImageVersions2?,
    val media_type: Int,
    val taken_at: Long,
    val user: CaptionUser?,
    val video_versions: List<VideoVersionX>?
)
