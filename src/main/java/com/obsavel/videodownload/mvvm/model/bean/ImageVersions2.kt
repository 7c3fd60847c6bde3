/*
 * The image candidates of a feed item, as Candidate entries.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ImageVersions2(
    val candidates: List<Candidate>
)
