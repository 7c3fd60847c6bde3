/*
 * Holds only the count for this preview-like entry as an immutable value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanEdgeMediaPreviewLike(
    val count: Int
)
