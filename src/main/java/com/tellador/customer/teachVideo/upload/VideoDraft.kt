package com.tellador.customer.teachVideo.upload

class VideoDraft {
    var title: String = ""

    var caption: String = ""

    private var tag = ""
    /**
     * Starts at -1 until a position is assigned.
     */
    var position: Int = -1
    var summary: String = ""
}
