/*
 * One page of a hashtag's posts together with its paging state.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeHashtagToMedia(
    val edges: List<TagDetailNodeEdge>,
    val page_info: PageInfo
)
