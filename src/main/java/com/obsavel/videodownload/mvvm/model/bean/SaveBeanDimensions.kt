/*
 * Pairs an integer height and width as one immutable value.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class SaveBeanDimensions(
    val height: Int,
    val width: Int
)
