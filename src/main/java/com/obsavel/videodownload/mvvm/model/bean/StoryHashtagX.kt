/*
 * Holds a HashtagX with Double width, height, rotation and x, y, z values, plus four Int is_
 * fields.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class StoryHashtagX(
    val hashtag: HashtagX,
    val height: Double,
    val is_fb_sticker: Int,
    val is_hidden: Int,
    val is_pinned: Int,
    val is_sticker: Int,
    val rotation: Double,
    val width: Double,
    val x: Double,
    val y: Double,
    val z: Double
)
