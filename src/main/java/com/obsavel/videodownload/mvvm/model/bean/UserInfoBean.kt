/*
 * Top of a user-info reply, wrapping the profile.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserInfoBean(
    val user: UserDetail
)
