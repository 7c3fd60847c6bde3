package com.obsavel.videodownload.mvvm.model.bean

/** isSelected is the list's check state. */
data class IGTVUserEdge(
    var isSelected: Boolean = false,
    val node: IGTVNode
)
