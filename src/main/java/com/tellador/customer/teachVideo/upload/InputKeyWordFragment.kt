/*
 * Lets the user edit a list of keywords and hands the non-blank ones back to the parent fragment
 * manager. The list is three fixed inputs plus any rows added to willAddContainer, and
 * getKeywordInputs always collects them in that order. When the screen opens, fillCustomKeyWords
 * splits the "customKeyWord" argument and adds rows until every piece has an input. Save trims
 * each input and publishes the result under the "data" key. rootBinding must be bound in
 * onViewCreated before setupViews or any helper runs.
 */
package com.tellador.customer.teachVideo.upload

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.FragmentInputKeywordLayoutBinding
import com.tellador.customer.databinding.LayoutInputSlightFlowsKeywordBinding
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 输入关键字界面
 */
class InputKeyWordFragment : Fragment(R.layout.fragment_input_keyword_layout) {

    /**
     * Assigned in onViewCreated. Every helper reads it, so calling one earlier throws.
     */
    private lateinit var rootBinding: FragmentInputKeywordLayoutBinding

    private fun getKeywordInputs(): ArrayList<EditText> {
        val arg = ArrayList<EditText>()
        arg.addAll(
                arrayOf(
                        rootBinding.keyWord1Edit,
                        rootBinding.keyWord2Edit,
                        rootBinding.keyWord3Edit
                )
        )
        // Each added row reuses the keyWord1Edit id, so the lookup is scoped to that row's own
        // view. Children without that id are skipped.
        rootBinding.willAddContainer.children.forEach {
            val keyWord1Edit = it.findViewById<EditText>(R.id.keyWord1Edit)
            if (keyWord1Edit != null) {
                arg.add(keyWord1Edit)
            }
        }
        return arg
    }

    private fun trimKeyWord(text: String): String {
        // Also strips "、", the separator fillCustomKeyWords splits on, so one saved keyword cannot
        // turn into several when the list is loaded again.
        return text.trim().replace("、", "")
    }

    private fun addKeywordRow() {
        LayoutInputSlightFlowsKeywordBinding.inflate(
                layoutInflater,
                rootBinding.willAddContainer,
                false
        ).apply {
            this.label1.text = DensityUtils.getString(
                    R.string.keyword_has_index,
                    rootBinding.willAddContainer.childCount + 3 + 1
            )
            rootBinding.willAddContainer.addView(this.root)
        }
    }

    private fun fillCustomKeyWords() {
        val customKeyWord = arguments?.getString("customKeyWord") ?: ""
        if (customKeyWord.isEmpty()) return
        // For example, "a、b、c、d、e" gives five pieces for three inputs. Two rows are added, the
        // input list is fetched again, and each input gets one piece. A trailing "、" produces an
        // empty last piece, which still takes a row.
        val keyWordList = customKeyWord.split("、")
        var keyWordEditList = getKeywordInputs()

        if (keyWordList.size > keyWordEditList.size) {
            val willAddCount = keyWordList.size - keyWordEditList.size
            if (willAddCount > 0) {
                for (i in 0 until willAddCount) {
                    addKeywordRow()
                }
            }
            keyWordEditList = getKeywordInputs()
        }
        if (keyWordList.size <= keyWordEditList.size) {
            keyWordEditList.forEachIndexed { index, editText ->
                if (index < keyWordList.size) {
                    editText.setText(keyWordList[index])
                }
            }
        }
    }

    fun setupViews() {
        (requireActivity() as? SimpleFragmentActivity)?.hideToolbar()
        // The layout must contain toolbarIn; otherwise !! throws when the view is created.
        CommonBackToolbarOprBinding.bind(rootBinding.root.findViewById(R.id.toolbarIn)!!).apply {
            commonTitle.text = getString(R.string.mine_slight_flows)
            commonBackIv.setOnClickListener {
                requireActivity().onBackPressed()
            }
            editTv.text = AppEt.getString(R.string.save)
            editTv.setOnClickListener {
                val keyWordList = getKeywordInputs()
                val keywordValueList =
                        arrayListOf<String>()
                for (item in keyWordList) {
                    keywordValueList.add(trimKeyWord(item.text.toString()))
                }
                // Blank entries are dropped, so three filled inputs out of five give a list of
                // three.
                val willSetArg = keywordValueList.filter { it.isNotEmpty() }
                parentFragmentManager.setFragmentResult("data", bundleOf().apply {
                    putStringArrayList("keyWordList", ArrayList(willSetArg))
                    // Only when every input is blank is the persisted goods word reset to an empty
                    // string. This screen does not close itself after posting the result.
                    if (willSetArg.isEmpty()) {
                        PersistKeys.instance.setGoodsWord("")
                    }
                })
            }
            // Runs after the toolbar listeners are set, so any rows it adds exist before the user
            // can press save.
            fillCustomKeyWords()
            rootBinding.addKeyWordLayout.setOnClickListener {
                addKeywordRow()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentInputKeywordLayoutBinding.bind(view)
        setupViews()
    }
}
