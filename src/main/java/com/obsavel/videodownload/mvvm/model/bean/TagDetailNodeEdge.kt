package com.obsavel.videodownload.mvvm.model.bean

/** A post of a hashtag page; isSelected is the list's check state. */
data class TagDetailNodeEdge(
    var isSelected: Boolean = false,
    val node: TagDetailNode
)
