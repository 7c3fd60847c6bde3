/*
 * Wraps one child item of a multi-item post.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SidecarChildEdge(
    val node: SidecarChildNode
)
