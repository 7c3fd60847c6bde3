/*
 * One feed page: posts, whether more exist, and the id to fetch next.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserFeedBean(
    val items: List<Item>,
    val more_available: Boolean,
    val next_max_id: String?
)
