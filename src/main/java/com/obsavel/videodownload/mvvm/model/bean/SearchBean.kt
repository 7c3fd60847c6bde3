/*
 * Results of one search: matching users and hashtags, both non-null lists.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SearchBean(
    val users: List<SearchUser>,
    val hashtags: List<Hashtag>
)
