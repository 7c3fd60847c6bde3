/*
 * Data holder that pairs a FirstFrame with an IgtvFirstFrame.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class AdditionalCandidates(
    val first_frame: FirstFrame,
    val igtv_first_frame: IgtvFirstFrame
)
