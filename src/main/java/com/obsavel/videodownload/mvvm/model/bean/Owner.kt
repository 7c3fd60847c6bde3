/*
 * Username and profile picture URL of a post's owner, both nullable.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Owner(
    val username: String?,
    val profile_pic_url: String?
)
