/*
 * Bundles the DASH eligibility flag, an unchecked quality count and the manifest string.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class DashInfo(
    val is_dash_eligible: Boolean,
    val number_of_qualities: Int,
    val video_dash_manifest: String
)
