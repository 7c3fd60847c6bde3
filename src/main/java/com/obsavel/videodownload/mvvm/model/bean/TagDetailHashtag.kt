/*
 * Innermost tag-detail object, reached through TagDetailBean and TagDetailData: id, name,
 * description, picture URL, three Boolean settings, and four edge_hashtag_to_ objects for
 * advisory, media, null state and top posts.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailHashtag(
    val allow_following: Boolean,
    val description: String,
    val edge_hashtag_to_content_advisory: EdgeHashtagToContentAdvisory,
    val edge_hashtag_to_media: EdgeHashtagToMedia,
    val edge_hashtag_to_null_state: EdgeHashtagToNullState,
    val edge_hashtag_to_top_posts: EdgeHashtagToTopPosts,
    val id: String,
    val is_following: Boolean,
    val is_top_media_only: Boolean,
    val name: String,
    val profile_pic_url: String
)
