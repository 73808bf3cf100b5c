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

    /** The local video path, kept in title. */
    var localPath: String
        get() = title
        set(value) { title = value }

    /** The uploaded video's address, kept in caption. */
    var url: String
        get() = caption
        set(value) { caption = value }

    /** The request code of the current pick, kept in position. */
    var reqCode: Int
        get() = position
        set(value) { position = value }
}
