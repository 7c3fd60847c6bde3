/*
 * Profile of one user with standard and HD picture data; no field is nullable.
 */
package com.obsavel.videodownload.mvvm.model.bean

data class UserDetail(
    val pk: Long,
    val full_name: String,
    val username: String,
    val profile_pic_url: String,
    val hd_profile_pic_versions: List<HdProfilePicVersion>,
    val hd_profile_pic_url_info: HdProfilePicUrlInfo
)
