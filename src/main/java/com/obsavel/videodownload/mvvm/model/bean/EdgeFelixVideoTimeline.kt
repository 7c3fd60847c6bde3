/*
 * One page of a user's IGTV videos plus the next-page cursor.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeFelixVideoTimeline(
    val edges: List<IGTVUserEdge>,
    val page_info: PageInfo
)
