package com.tellador.customer.teachVideo.upload

import com.google.gson.annotations.SerializedName

/**
 * 商品介绍
 */
class VideoIntro(
    @SerializedName("img")
    var imageUrl: String = "",
    @SerializedName("intro")
    var introduction: String = ""
)
