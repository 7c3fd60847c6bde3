/*
 * Combines the graphql payload with page flags and a logging id; the two Any-typed fields accept
 * any non-null value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBean(
    val graphql: SaveBeanGraphql,
    val logging_page_id: String,
    val profile_pic_edit_sync_props: Any,
    val show_follow_dialog: Boolean,
    val show_suggested_profiles: Boolean,
    val show_view_shop: Boolean,
    val toast_content_on_load: Any
)
