/*
 * Wraps one MediaNode as its node property in a single-field data class.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaEdge(
    val node: MediaNode
)
