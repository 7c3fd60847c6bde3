/*
 * Wraps a single Graphql object, the only property of this bean.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class MediaBean(
    val graphql: Graphql
)
