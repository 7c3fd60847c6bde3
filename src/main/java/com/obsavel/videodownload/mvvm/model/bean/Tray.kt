/*
 * One story tray entry: the user and their latest reel's timestamp.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Tray(
    val user: User,
    val latest_reel_media: Long
)
