/*
 * Holds the strings for one translation result panel and manages how that panel appears inside a
 * host ViewGroup. Callers store values through the setters, then get a binding from
 * bindOrInflateResult, which reuses an existing panel or inflates one asynchronously, and pass it
 * to bindValues. translate sends source text to YoudaoApi, targeting the system language, and
 * keeps the returned Job in jobs so cancelJobs or checkTimeout can stop it later. The source text
 * is stored as a tag on the panel root so hasSameSource can skip repeated work, and
 * layoutAddedView places the panel between two views in a ConstraintLayout chain.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.LanguageUtils
import com.tellador.customer.YoudaoApi
import com.tellador.customer.databinding.IndustryTranslateResultLayoutBinding
import com.youdao.sdk.app.Language
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 该帮助类用于存储相关数据
 */
class IndustryVideoListTranslateHelper {

    /**
     * 取值缺省时使用的文本
     */
    private  var defaultText:String = ""
    /**
     * Keyed by "content", "price", "week", "day" and "current". The setters write these keys,
     * bindValues reads them, and clearValues empties the map.
     */
    private val textValues = ArrayMap<String,String>()
    /**
     * Created on the first inflate that has no existing panel, then reused for later inflates.
     */
    private var layoutInflater: AsyncLayoutInflater? = null
    /**
     * Copy-on-write, so translate can add jobs while cancelJobs or the delayed coroutine in
     * checkTimeout is iterating.
     */
    private val jobs = CopyOnWriteArrayList<Job>()

    /**
     * 异步加载布局
     */
    fun bindOrInflateResult(context:Context,addViewGroup: ViewGroup, blocking:(IndustryTranslateResultLayoutBinding)->Unit) {
        // If the panel already exists, blocking runs synchronously before return. Otherwise it
        // runs later from the inflate callback, so callers must not rely on it having run.
        val targetView = addViewGroup.findViewById<View>(R.id.translateResultGroup)
        if (targetView != null) {
            blocking(DataBindingUtil.bind<IndustryTranslateResultLayoutBinding>(targetView)!!)
            return
        }
        if (layoutInflater == null) {
            layoutInflater = AsyncLayoutInflater(context)
        }
        // Inflated with a null parent, so the view is not attached; the caller must add it, for
        // example with layoutAddedView.
        layoutInflater!!.inflate(
            R.layout.industry_translate_result_layout,
            null
        ) { inflatedView, _, _ ->
            val bind: IndustryTranslateResultLayoutBinding = DataBindingUtil.bind<IndustryTranslateResultLayoutBinding>(inflatedView)!!
            // 布局创建完成时回调更新
           blocking(bind)
        }
    }

    /**
     * 执行翻译
     * @param sourceText String
     * @param blocking Function1<String, Unit>
     */
    fun translate(sourceText: String, blocking: (String) -> Unit) {
        // Only vi, en and zh are mapped; any other system language gives null, so no request is
        // sent and blocking is never called.
        val appLanguage = when (LanguageUtils.getSystemLanguage().language) {
            "vi" -> Language.VIETNAMESE
            "en" -> Language.ENGLISH
            "zh" -> Language.CHINESE
            else -> null
        }

        if (appLanguage != null) {
            println("xxxx doTranslate to $appLanguage $sourceText")
            val params = YoudaoApi.buildTranslateParameters(
                Language.AUTO,
                appLanguage
            )
            val job = YoudaoApi.translate(
                params, sourceText, System.currentTimeMillis()
                    .toString(), TranslateTextCallback(blocking)
            )
            // Tracked so cancelJobs and checkTimeout can cancel the request.
            jobs.add(job)
        }

    }


    /**
     *  绑定binding数据
     * @param bind IndustryTranslateResultLayoutBinding
     */
    fun bindValues(bind: IndustryTranslateResultLayoutBinding) {
        // With no stored values the binding is left untouched and keeps any earlier text.
        if (textValues.isEmpty()) {
            return
        }
        // A key with no stored value falls back to defaultText.
        bind.contentTitleTv.text = textValues.getOrDefault("content",defaultText)
        bind.priceText1.text =  textValues.getOrDefault("price",defaultText)
        bind.weekSupplyText1.text = textValues.getOrDefault("week",defaultText)
        bind.daySupplyText1.text = textValues.getOrDefault("day",defaultText)
        bind.currentCountText1.text = textValues.getOrDefault("current",defaultText)
        // Each row is shown only when its text is non-empty.
        updateVisibility(bind.priceText1)
        updateVisibility(bind.weekSupplyText1)
        updateVisibility(bind.daySupplyText1)
        updateVisibility(bind.currentCountText1)
        val isPriceEmpty = bind.priceText1.text.isEmpty()
        val isWeekEmpty = bind.weekSupplyText1.text.isEmpty()
        val isDayUpEmpty = bind.daySupplyText1.text.isEmpty()
        val isCurrentEmpty = bind.currentCountText1.text.isEmpty()
        // The supply and demand block is hidden only when all four rows are empty, and the content
        // title is not counted. For example, with only a price stored, the block stays visible and
        // shows just the price row.
        val isAllEmpty = isPriceEmpty && isWeekEmpty && isDayUpEmpty && isCurrentEmpty
        bind.supplyDemandInfoLayout.visibility = if (isAllEmpty) View.GONE else View.VISIBLE

    }


