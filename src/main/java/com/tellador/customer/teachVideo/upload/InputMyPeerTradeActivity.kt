/*
 * Lets the user edit a list of keyword rows, each an edit field plus a pin toggle, and pick an
 * industry type from a radio group. On create it adds a blank row and, when QuickAccessRegistry is
 * available, loads the saved trades into the rows and radio group. Saving reads the rows into a
 * MyLikePeerTradeResult with pinned entries first, and translates each non-Chinese name to Chinese
 * through YoudaoApi. A channel collects one signal per finished translation before VideoModel
 * saves the result and the keyword names and type are returned to the caller. rootBinding must be
 * set in onCreate before any other method runs.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.YoudaoApi
import com.tellador.customer.databinding.ActivityInputMyPeerTradeBinding
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.LayoutInputSinglePeerKeywordBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.MyLikePeerTradeResult
import com.tellador.customer.model.entity.res.PeerTradeResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.youdao.sdk.app.Language
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 输入我关注的行业
 */
class InputMyPeerTradeActivity : BaseLifeCycleActivity() {

    private lateinit var rootBinding: ActivityInputMyPeerTradeBinding

    /**
     * Inflates with attachToParent false and then adds the row by hand, so each call appends
     * exactly one row at the end of willAddContainer.
     */
    private fun addKeywordRow() {
        val mInflater = LayoutInputSinglePeerKeywordBinding.inflate(layoutInflater, rootBinding.willAddContainer, false)
        mInflater.keyWordTopIv.setOnClickListener {
            val hasEditText = mInflater.keyWord1Edit.text.isNotEmpty()
            // The pin can only be turned on while the field has text, but it can always be turned
            // off: empty and unpinned does nothing, empty and pinned unpins.
            if (hasEditText || it.isSelected) {
                it.isSelected = !it.isSelected
            }
        }
        rootBinding.willAddContainer.addView(mInflater.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityInputMyPeerTradeBinding.inflate(layoutInflater)

        // The toolbar is an included layout found by id; the !! throws if the layout lacks
        // toolbarIn.
        val toolbarBinding = CommonBackToolbarOprBinding.bind(
            rootBinding.root.findViewById(
                R.id.toolbarIn
            )!!
        )
        setContentView(rootBinding.root)
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.my_like_industry))
        toolbarBinding.editTv.setText(DensityUtils.getString(R.string.save))
        toolbarBinding.editTv.setOnClickListener {
            // The same result object is passed to translation and to saving, so the names that
            // submitTradeList overwrites in place are the ones that get saved.
            val localTradeInfoResult = this.getAllTradeInfo()
            this.submitTradeList(localTradeInfoResult) {
                VideoModel.saveMyLikeTrade(
                    this, localTradeInfoResult, {
                        //保存成功了,退出这个页面
                        with(Intent()) {
                            // Names are returned in the order of tradeList, which is pinned first,
                            // with null names dropped.
                            this.putStringArrayListExtra("keyWordList", ArrayList<String>().apply {
                                localTradeInfoResult.tradeList?.forEach {
                                    it.name?.let {
                                        add(it)
                                    }
                                }
                            })
                            this.putExtra("industryType", getIndustryType())
                            this@InputMyPeerTradeActivity.setResult(Activity.RESULT_OK, this)
                        }
                        // setResult has already run, so the caller receives RESULT_OK with these
                        // extras when the page closes.
                        this.onBackPressed()
                    }, {
                        ToastUtils.showShort(it)
                    }
                )
            }
        }

