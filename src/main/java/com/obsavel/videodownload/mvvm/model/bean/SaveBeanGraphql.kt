/*
 * Top of a saved-media reply: the user whose saved posts follow.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanGraphql(
    val user: SaveBeanUser
)
