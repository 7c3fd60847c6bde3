/*
 * The users of a following reply, held in a mutable list.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class FollowingBean(
    val users: MutableList<User>
)
