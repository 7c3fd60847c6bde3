/*
 * A hashtag's top posts; unlike the full media list, page_info may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeHashtagToTopPosts(
    val edges: List<TagDetailNodeEdge>,
    val page_info: PageInfo?
)
