/*
 * Holds only a user id, which may be null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserYY(
    val id: String?
)
