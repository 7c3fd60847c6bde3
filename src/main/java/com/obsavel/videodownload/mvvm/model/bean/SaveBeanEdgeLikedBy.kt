/*
 * Holds only the count for this liked-by entry as an immutable value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanEdgeLikedBy(
    val count: Int
)
