package com.obsavel.videodownload.mvvm.model.bean

/**
 * 最大下载数
 */
data class MaxDownloadTaskBean(
    val taskNumber: Int,
    val isVip: Boolean,
    var isChecked: Boolean
)
