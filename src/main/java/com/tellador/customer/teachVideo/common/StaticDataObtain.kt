/*
 * Keeps course types, stage groups, a separately loaded grade-item list and teacher education
 * entries in one process-wide object, filled by VideoModel requests and mirrored into a local
 * cache. load calls loadStaticData, which fetches again when either main list is empty or five
 * minutes have passed since the last successful fetch; otherwise it only runs the registered
 * callbacks. A successful fetch replaces both lists, computes range, requests the grade items for
 * the first non-lift type, writes the cache once and then notifies the callbacks. The getters fall
 * back to the cached JSON, parsed with Gson, when memory has nothing to give. Callbacks should be
 * registered with addCallback before load so they hear about the result.
 */
package com.tellador.customer.teachVideo.common

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.aoaojao.app.global.R
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.Stage
import com.tellador.customer.model.entity.res.StageItem
import com.tellador.customer.model.entity.res.SysTeacherEducation
import com.tellador.customer.util.DelayHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import java.lang.ref.WeakReference

/**
 * 课程基础数据获取
 */
object StaticDataObtain {

    /**
     * These keys are used by saveCache to write the two lists and by readCache to read them back
     * as JSON strings.
     */
    private const val CACHE_COURSE_TYPE_VIDEO_STATIC_DATA = "course_type_video_static_data"

    private const val CACHE_COURSE_STAGE_VIDEO_STATIC_DATA = "course_stage_video_static_data"

    /**
     * The success handler reads this reference, not the captured context, to start the grade-item
     * request, so that request is skipped once the context has been collected.
     */
    private var contextRef: WeakReference<Context>? = null//全局唯一一个弱引用持有者

    private val courseTypes = ArrayList<CourseType>()

    private var stages = ArrayList<Stage>()

    //单独加载的年级列表，查找年级时作为备用
    private var stageItems = ArrayList<StageItem>()

    private var teacherEducations = ArrayList<SysTeacherEducation>()

    /**
     * Because of -1, currentTimeMillis minus this value is always at least five minutes, so the
     * next loadStaticData fetches.
     */
    private var lastLoadTime: Long = -1

    /**
     * Set to false after the first successful dictionary fetch, so the cache holds only the data
     * from that first fetch.
     */
    private var enableCache: Boolean = true//为true时才把数据写入本地缓存
    //数据加载完成后回调的函数集合
    private val callbacks = ArrayList<(() -> Unit)>()

    //当前课程最大/最小覆盖范围
    private var range = IntRange.EMPTY

    /**
     * 加载课程基础数据
     */
    fun load(ctx: Context) {
        // No delay, so the fetch is scheduled at once.
        loadStaticData(ctx, 0)
    }

    /**
     * 移除回调函数
     */
    fun removeCallback(func: () -> Unit) {
        // Removal is by equality, so the same lambda instance that was added must be passed here.
        callbacks.remove(func)
    }

    /**
     * 添加回调函数
     */
    fun addCallback(func: () -> Unit) {
        // Duplicates are kept, so a function added twice runs twice.
        callbacks.add(func)
    }

    /**
     * 重置[lastLoadTime]的值
     */
    fun resetLastLoadTime() {
        lastLoadTime = -1
    }

    /**
     * 获取课程类型列表
     */
    fun getCourseTypeList(): List<CourseType> {
        // The in-memory list is filled lazily from the cache only while it is empty; a failed or
        // empty parse leaves it empty.
        if (courseTypes.isEmpty()) {
            val cacheString: String = readCache(CACHE_COURSE_TYPE_VIDEO_STATIC_DATA) ?: ""
            if (cacheString.isNotEmpty()) {
                val typeToken = TypeToken.getParameterized(ArrayList::class.java, CourseType::class.java).type
                val courseTypes1 = GsonModel.lazyInstance.fromJsonOrNull<ArrayList<CourseType>>(cacheString, typeToken)
                if (!courseTypes1.isNullOrEmpty()) {
                    courseTypes.addAll(courseTypes1)
                    return courseTypes1
                }
            }
        }
        return courseTypes
    }

