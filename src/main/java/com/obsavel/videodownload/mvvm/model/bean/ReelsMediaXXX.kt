/*
 * Holds one reel's data as an immutable value: its items, media ids, counts, expiry and seen
 * times, and user.
 */
package com.obsavel.videodownload.mvvm.model.bean

/**
 * Equality, hashing and copy() are generated from every constructor property listed here.
 */
data class ReelsMediaXXX(
    val can_gif_quick_reply: Boolean,
    val can_reply: Boolean,
    val can_reshare: Boolean,
    val expiring_at: Long,
    val id: Long,
    val is_sensitive_vertical_ad: Boolean,
    val items: List<ItemX>,
    val latest_reel_media: Int,
    val media_count: Int,
    val media_ids: List<String>,
    val prefetch_count: Int,
    val reel_type: String,
    val seen: Long,
    val user: UserXXXXX
)
