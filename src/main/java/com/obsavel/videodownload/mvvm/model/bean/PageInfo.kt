/*
 * Paging state: the cursor to ask for next and whether more pages exist.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class PageInfo(
    val end_cursor: String?,
    val has_next_page: Boolean
)
