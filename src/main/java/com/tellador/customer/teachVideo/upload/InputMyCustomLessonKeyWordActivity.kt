/*
 * Lets the user edit a custom-lesson keyword list and returns it to the calling activity as a
 * RESULT_OK Intent. It uses the same three-fixed-inputs-plus-added-rows model, collected in order
 * by getKeyWordEditTexts. Initial values come from the "customKeyWord" Intent extra, split on "、".
 * When QuickAccessRegistry reports it is available, the peer trade is fetched and persisted, and
 * the inputs are then filled a second time. Save trims and filters the inputs, sets the result,
 * then leaves through onBackPressed.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.core.view.children
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityInputMyCustomLessonKeyWordBinding
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.LayoutInputSlightFlowsKeywordBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 输入我的定制课程关键字
 */
class InputMyCustomLessonKeyWordActivity : BaseLifeCycleActivity() {
    private lateinit var rootBinding: ActivityInputMyCustomLessonKeyWordBinding

    private fun getKeyWordEditTexts(): ArrayList<EditText> {
        val arg = ArrayList<EditText>()
        arg.addAll(
            arrayOf(
                rootBinding.keyWord1Edit,
                rootBinding.keyWord2Edit,
                rootBinding.keyWord3Edit
            )
        )
        // Added rows reuse the keyWord1Edit id, so each lookup is scoped to one child row.
        rootBinding.willAddContainer.children.forEach {
            val keyWord1Edit = it.findViewById<EditText>(R.id.keyWord1Edit)
            if (keyWord1Edit != null) {
                arg.add(keyWord1Edit)
            }
        }
        return arg
    }

    private fun trimKeyWord(text: String): String {
        // Removes the "、" separator so that a returned keyword cannot split into several when it
        // is passed back in as customKeyWord.
        return text.trim().replace("、", "")
    }

    private fun fillCustomKeyWords() {
        // A missing extra is treated like an empty one, and nothing is filled.
        val customKeyWord = intent?.getStringExtra("customKeyWord") ?: ""
        if (customKeyWord.isEmpty()) return
        val keyWordList = customKeyWord.split("、")
        var keyWordEditList = getKeyWordEditTexts()

        // For example, five pieces with three inputs add two rows. On a second call the rows from
        // the first call are already counted, so no more are added.
        if (keyWordList.size > keyWordEditList.size) {
            val willAddCount = keyWordList.size - keyWordEditList.size
            if (willAddCount > 0) {
                for (i in 0 until willAddCount) {
                    addKeyWordRow()
                }
            }
            keyWordEditList = getKeyWordEditTexts()
        }
        if (keyWordList.size <= keyWordEditList.size) {
            keyWordEditList.forEachIndexed { index, editText ->
                if (index < keyWordList.size) {
                    editText.setText(keyWordList[index])
                }
            }
        }
    }

    fun addKeyWordRow() {
        LayoutInputSlightFlowsKeywordBinding.inflate(
            layoutInflater,
            rootBinding.willAddContainer,
            false
        ).apply {
            (rootBinding.willAddContainer.childCount + 3 + 1).apply {
                label1.text = DensityUtils.getString(R.string.keyword_has_index, this)
                keyWord1Edit.hint = AppEt.getText(R.string.inptu_my_course_keywords)
            }
            rootBinding.willAddContainer.addView(this.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is found inside the inflated binding tree, so binding it before
        // setContentView works. !! throws if toolbarIn is absent.
        rootBinding = ActivityInputMyCustomLessonKeyWordBinding.inflate(layoutInflater)
        val toolbarIn = CommonBackToolbarOprBinding.bind(rootBinding.root.findViewById(R.id.toolbarIn)!!)
        setContentView(rootBinding.root)
        ViewUtil.setTitle(this, AppEt.getString(R.string.set_keywords))
        fillCustomKeyWords()
        toolbarIn.editTv.text = AppEt.getString(R.string.save)
        toolbarIn.editTv.setOnClickListener {
            val keyWordList = getKeyWordEditTexts()
            val keywordValueList =
                arrayListOf<String>()
            for (item in keyWordList) {
                keywordValueList.add(trimKeyWord(item.text.toString()))
            }
            val retVal = Intent()
            val willSetArg = keywordValueList.filter { it.isNotEmpty() }
            // Blank entries are dropped, and an empty list is still returned with RESULT_OK.
            val willSetKeyWordArr = ArrayList(willSetArg)
            retVal.putStringArrayListExtra("keyWordList", willSetKeyWordArr)
            setResult(Activity.RESULT_OK, retVal)
            // setResult is called before leaving, so the caller receives the list.
            onBackPressed()
        }
        if (QuickAccessRegistry.instance.isAvailable()) {
            VideoModel.instance.getPeerTrade(this, {
                PersistKeys.instance.setIndustryPeerTrade(it.peerTrade)
                // Refilling re-reads the Intent extra and overwrites those inputs, replacing any
                // edits the user made before the fetch finished.
                fillCustomKeyWords()
            }, {
                ToastUtils.showShort(it)
            })
        }
        rootBinding.addKeyWordLayout.setOnClickListener {
            addKeyWordRow()
        }
    }
}
