/*
 * Holds an id, vid, url, rotate value and preview; toString prints all of them except rotate.
 */
package com.tellador.customer.model.entity.res

class RotateInfo {
    var id: Int = 0
    var vid: Int = 0
    var url: String = ""
    var rotate = 0
    var preview: String = ""

    override fun toString(): String {
        return "RotateInfo(id=$id, vid=$vid, url='$url', preview='$preview')"
    }


}