    /**
     * 获取商旅语言分类的值
     */
    fun getBusinessLanguageType(): Int {
        // Example: a dictValue of "12" gives 12, while a missing, empty or non-digit value gives
        // 5. The catch also returns 5 when an all-digit string overflows Int, such as
        // "99999999999".
        return getCourseTypeList().firstOrNull { it.dictLabel == "商旅语言" }?.dictValue.let {
            var value = it ?: ""
            try {
                if (value.isNotEmpty() && TextUtils.isDigitsOnly(value)) {
                    value.toInt()
                } else {
                    5
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                5
            }
        }
    }

    /**
     * 根据课程分类的标签获取对应课程分类的值，没有则返回-1
     */
    fun getCourseTypeValueByLabel(label: String?): Int {
        if (label.isNullOrEmpty()) return -1
        // Only the in-memory list is checked here, with no cache fallback, so this returns -1
        // before the first load.
        if (hasCourseTypes()) {
            val value = courseTypes.firstOrNull { it.dictLabel == label }?.dictValue ?: ""
            if (value.isNotEmpty() && TextUtils.isDigitsOnly(value)) {
                return value.toInt()
            } else if (CourseType.isLift(label)) {
                // Reached when the label is not found or has a non-numeric value but
                // CourseType.isLift accepts it.
                return 4
            }
        }
        return -1
    }

    /**
     * 根据课程分类id和年级id获取对应的显示数据
     */
    fun getStageLabel(courseType: Int, stage: Int): String {
        val courseTypeItem =
            getCourseTypeList().firstOrNull { it.dictValue == courseType.toString() }
        // All stage groups are flattened and searched first; stageItems is searched only when no
        // group has the value.
        val stageItem =
            getStageList().flatMap { it.content.toList() }.firstOrNull { it.dictValue == stage.toString() }
                ?: stageItems.firstOrNull { it.dictValue == stage.toString() }
        var label = ""
        if (courseTypeItem != null && stageItem != null) {
            if (courseTypeItem.isLift) {
                label = AppEt.getStringOf(R.string.life)
            } else {
                val stageString = stageItem.dictLabel
                // "下" is searched before "上". Example: stage "AB下" with course label "X" gives
                // "ABX下".
                var index = stageString?.indexOf("下") ?: -1
                if (index == -1) {
                    index = stageString?.indexOf("上") ?: -1
                }
                label = if (index != -1) {
                    stageString!!.substring(0, index) + courseTypeItem.dictLabel.toString() + stageString.substring(index)
                } else {
                    // With no marker, the stage label is used on its own; the course label is used
                    // only when the stage label is null.
                    stageString ?: ("" + courseTypeItem.dictLabel)
                }
            }
        }
        return label
    }

    /**
     * 获取年级列表
     */
    fun getStageList(): List<Stage> {
        // The cache is parsed on every call and wins over the in-memory stages whenever it holds a
        // non-empty list.
        val cacheString: String = readCache(CACHE_COURSE_STAGE_VIDEO_STATIC_DATA) ?: ""
        if (cacheString.isNotEmpty()) {
            val typeToken = TypeToken.getParameterized(ArrayList::class.java, Stage::class.java).type
            val stageList1 = GsonModel.lazyInstance.fromJsonOrNull<ArrayList<Stage>>(cacheString, typeToken)
            if (!stageList1.isNullOrEmpty()) {
                return stageList1
            }
        }
        return stages
    }

    /**
     * 获取当前课程最大/最小覆盖范围
     */
    fun getRange(): IntRange {
        return range
    }

    /**
     * 获取教师学历列表
     */
    fun getTeacherEducationList(): List<SysTeacherEducation> = teacherEducations

    /**
     * 获取生活课的值
     */
    fun getLiftCourseValue(): Int {
        val value = courseTypes.firstOrNull { it.isLift }?.dictValue ?: ""
        // There is no cache fallback here; a missing or non-numeric value gives 4.
        return if (value.isNotEmpty() && TextUtils.isDigitsOnly(value)) value.toInt() else 4
    }

    /**
     * 加载年级列表
     */
    private fun loadCourseStageList(context: Context) {
        // Nothing is requested when every type is a lift type or no types are loaded.
        val type = getCourseTypeList().firstOrNull { !it.isLift } ?: return
        // Grades are requested for the first non-lift type. A null or non-numeric value becomes 2.
        val gradeType = (type.dictValue ?: "2").toIntOrNull() ?: 2
        VideoModel.techCourseGradeList(context, gradeType, 1, { result ->
            val list = result.list
            // An empty result keeps the earlier stageItems.
            if (list.isNullOrEmpty()) return@techCourseGradeList
            val stages = list.map { StageItem().apply {
                this.dictLabel = it.name
                this.dictValue = it.stage
            } }
            stageItems.removeAll { true }
            stageItems.addAll(stages)
        }, {
        })
    }

    /**
     * 判断当前是否有课程类型数据
     */
    fun hasCourseTypes(): Boolean {
        return courseTypes.isNotEmpty()
    }

    /**
     * 判断所传的值是否为生活课分类
     */
    fun isLiftCourseType(courseType: String): Boolean {
        return CourseType.isLift(courseType)
    }


    /**
     * 初始化基础参数数据，五分钟内已加载过数据则只触发回调
     * @param context 为正在结束的Activity时不加载
     * @param delayMillis 延迟加载的毫秒数
     */
    private fun loadStaticData(context: Context, delayMillis: Long) {
        // The WeakReference is replaced on every accepted call, so it always points to the latest
        // caller.
        if (context is Activity && context.isFinishing) return
        contextRef = WeakReference(context)
        // 1000 * 60 * 5 = 300000 ms. lastLoadTime is set only inside the success handler, so
        // failed fetches are retried on the next call.
        if (courseTypes.isEmpty() || stages.isEmpty() || System.currentTimeMillis() - lastLoadTime >= (1000 * 60 * 5)) {
            DelayHelper.runDelayed(delayMillis) {
                VideoModel.getDictDataBySource(context, 1, success = {
                    lastLoadTime = System.currentTimeMillis()
                    courseTypes.removeAll { true }
                    stages.removeAll { true }
                    courseTypes.addAll(it.courseType ?: emptyList())
                    stages.addAll(it.stage ?: emptyList())
                    if (stages.isNotEmpty()) {
                        // computeRange reads getStageList, which prefers the cache. On later loads
                        // it uses the data saved by the first fetch, not the stages just received.
                        computeRange()
                    }
                    context.let { contextRef?.get()?.run { loadCourseStageList(this) } }
                    saveCache()//保存缓存
                    invokeCallbacks()//回调数据结果
                    enableCache = false//之后不再写入缓存
                })
                // If the response has no sysTeacherEducation, the list has already been cleared
                // and stays empty.
                if (teacherEducations.isEmpty()) {
                    VideoModel.getDataBySource(context, 1, success = {
                        teacherEducations.removeAll { true }
                        teacherEducations.addAll(it.sysTeacherEducation ?: return@getDataBySource)
                    })
                }
            }
        }else {
            // Inside the five-minute window with data present, callers are notified at once from
            // the current state.
            invokeCallbacks()
        }
    }

    /**
     * 计算最大/最小覆盖范围
     */
    private fun computeRange() {
        val stageList = getStageList()
        // Example: groups with values ["1","3"] and ["2","9"] give 1..9. A null value or an empty
        // group counts as 0, and a non-numeric value makes toInt throw.
        val minValue = stageList.minOfOrNull {
            it.content.minOfOrNull { it2 ->
                val value = it2.dictValue ?: "0"
                value.toInt()
            } ?: 0
        } ?: 0
        val maxValue = stageList.maxOfOrNull {
            it.content.maxOfOrNull { it2 ->
                val value = it2.dictValue ?: "0"
                value.toInt()
            } ?: 0
        } ?: 0
        this.range = IntRange(minValue, maxValue)
    }

    /**
     * 触发回调，通知课程基础数据结果发生改变
     */
    private fun invokeCallbacks() {
        // The list is iterated directly, so a callback must not add or remove callbacks while it
        // runs.
        callbacks.forEach {
            it.invoke()
        }
    }

    /**
     * 本地缓存读取
     */
    private fun readCache(cacheKey: String): String? {
        try {
            // Any exception from CacheUtil is treated the same as a missing entry.
            return CacheUtil.get(cacheKey)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 缓存数据
     */
    private fun saveCache() {
        // This writes only while enableCache is true, which in practice means only on the first
        // successful fetch.
        if (enableCache && (courseTypes.isNotEmpty() || stages.isNotEmpty())) {
            CacheUtil.put(CACHE_COURSE_TYPE_VIDEO_STATIC_DATA, courseTypes)
            CacheUtil.put(CACHE_COURSE_STAGE_VIDEO_STATIC_DATA, stages)
        }
    }
}
