/*
 * Ignores the nullable Int argument and passes just the message text to failed.
 */
package com.tellador.customer.model

class VideoListWithNewIndustryDetailFailure(val failed:( msg:String)->Unit):Function2<Int?, String, Unit> {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }
}
