/*
 * A matched user and that match's position in the results.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SearchUser(
    val user: User,
    val position: Int
)
