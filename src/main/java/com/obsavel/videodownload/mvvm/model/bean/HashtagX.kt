/*
 * Immutable pair of non-null String id and name, compared field by field.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class HashtagX(
    val id: String,
    val name: String
)
