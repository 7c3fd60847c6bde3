/*
 * Pairs a UserXXXX with a list of position doubles and two untyped timing values.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class InX(
    val duration_in_video_in_sec: Any,
    val position: List<Double>,
    val start_time_in_video_in_sec: Any,
    val user: UserXXXX
)
