/*
 * The same kind of image candidate list, as CandidateX entries.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class ImageVersions2X(
    val candidates: List<CandidateX>
)
