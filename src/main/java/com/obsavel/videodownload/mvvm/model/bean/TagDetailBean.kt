/*
 * Outermost tag-detail result: a TagDetailData payload plus a status string.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailBean(
    val data: TagDetailData,
    val status: String
)