        //加载用户信息
        if (QuickAccessRegistry.isAvailable()) {
            VideoModel.getMyLikePeerTrade(this, {
                // fillKeywordViews only adds rows beyond those already present, so the blank row
                // from onCreate is reused as the first row and not duplicated.
                fillKeywordViews(it.tradeList)
                selectIndustryType(it.type)
            }, {
                ToastUtils.showShort(it)
            })
        }
        //点击添加关键词
        rootBinding.addKeyWordLayout.setOnClickListener {
            addKeywordRow()
        }
        //先加载一行空的
        if (rootBinding.willAddContainer.childCount == 0) {
            addKeywordRow()
        }
    }

    /**
     * 非中文的输入先翻译成中文
     */
    private fun translateIfNeeded(
        input: String, callback: (result: String) -> Unit
    ) {
        if (input.matches(Regex(chinesePattern))) {
            //如果是中文,就不需要管
            println("xxxx input match chinese")
            callback.invoke(input)
        } else {
            val lang = Language.AUTO to Language.CHINESE
            val paramsBuild = YoudaoApi.buildTranslateParameters(lang.first, lang.second)
            // The sequence is added to the millisecond time so that two requests in the same
            // millisecond get different ids, for example "1000" and then "1001".
            val requestId = (System.currentTimeMillis() + requestSeq).toString()
            requestSeq++
            YoudaoApi.translate(paramsBuild, input, requestId) {
                if (it.isSuccess) {
                    // Only the first translation is used. If the list is empty or the request
                    // fails, the callback is never invoked, so the waiting coroutine in
                    // submitTradeList times out.
                    val translateResult = it.translate!!
                    val finalText = translateResult.translations.run {
                        (if (this.isEmpty()) {
                            ""
                        } else {
                            this[0]
                        })
                    }
                    if (finalText.isNotEmpty()) {
                        callback.invoke(finalText)
                    } else {
                        print("xxxx finalText empty")
                    }
                } else {
                    println("xxxx requestId = $requestId $input error")
                }
            }
        }
    }

    /**
     * Counter used only to vary request ids; it grows by one per translation request.
     */
    private var requestSeq = 0

    private val chinesePattern = "[\\u4e00-\\u9fa5]*"

    /**
     * 获取当前识别的关键词
     */
    private fun getAllTradeInfo(): MyLikePeerTradeResult {
        // tradeList stays null when the container has no rows. It becomes a list, possibly empty,
        // when rows exist but all names are blank.
        val result = MyLikePeerTradeResult()
        result.type = getIndustryType()
        val tradeList = rootBinding.willAddContainer
        result.tradeList = null
        if (tradeList.childCount > 0) {
            //有孩子,遍历获取关键词
            val tradeResultList = ArrayList<PeerTradeResult>()
            for (w in tradeList.children) {
                if (w is ViewGroup) {
                    // Rows missing either the edit field or the pin view return null and are
                    // skipped.
                    val trade = readKeywordRow(w) ?: continue
                    tradeResultList.add(trade)
                }
            }
            //把上置放置在列表前面
            val finalTradeList = ArrayList<PeerTradeResult>()
            var topIndex = 0
            // This is a stable partition. [A, B*, C, D*] becomes [B, A], then [B, A, C], then D is
            // inserted at index 1, giving [B, D, A, C]. Pinned and unpinned entries keep their own
            // relative order.
            loop@ for (s in tradeResultList) {
                if (s.name.isNullOrEmpty()) {
                    //名称为空,忽略
                    continue@loop
                }
                if (s.top == 1) {
                    finalTradeList.add(topIndex, s)
                    topIndex++
                } else {
                    finalTradeList.add(s)
                }
            }
            result.tradeList = finalTradeList
        }
        return result
    }

    /**
     * 从一行中获取关键词
     */
    private fun readKeywordRow(viewGroup: ViewGroup): PeerTradeResult? {
        val textView = viewGroup.findViewById<EditText>(R.id.keyWord1Edit)
        return viewGroup.findViewById<ImageView>(R.id.keyWordTopIv)?.let { imageView ->
            if (textView != null) {
                val peerTradeResult = PeerTradeResult()
                val keyWord = normalizeKeyword(textView.text.toString())
                peerTradeResult.name = keyWord
                // translateWord keeps the typed text, while name may later be replaced by its
                // translation. fillKeywordViews shows translateWord first.
                peerTradeResult.translateWord = keyWord
                peerTradeResult.top = if (imageView.isSelected) {
                    1
                } else {
                    0
                }
                peerTradeResult
            } else {
                null
            }
        }
    }

    private fun normalizeKeyword(keyword: String): String {
        // Trims first and then removes every "、", so " 餐饮、 " becomes "餐饮".
        return keyword.trim().replace("、", "")
    }

    private fun fillKeywordViews(tradeList: List<PeerTradeResult>?) {
        if (tradeList.isNullOrEmpty()) {
            return
        }
        // With 3 items and 1 existing row, 2 rows are added. Surplus rows are never removed and
        // keep their old contents.
        val addCount = tradeList.size - rootBinding.willAddContainer.childCount
        if (addCount > 0) {
            repeat(addCount) {
                addKeywordRow()
            }
        }
        // Applies the same pinned-first stable ordering as getAllTradeInfo, so the display matches
        // the order that is saved.
        val sortedTradeList = ArrayList<PeerTradeResult>()
        var topIndex = 0
        tradeList.forEach { item ->
            if (item.top == 1) {
                sortedTradeList.add(topIndex, item)
                topIndex++
            } else {
                sortedTradeList.add(item)
            }
        }
        if (rootBinding.willAddContainer.childCount > 0) {
            rootBinding.willAddContainer.children.forEachIndexed { index, view ->
                if (index >= sortedTradeList.size) return@forEachIndexed
                // Every child is assumed to be a row inflated by addKeywordRow; bind fails on any
                // other view.
                val rowBinding = LayoutInputSinglePeerKeywordBinding.bind(view)
                rowBinding.keyWord1Edit.setText(
                    (sortedTradeList[index].translateWord ?: "").ifEmpty {
                        sortedTradeList[index].name ?: ""
                    }
                )
                rowBinding.keyWordTopIv.isSelected = sortedTradeList[index].top == 1
            }
        }
    }

    private fun getIndustryType(): Int {
        // When nothing is checked (-1) or an unknown id is checked, the method falls through to
        // type 2.
        return when (rootBinding.demandTypeGroup.checkedRadioButtonId) {
            R.id.ticketScalperBtn -> 0
            R.id.supplierBtn -> 1
            R.id.demandSideBtn -> 2
            else -> 2
        }
    }

    private fun selectIndustryType(industryType: Int) {
        // This is the inverse of getIndustryType for the values 0, 1 and 2.
        val radioButtonId = when (industryType) {
            0 -> R.id.ticketScalperBtn
            1 -> R.id.supplierBtn
            2 -> R.id.demandSideBtn
            else -> 1
        }
        rootBinding.demandTypeGroup.check(radioButtonId)
    }

    /**
     * A null or empty list skips translation and continues straight away. Otherwise onFinish runs
     * only after one signal per entry arrives within 20 seconds.
     */
    private fun submitTradeList(localTradeInfoResult: MyLikePeerTradeResult, onFinish: () -> Unit) {
        val tradeList = localTradeInfoResult.tradeList
        if (tradeList.isNullOrEmpty()) {
            onFinish.invoke()
            return
        }
        // This is a rendezvous channel with no buffer, so each send suspends until the counting
        // coroutine receives it.
        val channel = Channel<Int>()
        lifecycleScope.launch {
            //等待所有关键词翻译完成
            launch {
                // Both coroutines live in lifecycleScope, so they are cancelled and onFinish is
                // not run if the activity is destroyed first.
                val finished = withTimeoutOrNull(20000) {
                    repeat(tradeList.size) {
                        channel.receive()
                        println("receive one")
                    }
                    // onFinish runs inside the timeout block, so finished is null only on timeout,
                    // and the save never happens in that case.
                    onFinish.invoke()
                }
                if (finished == null) {
                    ToastUtils.showShort(R.string.commit_failed)
                }
                println("xxxx withTimeout exist")
            }
            //把关键词翻译成中文
            tradeList.forEachIndexed { index, result ->
                this@InputMyPeerTradeActivity.translateIfNeeded(result.name ?: "") {
                    println("xxxx index = $index $it")
                    // This mutates the entry shared with localTradeInfoResult, which is how the
                    // translated name reaches saveMyLikeTrade.
                    result.name = it
                    // send is a suspending call but the translation callback is not, so each
                    // signal is sent from its own coroutine.
                    launch {
                        channel.send(1)
                    }
                }

            }
        }
    }
}
