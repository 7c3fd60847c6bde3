/*
 * Like CandidateX but without estimated_scans_sizes: url, width, height and scans_profile only.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class CandidateXY(
    val height: Int,
    val scans_profile: String,
    val url: String,
    val width: Int
)
