/*
 * Wraps a single Int count in a read-only data class.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class CountBean(
    val count: Int
)
