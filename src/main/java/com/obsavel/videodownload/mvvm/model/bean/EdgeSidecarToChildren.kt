/*
 * The child items of a multi-item post, each as a SidecarChildEdge.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class EdgeSidecarToChildren(
    val edges: List<SidecarChildEdge>
)
