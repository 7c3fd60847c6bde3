/*
 * Wraps exactly one non-null ShortcodeMedia; instances compare equal by that value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Graphql(
    val shortcode_media: ShortcodeMedia
)
