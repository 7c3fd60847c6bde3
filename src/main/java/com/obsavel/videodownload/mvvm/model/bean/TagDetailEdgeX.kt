/*
 * One edge in a caption list, wrapping a single TagDetailNodeX.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailEdgeX(
    val node: TagDetailNodeX
)
