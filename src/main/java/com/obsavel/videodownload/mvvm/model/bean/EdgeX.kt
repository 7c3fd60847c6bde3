package com.obsavel.videodownload.mvvm.model.bean

/** An edge of a highlight tray (id, title, covers) or of a caption list (text). */
data class EdgeX(
    val node: NodeX
)
