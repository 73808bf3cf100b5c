/*
 * Builds the voice panel at the bottom of the publish screen and switches the bottom area between
 * the soft keyboard and that panel. The selected flag of voicePanel holds the mode: setVoiceMode
 * writes it, and initLayout, onKeyboardHidden and dismiss read it. The hold-to-speak view drives
 * UploadCallback: a press calls onUploadStart, and a release after at least one second calls
 * onUploadSuccess. A shorter hold or a cancelled gesture calls onUploadFailed instead. initLayout
 * must run before currentLanguage or setVolume do anything, because languageGroup and volumeBar
 * stay null until then.
 */
package com.tellador.customer.teachVideo.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.KeyboardUtils
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 发布页底部的语音输入栏: checkVoiceIv 在键盘和语音面板之间切换, 语音面板占用键盘的位置.
 * 面板里选择说话的语言 (中文/英文, 越南语), 显示音量, 按住说话: 按下开始录音, 抬起结束并识别,
 * 按住不到 1 秒作废.
 */
class VoiceInputComponent(
    rootBinding: ActivitySendMineDemandLayoutBinding,
    private val activity: Activity
) {
    private val binding = rootBinding.voiceInputLayout
    /**
     * Receives R.id.checkVoiceIv when voice mode turns on and View.NO_ID when it turns off.
     */
    private var checkChangeListener: ((Int) -> Unit)? = null
    private var uploadCallback: UploadCallback? = null
    private var languageGroup: RadioGroup? = null
    private var volumeBar: ProgressBar? = null
    /**
     * Time of the last ACTION_DOWN on the speak view, compared on release against the one-second
     * minimum.
     */
    private var pressTime = 0L

    fun setOnCheckChangeListener(listener: (Int) -> Unit) {
        checkChangeListener = listener
    }

    fun setUploadCallback(callback: UploadCallback) {
        uploadCallback = callback
    }

    /**
     * 建立语音面板, 并让 checkVoiceIv 切换键盘和语音
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initLayout() {
        val context = binding.root.context
        val padding = DensityUtils.dpToPx(12f)
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        languageGroup = RadioGroup(context).apply {
            orientation = RadioGroup.HORIZONTAL
            listOf(R.string.chinese_english, R.string.vietnamese).forEach { name ->
                addView(RadioButton(context).apply {
                    id = View.generateViewId()
                    text = DensityUtils.getString(name)
                })
            }
            // The first button, Chinese/English, starts checked, so currentLanguage returns 0
            // until the user picks the other one.
            check(getChildAt(0).id)
        }
        panel.addView(languageGroup)
        volumeBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
        }
        panel.addView(volumeBar)
        val speakView = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            text = DensityUtils.getString(R.string.hold_for_seconds_to_speak)
        }
        // Returning true consumes ACTION_DOWN, which is what makes this view receive the matching
        // ACTION_UP or ACTION_CANCEL.
        speakView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressTime = System.currentTimeMillis()
                    v.isPressed = true
                    speakView.text = DensityUtils.getString(R.string.release_to_stop_talking)
                    uploadCallback?.onUploadStart()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    speakView.text = DensityUtils.getString(R.string.hold_for_seconds_to_speak)
                    // The bar is reset so the next press starts from zero volume.
                    volumeBar?.progress = 0
                    // 按住不到 1 秒或手势被取消, 这次录音不识别
                    if (event.action == MotionEvent.ACTION_UP && System.currentTimeMillis() - pressTime >= 1000) {
                        uploadCallback?.onUploadSuccess()
                    } else {
                        uploadCallback?.onUploadFailed()
                    }
                }
            }
            true
        }
        panel.addView(speakView)
        // Clearing first means a second call to initLayout replaces the panel instead of stacking
        // another one.
        binding.voicePanel.removeAllViews()
        binding.voicePanel.addView(panel)
        // Visibility follows the current mode, so running initLayout again keeps an open panel
        // open.
        binding.voicePanel.visibility = if (binding.voicePanel.isSelected) View.VISIBLE else View.GONE
        binding.checkVoiceIv.setOnClickListener {
            setVoiceMode(!binding.voicePanel.isSelected)
        }
    }

    /**
     * showKeyboard only matters when leaving voice mode; dismiss passes false so closing the panel
     * does not bring the keyboard back up.
     */
    private fun setVoiceMode(voice: Boolean, showKeyboard: Boolean = true) {
        binding.voicePanel.isSelected = voice
        binding.checkVoiceIv.isSelected = voice
        if (voice) {
            // The height is set before the panel becomes visible, so it is laid out at the
            // keyboard's height when shown.
            fitKeyboardHeight()
            binding.voicePanel.visibility = View.VISIBLE
            KeyboardUtils.hideSoftInput(activity)
        } else {
            binding.voicePanel.visibility = View.GONE
            if (showKeyboard) KeyboardUtils.showSoftInput(activity)
        }
        checkChangeListener?.invoke(if (voice) R.id.checkVoiceIv else View.NO_ID)
    }

    /**
     * 面板的高度取页面记下的键盘高度, 没有记录时按内容
     */
    private fun fitKeyboardHeight() {
        // The height is read from a tag on the root view. A missing tag, a non-Int value or 0
        // leaves the panel's layout height unchanged.
        val keyboardHeight = binding.root.getTag(R.id.keyboardHeight) as? Int ?: 0
        if (keyboardHeight > 0) {
            // Assigning layoutParams back, rather than only changing its height field, makes the
            // view request a new layout.
            binding.voicePanel.layoutParams = binding.voicePanel.layoutParams.also {
                it.height = keyboardHeight
            }
        }
    }

    /**
     * 0 中文/英文, 1 越南语
     */
    fun currentLanguage(): Int {
        val group = languageGroup ?: return 0
        // The checked button's position in the group is the language code, which matches the order
        // the buttons were added in initLayout.
        return group.indexOfChild(group.findViewById(group.checkedRadioButtonId))
    }

    /**
     * 录音时的音量 (分贝), 录音线程调用
     */
    fun setVolume(decibels: Int) {
        // Called from the recording thread, so the update is posted to the UI thread; ProgressBar
        // clamps values outside 0..100.
        activity.runOnUiThread { volumeBar?.progress = decibels }
    }

    /**
     * 键盘弹出: 键盘高度已记下, 面板按它的高度
     */
    fun onKeyboardShown() {
        fitKeyboardHeight()
    }

    /**
     * 键盘收起: 语音模式下面板留在键盘的位置, 否则收起面板
     */
    fun onKeyboardHidden() {
        // In voice mode the panel stays visible after the keyboard hides and keeps its place.
        if (!binding.voicePanel.isSelected) {
            binding.voicePanel.visibility = View.GONE
        }
    }

    /**
     * 关闭语音面板; 面板开着时返回 true
     */
    fun dismiss(): Boolean {
        // Returns false without any side effect when voice mode is off.
        if (!binding.voicePanel.isSelected) return false
        setVoiceMode(false, false)
        return true
    }
}
