/*
 * Immutable value holding eight Boolean relationship flags; the data class derives equals,
 * hashCode and copy over all eight.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class FriendshipStatus(
    val following: Boolean,
    val incoming_request: Boolean,
    val is_bestie: Boolean,
    val is_private: Boolean,
    val is_restricted: Boolean,
    val outgoing_request: Boolean,
    val is_muting_reel : Boolean,
    val muting : Boolean
)
