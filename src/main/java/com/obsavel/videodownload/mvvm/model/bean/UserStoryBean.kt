/*
 * Top of a user story reply, wrapping its reels data.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserStoryBean(
    val data: Data
)
