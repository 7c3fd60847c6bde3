/*
 * Holds one carousel item's fields as read-only values. Only image_versions2 may be null, so
 * readers must check it before use.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class CarouselMedia(
    val can_see_insights_as_brand: Boolean,
    val carousel_parent_id: String,
    val id: String,
    val image_versions2: ImageVersions2?,
    val media_type: Int,
    val original_height: Int,
    val original_width: Int,
    val pk: Long,
    val sharing_friction_info: SharingFrictionInfo,
    val usertags: Usertags,
    val video_duration: Double,
    val video_versions: List<VideoVersion>
)
