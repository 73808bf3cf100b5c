/*
 * Reduces a code-and-message failure to a message-only callback call.
 */
package com.tellador.customer.model

/**
 * 功能描述：获取技术课程分类出错时，把错误信息交给回调
 */
class ActTechCourseFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
