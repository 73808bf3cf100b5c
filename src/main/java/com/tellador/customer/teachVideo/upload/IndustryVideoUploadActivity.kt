/*
 * Runs the form screen for posting an industry video: the user picks a role, fills in title,
 * supply or demand fields, keywords and details, then submits. Speech goes from RecordComponent
 * into handleRecognizedMessage, which either spreads matched keyword values over the fields
 * through KeywordMatcher or writes the whole text, translated when needed, into the focused field.
 * Keyboard height changes reach updateKeyboardHeight, which sizes the bottom panel and tells
 * VoiceInputComponent when the keyboard shows or hides. The activity state shared by these paths
 * is lastIndustryType, userPromptTextArrayMap and currentCityString. On submit, interceptSubmit
 * builds an AddIndustryVideoParam, translates the keywords if needed, and passes it to
 * doSubmitProcess.
 */
package com.tellador.customer.teachVideo.upload

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.ArrowKeyMovementMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.SelectFunctionDialog
import com.tellador.customer.YoudaoApi
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.audio.RecordComponent
import com.tellador.customer.websocket.WebSocketEcho
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.dpToPx
import com.ixsatix.bclient.stores.enhance.AppEt.getColor as fetchColor
import com.ixsatix.bclient.stores.enhance.AppEt.getString as fetchString
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.youdao.sdk.app.Language
import com.zaaach.citypicker.CityPickerActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Overrides hooks of BaseIndustryUploadActivity: the mode value, privacy and title checks, submit
 * interception and video path selection.
 */
open class IndustryVideoUploadActivity : BaseIndustryUploadActivity() {

    /**
     * 根容器
     */
    internal val rootBinding by lazy {
        // Binds to the view returned by ActivityEt.getContentRootView rather than inflating a
        // layout; it is first read in onCreate after super.onCreate.
        ActivitySendMineDemandLayoutBinding.bind(ActivityEt.getContentRootView(this))
    }

    /**
     * 语音识别工具类
     */
    private lateinit var recordComponent: RecordComponent

    /**
     * 用来接收选择城市的回调
     */
    private lateinit var gotoSelectCityLauncher: ActivityResultLauncher<Intent>

    /**
     * 缓存的键盘高度
     */
    private var keyboardHeight: Int = 0

    /**
     * 当前可选的行业类型名称
     */
    internal lateinit var industryTypeStrList: Array<String>

    /**
     * 供需描述项
     * 有两个内容，一个是供应商提示，一个是采购商提示
     */
    class PromptTextPair {
        // updateSummaryText shows supplyText unless the industry type is 2, in which case it shows
        // purchaserText; createPromptText puts the same string in both.
        var supplyText: String? = null
        var purchaserText: String? = null
    }

    /**
     * 消息自动匹配工具类
     */
    internal lateinit var messageAutoSetHelper: KeywordMatcher

    /**
     * 使用有序映射，记录每一个文本框的提示文本
     */
    private lateinit var userPromptTextArrayMap: LinkedHashMap<EditText, PromptTextPair>

    /**
     * 语音输入相关组件
     */
    private var voiceInputComponent: VoiceInputComponent? = null

    /**
     * 当前选择城市
     */
    private var currentCityString = ""

    /**
     * 上一次的行业信息类型，用来检测值是否发生了变化
     */
    internal var lastIndustryType = -1

    /**
     * 只包含中文字符的输入
     */
    private val chineseRegex = "[\\u4e00-\\u9fa5]*"

