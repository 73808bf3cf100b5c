/*
 * Drives a voice-input panel. A press-and-hold touch view triggers recording callbacks and a
 * one-minute elapsed-time display, a tab layout picks the target language, and translate either
 * sends text to YoudaoApi or passes it through. attach must be called before use: it registers the
 * lifecycle observer, the touch dispatcher and the two button listeners. On destroy the timer job
 * is cancelled and both callbacks are cleared. Results leave in two ways: the confirm button hands
 * the text view's content to the result callback, and each translation posts a TranslationState to
 * the LiveData.
 */
package com.tellador.customer

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.KeyboardUtils
import com.tellador.customer.databinding.VoiceTranslateMultiLangLayoutBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.teachVideo.upload.UploadCallback
import com.tellador.customer.view.widget.TouchEventView
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.youdao.sdk.app.Language
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 负责管理翻译组件
 */
class TranslateComponent(
    binding: VoiceTranslateMultiLangLayoutBinding,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    /**
     * A new instance is built for each translate call and posted to the LiveData. Only the text
     * has a getter.
     */
    class TranslationState {
        private var sourceLanguage: Language? = null
        private var targetLanguage: Language? = null
        private var text: String = ""

        fun getText(): String {
            return text
        }

        fun setText2(text: String) {
            this.text = text
        }

        fun setTargetLanguage(language: Language?) {
            this.targetLanguage = language
        }

        fun setSourceLanguage(language: Language?) {
            this.sourceLanguage = language
        }
    }

    /**
     * The timer coroutine runs in the owner's lifecycle scope, so it is also cancelled when the
     * owner is destroyed.
     */
    private var lifecycleScope: LifecycleCoroutineScope = lifecycleOwner.lifecycleScope

    private var layoutBinding: VoiceTranslateMultiLangLayoutBinding = binding

    private var resultCallback: ((String) -> Unit)? = null

    /**
     * The order must match getSelectedLanguage: tab 0 maps to AUTO and tab 1 to VIETNAMESE.
     */
    private var languageNames = arrayOf(
        AppEt.getStringOf(R.string.chinese_english),
        AppEt.getStringOf(R.string.vietnamese)
    )

    private var countDownJob: Job? = null

    private var recognizeCallback: UploadCallback? = null

    //上次按下的时间
    private var lastPressTime = System.currentTimeMillis()

    /**
     * With no tabs the result is CHINESE. If tabs exist but none is selected, the position is -1,
     * which also falls to CHINESE.
     */
    private fun getSelectedLanguage(): Language {
        layoutBinding.run {
            if (langCkTablayout.tabCount <= 0) return Language.CHINESE
            return when (langCkTablayout.selectedTabPosition) {
                0 -> Language.AUTO
                1 -> Language.VIETNAMESE
                else -> Language.CHINESE
            }
        }
    }

    /**
     * postValue lets the translate callback set the state from any thread; observers see only the
     * latest value.
     */
    private var translationLiveData = MutableLiveData<TranslationState>()

    fun getBinding() = layoutBinding

    fun getTranslationState() = translationLiveData

    fun hideView() {
        layoutBinding.root.visibility = View.GONE
    }

    /**
     * This also replaces any earlier listeners on the two buttons and on the touch view.
     */
    fun attach() {
        lifecycleOwner.lifecycle.addObserver(this)
        this.setupTouchDispatcher()
        layoutBinding.run {
            cancelSendBtn.setOnClickListener(this@TranslateComponent::onExpandClick)
            sendMsgBtn.setOnClickListener(this@TranslateComponent::onConfirmClick)
        }
    }

    private fun onExpandClick(v: View) {
        showPanel()
    }

    /**
     * Sends whatever the text view holds, even an empty string. Nothing happens if no result
     * callback is set.
     */
    private fun onConfirmClick(v: View) {
        val selectText = layoutBinding.voiceTextView.text.toString()
        resultCallback?.invoke(selectText)
    }

    /**
     * Cancelling the timer and dropping the callbacks keeps the destroyed owner from being updated
     * or held through them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDesTroy() {
        countDownJob?.cancel()
        countDownJob = null
        recognizeCallback = null
        resultCallback = null
    }


    /**
     * On a long press this reports onUploadStart to the recognize callback.
     */
    fun stopRecording() {
        recognizeCallback?.onUploadStart()
    }

    /**
     * Restores the hold tip with an accent over characters 2 to 5, stops and clears the timer,
     * then reports onUploadSuccess.
     */
    fun startRecording() {
        val holdTip = AppEt.getStringOf(R.string.hold_for_seconds_to_speak)
        layoutBinding.pressedSpeakText.setAccentText(holdTip, 2, 5)
        countDownJob?.cancel()
        countDownJob = null
        layoutBinding.countDownTv.text = ""
        recognizeCallback?.onUploadSuccess()
    }

    /**
     * A press-down starts recording. A long press stops it and starts the timer. On release the
     * timer stops, and the release either fails or restarts recording, depending on the time since
     * the last down or long press.
     */
    private fun setupTouchDispatcher() {
        layoutBinding.touchDelegate.setTouchDispatcher(object : TouchEventView.TouchDispatcher {
            //手指按下
            override fun onPressDown() {
                lastPressTime = System.currentTimeMillis()
                startRecording()
            }

            //手指抬起
            override fun onPressUp() {
                countDownJob?.cancel()
                countDownJob = null
                layoutBinding.countDownTv.text = ""
                //距上次按下少于1秒，直接返回
                if (System.currentTimeMillis() - lastPressTime < 1000) {
                    // For example, a long press at time t and a release at t+800 ms counts as too
                    // short: the release reports failure and the hold tip is not restored.
                    recognizeCallback?.onUploadFailed()
                    return
                }
                // This also puts the hold tip back in place of the release text.
                startRecording()
            }

            //长按
            override fun onLongPress() {
                lastPressTime = System.currentTimeMillis()
                stopRecording()
                startCountDown()
                layoutBinding.pressedSpeakText.resetAccent()
                layoutBinding.pressedSpeakText.text =
                    DensityUtils.getString(R.string.release_to_stop_talking)
            }

            override fun onTap() {

            }

            override fun onMoveOut() {

            }
        })
    }

    fun setResultCallback(blocking: ((String) -> Unit)) {
        this.resultCallback = blocking
    }

    fun setRecognizeCallback(recognizeProcessInterface: UploadCallback) {
        this.recognizeCallback = recognizeProcessInterface
    }

    /**
     * 显示面板
     */
    fun showPanel() {
        (layoutBinding.root.context as? Activity)?.also {
            // The soft keyboard is shown only when the root view's context is an Activity.
            KeyboardUtils.showSoftInput(it)
        }
        if (layoutBinding.root.visibility != View.VISIBLE) {
            layoutBinding.root.visibility = View.VISIBLE
        }
        layoutBinding.voiceInputGroup.visibility = View.VISIBLE
        layoutBinding.buttonVisible.visibility = View.INVISIBLE
        // Calling this on every show is harmless once both tabs exist, because addLanguageTabs
        // skips in that case.
        addLanguageTabs()
    }

    /**
     * Swaps the voice group back to the buttons without hiding the root view.
     */
    fun resetPanel() {
        layoutBinding.voiceInputGroup.visibility = View.INVISIBLE
        layoutBinding.buttonVisible.visibility = View.VISIBLE
    }

    // 取消正在进行的计时后重新开始计时
    fun startCountDown() {
        // Any running job is cancelled first, so only one coroutine writes to countDownTv.
        if (countDownJob?.isActive == true) {
            countDownJob?.cancel()
            countDownJob = null
            layoutBinding.countDownTv.text = ""
        }
        countDownJob = lifecycleScope.launch {
            // The loop covers seconds 1 to 59, showing "00:01" through "00:59" about a second
            // apart. For example, second 59 gives minutes 0 and remainSecond 59. The text stays at
            // "00:59" once the loop ends.
            for (second in 1 until TimeUnit.MINUTES.toSeconds(1)) {
                val minutes = TimeUnit.SECONDS.toMinutes(second)
                val remainSecond = second - TimeUnit.MINUTES.toSeconds(minutes)
                val timeString = String.format("%02d:%02d", minutes, remainSecond)
                layoutBinding.countDownTv.text = timeString
                delay(1000)
            }
        }
    }

    /**
     * Empty input is ignored: no text change and nothing is posted.
     */
    fun translate(input: String) {
        if (input.isNotEmpty()) {
            val targetLanguage = getSelectedLanguage()
            if (Language.AUTO != targetLanguage && Language.AUTO != Language.CHINESE) {
                // The current time in milliseconds is passed as the third argument.
                YoudaoApi.translate(
                    YoudaoApi.buildTranslateParameters(
                        Language.AUTO,
                        targetLanguage
                    ), input, System.currentTimeMillis().toString()
                ) {
                    // On failure the text view keeps its old content and no state is posted.
                    if (it.isSuccess) {
                        // A successful result is assumed to carry translate. The first translation
                        // is used, or "" if the list is empty.
                        val translate2 = it.translate!!
                        val translatedText =
                            if (translate2.translations.isNotEmpty()) translate2.translations.elementAt(
                                0
                            ) else ""
                        layoutBinding.voiceTextView.text = translatedText
                        val translationState = TranslationState().apply {
                            setSourceLanguage(Language.AUTO)
                            setTargetLanguage(targetLanguage)
                            this.setText2(translatedText)
                        }
                        getTranslationState().postValue(translationState)
                        println(GsonModel.instance.toJson(translate2))
                        println(translatedText)
                    }
                }
            } else {
                // When the selected language is AUTO, the input is shown and posted unchanged.
                layoutBinding.voiceTextView.text = input
                val translationState = TranslationState().apply {
                    setSourceLanguage(Language.AUTO)
                    setTargetLanguage(targetLanguage)
                    this.setText2(input)
                }
                getTranslationState().postValue(translationState)
            }
        }
    }

    private fun addLanguageTabs() {
        layoutBinding.langCkTablayout.apply {
            // This only skips when the tab count equals the number of names, which is 2. Otherwise
            // every name is appended, so a layout that already holds 1 tab ends up with 3.
            if (tabCount == languageNames.size) {
                return@apply
            }
            languageNames.forEach { name ->
                addTab(newTab().setText(name))
            }
        }
    }
}
