/*
 * Middle layer that holds the single TagDetailHashtag under TagDetailBean.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class TagDetailData(
    val hashtag: TagDetailHashtag
)
