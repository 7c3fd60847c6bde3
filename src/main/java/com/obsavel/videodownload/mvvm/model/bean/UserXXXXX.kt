package com.obsavel.videodownload.mvvm.model.bean

/** Read by nothing; kept as the type its parent bean names. */
class UserXXXXX