    /**
     * 更新可见属性
     * @param textView TextView
     */
    private fun updateVisibility(textView: TextView) {
        val text = textView.text
        textView.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setContent(data: String) {
        textValues["content"] = data
    }
    fun setPrice(data:String) {
        textValues["price"] = data
    }
    fun setWeek(data:String) {
        textValues["week"] = data
    }
    fun setDay(data:String) {
        textValues["day"] = data
    }
    fun setCurrent(data:String) {
        textValues["current"] = data

    }
    fun setChildSourceText(childBind: IndustryTranslateResultLayoutBinding,text:String?) {
        // Read back by hasSameSource to compare the panel's current source text with new text.
        childBind.root.setTag(R.id.curTransSourceText, text)
    }
    fun clearValues() {
        textValues.clear()
    }

     fun  hideResult(addViewGroup:ViewGroup) {
        val targetView = addViewGroup.findViewById<View>(R.id.translateResultGroup)
        targetView?.visibility = View.GONE
    }
    fun showResult(addViewGroup:ViewGroup) {
        val targetView = addViewGroup.findViewById<View>(R.id.translateResultGroup)
        targetView?.visibility = View.VISIBLE
    }

    /**
     * 是否相同的数据源
     * @param addViewGroup ViewGroup
     * @param currentSourceText String
     * @return Boolean
     */
    fun hasSameSource(addViewGroup: ViewGroup,currentSourceText:String): Boolean {
        // A host without the panel never counts as the same source.
        val targetView = findResultBinding(addViewGroup) ?: return false
        return  (targetView.root.getTag(R.id.curTransSourceText) as? String ).orEmpty() ==currentSourceText
    }

    /**
     * 清理子view的数值
     * @param group ViewGroup?
     */
    private fun clearTexts(group: ViewGroup?) {
        if (group == null) {
            return
        }
        // Walks nested groups recursively, so every TextView below group is blanked, but the
        // source-text tag is removed only from group itself.
        group.children.forEach {
            if (it is TextView) {
                it.text = ""
            }else if (it is ViewGroup) {
                clearTexts(it)
            }
        }
        group.setTag(R.id.curTransSourceText,null)
    }

    fun  findResultBinding(addViewGroup: ViewGroup): IndustryTranslateResultLayoutBinding? {
        val targetView = addViewGroup.findViewById<View>(R.id.translateResultGroup)?:return null
        // Returns the binding for the existing panel, or null when the host has no panel.
        return DataBindingUtil.bind<IndustryTranslateResultLayoutBinding>(targetView)
    }

    /**
     * 取消执行中的任务
     */
    fun cancelJobs() {
        if (jobs.isNotEmpty()) {
            // Cancels all tracked jobs, then forgets them.
            jobs.forEach { it.cancel() }
            jobs.clear()
        }
    }

    fun  checkTimeout(scope: CoroutineScope) {
        if (jobs.isNotEmpty()){
            scope.launch {
                // After 15000 ms, cancels every job in the list at that moment, including jobs
                // added after this call.
                delay(15000)
                jobs.forEach { it.cancel() }
                jobs.clear()
            }
        }
    }

    /**
     * 渲染视图
     * @param parentView ConstraintLayout
     * @param addView View
     * @param topView View
     * @param bottomView View
     */
    fun layoutAddedView(
        parentView: ConstraintLayout,
        addView: View,
        topView: View,
        bottomView: View,
    ) {
        // On the first call the view is added with its top constraint. On later calls only the top
        // constraint is moved.
        if (parentView.indexOfChild(addView) == -1) {
            val newViewLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            newViewLayoutParams.topToBottom  = topView.id
            parentView.addView(addView, newViewLayoutParams)

            val safeRef = WeakReference(bottomView)
            // The listener reaches bottomView only through a WeakReference, so it does not hold a
            // strong reference to it.
            addView.addOnAttachStateChangeListener(AttachCleanupListener(safeRef,this))
        }else{
            // The cast relies on addView already being a child of this ConstraintLayout.
            val addViewLayoutParams = addView.layoutParams as ConstraintLayout.LayoutParams
            addViewLayoutParams.topToBottom = topView.id
            addView.layoutParams = addViewLayoutParams
        }
        val bottomViewLayoutParams = bottomView.layoutParams as ConstraintLayout.LayoutParams
        // Completes the chain topView → addView → bottomView, which needs addView to have an id.
        bottomViewLayoutParams.topToBottom = addView.id
        bottomView.layoutParams = bottomViewLayoutParams
    }
}
