/*
 * Pairs a HashTagDetail with an Int position; both are required constructor values.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class Hashtag(
    val hashtag: HashTagDetail,
    val position: Int
)
