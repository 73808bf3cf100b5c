/*
 * Holds one in-memory list of course types and a list of no-argument listeners. refreshStaticData
 * refills the list and then runs every listener, and the getters read from that same list.
 */
package com.tellador.customer.teachVideo.common

import android.content.Context
import android.text.TextUtils
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType

/**
 * 名师视频的课程分类 (source 0), 加载完成后通知监听者
 */
object StaticDataObtainWithTeacher {

    private val courseTypes = ArrayList<CourseType>()

    private val listeners = ArrayList<() -> Unit>()

    /**
     * Returns the live backing list, not a copy. A later refresh changes what holders of this
     * reference see.
     */
    fun getCourseTypeList(): List<CourseType> = courseTypes

    /**
     * 课程分类标签对应的值, 没有或不是数字时返回 -1
     */
    fun getCourseTypeId(label: String?): Int {
        // A missing label, a null dictValue or a non-digit value all give -1. For example,
        // dictValue "12" gives 12 and "A1" gives -1.
        val value = courseTypes.firstOrNull { it.dictLabel == label }?.dictValue ?: ""
        return if (value.isNotEmpty() && TextUtils.isDigitsOnly(value)) value.toInt() else -1
    }

    fun refreshStaticData(context: Context) {
        VideoModel.getVideoCourseTypeStaticData(context) {
            courseTypes.clear()
            courseTypes.addAll(it.courseType ?: emptyList())
            // 监听者可能在回调里移除自己, 所以遍历副本
            listeners.toList().forEach { listener -> listener.invoke() }
        }
    }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        // Removal matches by equality, which for lambdas means the same function object that was
        // added.
        listeners.remove(listener)
    }
}
