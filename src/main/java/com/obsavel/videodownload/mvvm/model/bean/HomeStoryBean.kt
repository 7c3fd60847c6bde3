/*
 * The story tray of the home feed, one Tray per user.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HomeStoryBean(
    val tray: List<Tray>
)
