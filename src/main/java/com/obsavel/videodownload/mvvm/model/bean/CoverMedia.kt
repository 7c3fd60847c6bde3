/*
 * Carries one non-null thumbnail_src string, which alone decides equality.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class CoverMedia(
    val thumbnail_src: String
)
