/*
 * Links an IGTV user to the paged timeline of their videos.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class IGTVUser(
    val edge_felix_video_timeline: EdgeFelixVideoTimeline
)
