/*
 * Immutable holder of a candidate's url, width, height and scans fields.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Candidate(
    val estimated_scans_sizes: List<Int>,
    val height: Int,
    val scans_profile: String,
    val url: String,
    val width: Int
)