    /**
     * Constant mode value of 3 handed to the base activity.
     */
    override fun getRequirementMode(): Int = 3

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // On back key down, soft input on focus is turned back on for every mapped field and the
        // voice component is told the keyboard is gone, before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setSoftInputShown(true)
            voiceInputComponent?.onKeyboardHidden()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // The back press is consumed only when dismiss returns true; with no component, or a false
        // result, the default behavior runs.
        if (voiceInputComponent?.dismiss() == true) {
            //关闭语音输入栏了
            return
        }
        super.onBackPressed()
    }

    private fun updateKeyboardHeight(height: Int) {
        // Only positive, changed heights are cached, so when the keyboard hides (height 0) the
        // last known height is kept.
        if (height > 0 && keyboardHeight != height) {
            keyboardHeight = height
        }
        // While the keyboard is up, the bottom panel takes the voice panel's measured height so
        // the panel can stand in for the keyboard; otherwise it wraps its content.
        rootBinding.bottomPanel.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = if (height > 0) {
                rootBinding.voiceInputLayout.voicePanel.measuredHeight
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            println("xxxx ViewCreator.WRAP_CONTENT height = ${this.height}")
        }
        rootBinding.voiceInputLayout.root.apply {
            // Visibility follows the cached height, not the current one. Example: the keyboard
            // opens at 800, so the cache is 800 and the layout is visible; it then closes at 0,
            // the cache stays 800 and the layout stays visible.
            setTag(R.id.keyboardHeight, keyboardHeight)
            visibility = if (keyboardHeight > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The hidden and shown callbacks are exclusive: height 0 or below triggers
        // onKeyboardHidden, any positive height triggers onKeyboardShown.
        if (height <= 0) {
            //说明面板已经收起
            voiceInputComponent?.onKeyboardHidden()
        }
        if (height > 0) {
            voiceInputComponent?.onKeyboardShown()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getIndustryType uses this order: index 0 maps to type 1, index 1 maps to type 2, and
        // index 2 or text not in the list maps to 0. The dialog in clickFunc indexes the same
        // array.
        industryTypeStrList = arrayOf(
            getStringOf(R.string.suppiler),
            getStringOf(R.string.demand_size),
            getStringOf(R.string.dont_filled_in)
        )
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        KeyboardUtils.fixAndroidBug5497(this)
        // Each height change goes to updateKeyboardHeight; onDestroy unregisters the listener
        // before super.onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this) {
            updateKeyboardHeight(it)
        }
        rootBinding.toolbarIn.editTv.text = fetchString(R.string.post)
        // lastIndustryType is set before refreshInputLabels, so that call sees no change and skips
        // moveFocusToNextEmptyField, which would read userPromptTextArrayMap before
        // initVoiceInputLayout builds it.
        lastIndustryType = getIndustryType()
        refreshInputLabels()
        // This runs only once the activity is resumed, after onCreate has built the prompt map.
        // For type 0 the focus move does nothing, so the details field is focused instead.
        lifecycleScope.launchWhenResumed {
            moveFocusToNextEmptyField(lastIndustryType)
            if (lastIndustryType == 0) {
                //未选择行业类型时，默认让信息输入框获得焦点
                rootBinding.infoText.requestFocus()
            }
        }

        //初始化声音识别组件
        recordComponent = RecordComponent(this)
            .apply {
                // Created and started before initVoiceInputLayout, which links it to the voice
                // component and whose upload callbacks start and stop its recording.
                start()
                setRecognizeCallback {
                    println("xxxx success onMessage arrived $it")
                    handleRecognizedMessage(it)
                }
            }

        // refreshInputLabels reads the type back from the label text set here, so the label must
        // change first.
        rootBinding.selDemandTypeRg.setOnCheckedChangeListener { group, checkedId ->
            // the choice above shows the ticked type, the one getIndustryType reads
            rootBinding.industryTypeTextV.text = group.findViewById<TextView>(checkedId)?.text ?: ""
            rootBinding.centerInputLayout.visibility = when (checkedId) {
                R.id.noWantInputBtn -> View.GONE
                else -> View.VISIBLE
            }
            refreshInputLabels()
        }

        // The dialog returns an index into industryTypeStrList. updateSubmitButton runs afterwards
        // because whether a title is required depends on the centerInputLayout visibility that
        // refreshInputLabels has just set.
        val clickFunc = {
            SelectFunctionDialog.show(
                this,
                fetchString(R.string.please_choose_you_are)
            ) {
                rootBinding.industryTypeTextV.text = industryTypeStrList[it]
                // the radio row ticks the same type (its buttons are in the list's order)
                rootBinding.selDemandTypeRg.check(rootBinding.selDemandTypeRg.getChildAt(it).id)
                refreshInputLabels()
                updateSubmitButton()
            }
        }
        rootBinding.selectDemandTypeTv.setOnClickListener {
            clickFunc.invoke()
        }
        rootBinding.industryTypeTextV.setOnClickListener {
            clickFunc.invoke()
        }

        // Registered in onCreate, before the activity starts. A missing extra gives an empty
        // string, which still clears currentCityString but leaves the title as it was.
        gotoSelectCityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    val city = it.data?.getStringExtra(CityPickerActivity.KEY_PICKED_CITY) ?: ""
                    currentCityString = city
                    if (city.isNotEmpty()) {
                        rootBinding.currentLocLayout.title =
                            fetchString(R.string.current_location) + city
                    }
                }
            }

        rootBinding.currentLocLayout.setOnClickListener {
            val intent = Intent(it.context, CityPickerActivity::class.java)
            gotoSelectCityLauncher.launch(intent)
        }

        // The application's stored location seeds the city at start; a later pick from the city
        // picker replaces it.
        MyApplication.instance().location?.let {
            currentCityString = it.city
            rootBinding.currentLocLayout.title =
                fetchString(R.string.current_location) + it.city
        }


        initVoiceInputLayout()
        initAutoTextSetUi()
        rootBinding.infoText.apply {
            movementMethod = ArrowKeyMovementMethod.getInstance()
            setTextIsSelectable(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Logs scroll offsets only; the listener API exists from Android M onward.
                setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    println("xxxx scrollY = $scrollY")
                }
            }
            var y: Float = 0F
            // Keeps the parent from taking the gesture while infoText can still scroll in the
            // finger's direction. diffY is measured from the ACTION_DOWN point, not from the last
            // move.
            setOnTouchListener { v, event ->
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        y = event.getY(0)
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val scrollY = v.scrollY
                        val diffY = event.getY(0) - y
                        when {
                            // Example: down at y=100, move to 130 gives diffY 30. If the text is
                            // scrolled or can scroll up, the parent is held off; at the top with
                            // nothing above, the third branch releases the parent.
                            diffY >= 0 && (scrollY > 0 || v.canScrollVertically(-1)) -> {
                                //指头的移动方向是向下，并且scrollY > 0
                                v.parent.requestDisallowInterceptTouchEvent(true)
                            }
                            diffY < 0 && v.canScrollVertically(1) -> {
                                //指头的移动方向是向上，并且可以移动
                                v.parent.requestDisallowInterceptTouchEvent(true)
                            }
                            // When diffY is exactly 0 and nothing is scrolled, no branch matches
                            // and the previous request stays in force.
                            diffY != 0F -> {
                                //scrollY == 0，并且移动的方向是向下、向上中的一个
                                v.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false lets the EditText still handle every touch for cursor placement
                // and selection.
                false
            }
        }

        rootBinding.inputVoiceFloatBtn.setOnClickListener {
            // Acts only while the keyboard is hidden: it opens the keyboard and clicks
            // checkVoiceIv so the voice component switches tabs as if the user had tapped it.
            if (!KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.showSoftInput(this)
                rootBinding.voiceInputLayout.apply {
                    voicePanel.isSelected = false
                    checkVoiceIv.performClick()
                    root.visibility = View.VISIBLE
                }
            }
        }
        styleSubmitButton()

        // Both the valid and the invalid callback call updateSubmitButton, which recomputes from
        // the full screen state, including video path and privacy, rather than from the validator
        // result.
        ViewModelProvider(this).get(AddTextWatchViewModel::class.java).apply {
            addValidator(rootBinding.infoText) { it.isNotEmpty() }
            addValidator(rootBinding.demandTitleTv) { it.isNotEmpty() }
            val checkInvoke = { updateSubmitButton() }
            this.onAllValid = { checkInvoke() }
            this.onInvalid = { checkInvoke() }
        }
    }

    /**
     * Focuses the first map entry, in insertion order, that is not already focused, without
     * checking its text. It acts only for a nonzero type and when focus is absent or on infoText.
     * Example: focus on infoText moves to demandTitleTv.
     */
    private fun moveFocusToNextEmptyField(lastIndustryType: Int) {
        if (lastIndustryType != 0) {
            val currentFocus = window.currentFocus
            if (currentFocus == null
                || currentFocus == rootBinding.infoText
            ) {
                for (entry in userPromptTextArrayMap.entries) {
                    if (!entry.key.isFocused) {
                        entry.key.requestFocus()
                        return
                    }
                }
            }
        }
    }

    /**
     * 注入文本到当前焦点文本框中
     */
    internal fun fillFocusedText(text: String) {
        // Focus on anything other than an EditText makes this a no-op.
        val currentFocus = window.currentFocus
        val currentFocusInput = currentFocus as? EditText
        // Replaces the field's whole text rather than appending. The cursor moves to the end only
        // for non-empty text, because setSelection is skipped at length 0.
        currentFocusInput?.setText(text)
        val len = text.length
        if (len > 0) {
            currentFocusInput?.setSelection(len)
        }
    }

    private fun handleRecognizedMessage(ret: WebSocketEcho.WebSocketMessage) {
        // Keyword matching runs on the Default dispatcher; the rest of the block, including UI
        // updates, runs on the main thread.
        MainScope().launch {
            val data = withContext(Dispatchers.Default) {
                matchData(ret)
            }
            // The processing indicator shown in onUploadSuccess is hidden whatever the match
            // result.
            setVoiceProcessVisible(false)
            if (data.isNullOrEmpty()) {
                println("xxxx sorry find no data")
                //找不到数据，那么直接填充全部文本
                val originText = messageAutoSetHelper.removeNotification(ret.text ?: "")
                if (originText.isNotEmpty()) {
                    lifecycleScope.launch {
                        translateToVietnamese(originText) {
                            fillFocusedText(it)
                            updateSummaryText()
                            moveFocusToNextEmptyField(lastIndustryType)
                        }
                    }
                }
            } else {
                println("xxxx voice recognize success and set text.")
                // Matched results are written by view id through the handler; once applied, focus
                // goes to the first empty field.
                val findViewsFunc = { id: Int -> findViewById<EditText>(id) }
                messageAutoSetHelper.applyResults(
                    findViewsFunc,
                    data,
                    LaunchSetTextHandler(this@IndustryVideoUploadActivity),
                    {
                        focusFirstEmptyField()
                    }
                )
            }
        }
    }

    private fun createPromptText(text: String): PromptTextPair {
        return PromptTextPair().also {
            it.supplyText = text
            it.purchaserText = text
        }
    }

    private fun createPromptTextPair(supplyText: String, purchaserText: String): PromptTextPair {
        return PromptTextPair().also {
            it.supplyText = supplyText
            it.purchaserText = purchaserText
        }
    }

    /**
     * from key to first value(supply text), to second value(purchaser text)
     */
    private fun buildPromptTextMap(): LinkedHashMap<EditText, PromptTextPair> {
        // Insertion order sets the focus order used by moveFocusToNextEmptyField and
        // focusFirstEmptyField: title, weekly, daily, current count, price, keywords, then
        // details.
        return linkedMapOf<EditText, PromptTextPair>().also {
            it[rootBinding.demandTitleTv] =
                createPromptText(fetchString(R.string.please_input_title))
            it[rootBinding.industryInputLayout.weekSupplyEt] = createPromptTextPair(
                fetchString(R.string.please_state_week_supply),
                fetchString(R.string.please_state_total_demand)
            )
            it[rootBinding.industryInputLayout.daySupplyEt] = createPromptTextPair(
                fetchString(R.string.please_state_day_supply),
                fetchString(R.string.please_state_batch_delivery)
            )
            it[rootBinding.industryInputLayout.currentCountEt] = createPromptTextPair(
                fetchString(R.string.please_state_now_have),
                fetchString(R.string.please_state_now_need)
            )
            it[rootBinding.industryInputLayout.priceEt] =
                createPromptText(fetchString(R.string.please_state_price))
            it[rootBinding.inputDemandKeyWordText] =
                createPromptText(fetchString(R.string.please_state_demand_keywords))
            it[rootBinding.infoText] =
                createPromptText(fetchString(R.string.please_state_special_requirements))
        }
    }

    /**
     * 初始化语音输入视图
     */
    private fun initVoiceInputLayout() {
        // The guard stops a second component from being created; the statements after the block
        // run on every call.
        if (voiceInputComponent == null) {
            val component = VoiceInputComponent(rootBinding, this)
            voiceInputComponent = component
            // Soft input on focus is turned off for the mapped fields while the voice tab
            // (checkVoiceIv) is selected, and turned on for any other tab.
            component.setOnCheckChangeListener {
                setSoftInputShown(it != R.id.checkVoiceIv)
            }

            // 设置上传回调
            voiceInputComponent?.setUploadCallback(object : UploadCallback {
                override fun onUploadStart() {
                    // Recording starts, and the prompt for the focused field is shown in the
                    // summary area.
                    recordComponent.startRecord()
                    updateSummaryText()
                }

                override fun onUploadSuccess() {
                    // The processing indicator appears only when stopRecognition returns true; the
                    // WAV recording is stopped either way, from a coroutine here and directly on
                    // failure.
                    if (recordComponent.stopRecognition()) {
                        setVoiceProcessVisible(true)
                        lifecycleScope.launch {
                            recordComponent.stopWavRecording()
                        }
                    }
                }

                override fun onUploadFailed() {
                    setVoiceProcessVisible(false)
                    recordComponent.stopWavRecording()
                }
            })

            // 连接录音组件和语音输入组件
            recordComponent.setVoiceInputComponent(voiceInputComponent)
            // Posted so initLayout runs after the current onCreate pass, once the view has been
            // laid out.
            rootBinding.voiceInputLayout.root.post {
                voiceInputComponent?.initLayout()
            }
        }

        // 设置默认视图和UI状态
        rootBinding.voiceInputLayout.root.visibility = View.VISIBLE
        rootBinding.animatedImgIv.setAnimating(true)
        rootBinding.inputVoiceFloatBtn.hide()

        //语音输入栏可见时隐藏悬浮按钮，不可见时显示
        var visible = rootBinding.voiceInputLayout.root.visibility == View.VISIBLE
        rootBinding.voiceInputLayout.root.viewTreeObserver.addOnGlobalLayoutListener {
            if (visible != (rootBinding.voiceInputLayout.root.visibility == View.VISIBLE)) {
                visible = rootBinding.voiceInputLayout.root.visibility == View.VISIBLE
                if (visible) {
                    rootBinding.inputVoiceFloatBtn.hide()
                } else {
                    rootBinding.inputVoiceFloatBtn.show()
                }
            }
        }

        // 初始化文本映射
        userPromptTextArrayMap = buildPromptTextMap()
    }

    // region 代码拆分工具类方法

    /**
     * 0：未填写，1：供应商，2：需求方
     */
    private fun getIndustryType(): Int {
        val text = rootBinding.industryTypeTextV.text.toString()
        // Matches the label's text by string equality. Example: a label equal to the demand_size
        // string has index 1 and returns 2; a blank or unknown label gives -1 and returns 0.
        return when (industryTypeStrList.indexOf(text)) {
            1 -> 2
            0 -> 1
            else -> 0
        }
    }

    private fun initAutoTextSetUi() {
        // Several keywords can point to the same field id. The ids match the EditTexts in the
        // prompt map, so recognized values land in those fields.
        messageAutoSetHelper = KeywordMatcher().apply {
            addKeyword(fetchString(R.string.week_supply), R.id.weekSupplyEt)
            addKeyword(fetchString(R.string.total), R.id.weekSupplyEt)
            addKeyword(fetchString(R.string.day_supply), R.id.daySupplyEt)
            addKeyword(fetchString(R.string.hint_demand_every), R.id.daySupplyEt)
            addKeyword(fetchString(R.string.now_has), R.id.currentCountEt)
            addKeyword(fetchString(R.string.now_need), R.id.currentCountEt)
            addKeyword(fetchString(R.string.price), R.id.priceEt)
            addKeyword(fetchString(R.string.accept_price), R.id.priceEt)
            addKeyword(fetchString(R.string.title), R.id.demandTitleTv)
            addKeyword(fetchString(R.string.keyword), R.id.inputDemandKeyWordText)
            addKeyword(fetchString(R.string.keyword1), R.id.inputDemandKeyWordText)
        }
        // The keyword table is emptied when the activity is destroyed.
        lifecycle.addObserver(OnDestroyLifeObserver {
            messageAutoSetHelper.clearKeywords()
        })
    }

    internal fun refreshInputLabels() {
        val industryType = getIndustryType()
        // Type 0 leaves the labels and hints as they were; only the supplier (1) and demander (2)
        // texts are set here.
        when (industryType) {
            1 -> {
                rootBinding.industryInputLayout.apply {
                    weekSupplyTv.text = DensityUtils.getText(R.string.label_week_supply)
                    weekSupplyEt.hint = DensityUtils.getText(R.string.hint_week_supply)
                    daySupplyTv.text = DensityUtils.getText(R.string.label_day_supply)
                    daySupplyEt.hint = DensityUtils.getText(R.string.hint_day_supply)
                    currentCountTv.text = DensityUtils.getText(R.string.label_current_count)
                    currentCountEt.hint = DensityUtils.getText(R.string.hint_current_count)
                    priceTv.text = DensityUtils.getText(R.string.label_price)
                    priceEt.hint = DensityUtils.getText(R.string.hint_industry_input_price)
                }
            }
            2 -> {
                rootBinding.industryInputLayout.apply {
                    weekSupplyTv.text = DensityUtils.getText(R.string.label_demand_total)
                    weekSupplyEt.hint = DensityUtils.getText(R.string.hint_demand_total)
                    daySupplyTv.text = DensityUtils.getText(R.string.label_demand_every)
                    daySupplyEt.hint = DensityUtils.getText(R.string.hint_demand_every)
                    currentCountTv.text = DensityUtils.getText(R.string.label_demand_current)
                    currentCountEt.hint = DensityUtils.getText(R.string.hint_demand_current)
                    priceTv.text = DensityUtils.getText(R.string.label_demand_price)
                    priceEt.hint = DensityUtils.getText(R.string.hint_industry_input_price)
                }
            }
        }
        val string = fetchString(R.string.dont_filled_in)
        // Visibility comes from comparing the label with the dont_filled_in string, so the field
        // block hides whenever that option is shown.
        rootBinding.centerInputLayout.visibility =
            if (rootBinding.industryTypeTextV.text == string) View.GONE else View.VISIBLE
        // Focus moves only when the type actually changes, which also keeps lastIndustryType in
        // step for focusFirstEmptyField and handleRecognizedMessage.
        if (industryType != lastIndustryType) {
            lastIndustryType = industryType
            moveFocusToNextEmptyField(industryType)
        }
    }

    internal fun focusFirstEmptyField() {
        if (lastIndustryType != 0) {
            if (userPromptTextArrayMap.isNotEmpty()) {
                for (entry in userPromptTextArrayMap.entries) {
                    // Unlike moveFocusToNextEmptyField, this requires empty text. Example: title
                    // filled and weekly supply empty gives focus to weekSupplyEt, unless it
                    // already has focus.
                    if (entry.key.text.isEmpty() && !entry.key.isFocused) {
                        entry.key.requestFocus()
                        return
                    }
                }
            }
        }
    }

    override fun checkPrivacyAgreed(): Boolean {
        // The privacy box is checked first, so a user missing both sees only the privacy toast.
        if (!rootBinding.agreePrivacyButton.isChecked) {
            ToastUtils.showShort(R.string.video_upload_privacy_no_agree_toast)
            return false
        }
        // The title is required only while the field block is visible, the same rule
        // updateSubmitButton uses.
        if (rootBinding.demandTitleTv.text.isEmpty() && rootBinding.centerInputLayout.visibility == View.VISIBLE) {
            ToastUtils.showShort(R.string.please_input_title)
            return false
        }
        return true
    }

    override fun interceptSubmit(submitParam: UploadVideoParam): Boolean {
        val param = AddIndustryVideoParam()
        //重新赋值参数
        param.courseIntro = submitParam.courseIntro.orEmpty()
        param.keyWord = rootBinding.inputDemandKeyWordText.text.toString()
        param.url = submitParam.url.orEmpty()
        param.weekSupply = rootBinding.industryInputLayout.weekSupplyEt.text.toString()
        param.daySupply = rootBinding.industryInputLayout.daySupplyEt.text.toString()
        param.total = rootBinding.industryInputLayout.currentCountEt.text.toString()
        param.price = rootBinding.industryInputLayout.priceEt.text.toString()
        param.city = currentCityString
        param.type = getIndustryType()
        param.title = rootBinding.demandTitleTv.text.toString()
        param.videoTime = submitParam.videoTime?.toLong() ?: 0L
        if (param.keyWord.isNotEmpty()) {
            // Starts as the raw keywords and is replaced by the translation callback before
            // submitting; keywords matching chineseRegex are passed back unchanged.
            param.translateWord = param.keyWord
            translateIfNeeded(param.keyWord) {
                param.translateWord = it
                doSubmitProcess(submitParam, param)
            }
        } else {
            doSubmitProcess(submitParam, param)
        }
        //消耗这个事件，实际提交由异步流程完成
        return true
    }

    internal fun doSubmitProcess(submitParam: UploadVideoParam, param: AddIndustryVideoParam) {
        // Acts only in local mode with a non-empty videoDraft.title, which serves as the path. The
        // action runs on an IO thread.
        if (useLocalMode) {
            val path = videoDraft.title
            if (path.isNotEmpty()) {
                ThreadUtils.runOnIo {
                    SubmitProcessAction(path, submitParam, this, param).invoke()
                }
                // onBackPressed goes through the override above, so an open voice panel is
                // dismissed here instead of the screen being left.
                onBackPressed()
            }
        }
    }

    private fun updateSummaryText() {
        // Types 0 and 1 both use the supplier prompt; only type 2 uses the purchaser prompt.
        val isSupply = getIndustryType() != 2
        window.currentFocus?.let {
            val voiceLayout = rootBinding.voiceSummaryLayout
            val targetText: TextView = voiceLayout.voiceSummaryTv
            // Nothing changes when the focused view is not one of the mapped fields; when it is,
            // the prompt is set and the summary text is cleared.
            userPromptTextArrayMap.toList().firstOrNull { p0 ->
                p0.first == it
            }?.second?.also { voiceSummaryString ->
                val text = if (isSupply) {
                    voiceSummaryString.supplyText
                } else {
                    voiceSummaryString.purchaserText
                }
                voiceLayout.voicePromptTv.text = text
                targetText.text = ""
            }
        }
    }

    private fun setSoftInputShown(shown: Boolean) {
        // Covers only the mapped fields; other inputs keep their setting.
        userPromptTextArrayMap.forEach {
            val key = it.key
            key.showSoftInputOnFocus = shown
        }
    }

    private fun updateSubmitButton() {
        val infoText = rootBinding.infoText.text
        // Details text is always required; the title is required too while the field block is
        // visible.
        var enable = if (!infoText.isNullOrEmpty()) {
            if (rootBinding.centerInputLayout.visibility == View.VISIBLE) {
                !rootBinding.demandTitleTv.text.isNullOrEmpty()
            } else {
                true
            }
        } else {
            false
        }
        if (enable) {
            val isNeedMulti = useLocalMode
            // In local mode either videoDraft.title or caption counts as a video; otherwise only
            // caption does. Example: details filled, block hidden, caption set and privacy checked
            // gives a selected button.
            val hasPath = if (isNeedMulti) {
                val secondaryPath = videoDraft.title
                val primaryPath = videoDraft.caption
                secondaryPath.isNotEmpty() || primaryPath.isNotEmpty()
            } else {
                videoDraft.caption.isNotEmpty()
            }
            enable = hasPath && rootBinding.agreePrivacyButton.isChecked
        }
        // Only isSelected is set, and it drives the selector background and text colors from
        // styleSubmitButton.
        rootBinding.toolbarIn.editTv.isSelected = enable
    }

    internal fun translateToVietnamese(text: String, l: (String) -> Unit) {
        // Translation runs only when the voice component exists and currentLanguage() returns 1;
        // in any other case the text goes to the callback unchanged.
        if (voiceInputComponent != null && voiceInputComponent?.currentLanguage() == 1) {
            YoudaoApi.run {
                translate(
                    buildTranslateParameters(
                        Language.CHINESE, Language.VIETNAMESE
                    ), text, System.currentTimeMillis().toString(),
                    FirstTranslationCallback { result: String ->
                        l.invoke(result)
                    })
            }
        } else {
            l.invoke(text)
        }
    }

    private fun translateIfNeeded(text: String, render: (String) -> Unit) {
        // matches needs the whole string to be characters in U+4E00–U+9FA5, and the * also accepts
        // an empty string. Example: "钢材" passes unchanged; "steel 钢" is sent for translation into
        // Chinese.
        if (text.matches(Regex(chineseRegex))) {
            println("xxxx input match chinese")
            render.invoke(text)
        } else {
            //当前不是中文，那么需要做翻译处理
            YoudaoApi.run {
                translate(
                    buildTranslateParameters(
                        Language.AUTO,
                        Language.CHINESE
                    ), text, System.currentTimeMillis().toString(),
                    TranslateResultHandler(render, text))
            }
        }

    }

    private fun styleSubmitButton() {
        // Two rounded shapes with a 6 radius, one for each state of the selector.
        val start: GradientDrawable =
            DrawableFactory.createRoundedShape(Color.parseColor("#FFEEEEEE"), 6f)
        val end: GradientDrawable =
            DrawableFactory.createRoundedShape(fetchColor(R.color.color_highlight_red), 6f)

        // state_selected comes first so it wins when the button is selected; the empty state set
        // is the fallback and gives the gray text.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                Color.WHITE,
                fetchColor(R.color.gray_66)
            )
        )
        rootBinding.toolbarIn.editTv.run {
            background = DrawableFactory.createSelectorDrawable(start, end)
            setTextColor(colorStateList)
            setTextSize(14F)
            updateLayoutParams<RelativeLayout.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                marginEnd = dpToPx(12f)
            }
            // Left and right padding are kept; only top and bottom are set, to 3dp and 5dp.
            setPadding(paddingLeft, dpToPx(3f), paddingRight, dpToPx(5f))
        }

    }
    // endregion

    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
        // Guarded because onCreate may not have reached the assignment; the prompt map is cleared
        // to drop its EditText references.
        if (this::recordComponent.isInitialized) {
            recordComponent.release()
        }
        if (this::userPromptTextArrayMap.isInitialized) {
            userPromptTextArrayMap.clear()
        }
    }

    override fun onVideoPathSelected(localPath: String) {
        super.onVideoPathSelected(localPath)
        // After a video is chosen, the keyboard is brought back and the voice panel closed, and
        // the submit state is recomputed because it depends on the video path.
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.showSoftInput(this)
        }
        voiceInputComponent?.dismiss()
        updateSubmitButton()
    }

    /**
     * 设置语音转文字的控件可见性
     */
    fun setVoiceProcessVisible(visible: Boolean) {
        // Called from the upload callbacks and handleRecognizedMessage to show and hide the
        // processing row.
        rootBinding.voiceProcessLL.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
