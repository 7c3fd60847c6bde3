/*
 * Top-level result pairing a HighLightReelsDetailData payload with a status String, both non-null.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HighLightReelsDetailBean(
    val data: HighLightReelsDetailData,
    val status: String
)
