package com.obsavel.videodownload.mvvm.model.bean

//故事模型封装
data class StoryCtaX(
    val links: List<LinkX>
)
