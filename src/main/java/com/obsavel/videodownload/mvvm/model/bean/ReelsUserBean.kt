/*
 * Wraps one UserYY value under the single property user.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ReelsUserBean(
    val user: UserYY
)
