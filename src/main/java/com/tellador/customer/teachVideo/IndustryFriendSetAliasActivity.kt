/*
 * Edits the note name for the contact whose outId arrives in the intent, prefilled from the
 * "aliasName" extra. Saving from the keyboard Done action or the save button sends the text
 * through VideoSameIndustryModel.updateFriendAliasName. On success the screen returns RESULT_OK
 * with the alias and outId and finishes; on failure it shows the message as a toast. The clear
 * icon is visible only while the field has text, driven by AddTextWatchViewModel callbacks, and
 * tapping it empties the field.
 */
package com.tellador.customer.teachVideo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivitySetIndustryAliasBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel

class IndustryFriendSetAliasActivity : BaseLifeCycleActivity(R.layout.activity_set_industry_alias) {
    /**
     * Binds the already-inflated content root on first access, so it is used only from onCreate
     * after super.onCreate and from listeners.
     */
    private val rootBinding by lazy {
        ActivitySetIndustryAliasBinding.bind(ActivityEt.getContentRootView(this))
    }

    /**
     * Returning true consumes the Done action; any other action returns false and is handled by
     * the default behavior.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveUserNickName()
            return true
        }
        return false
    }

    /**
     * Stays 0 when the intent has no "outId" extra, because the current value is passed as the
     * default.
     */
    private var outId = 0
    /**
     * Hides the icon directly instead of waiting for the validator to react to the empty text.
     */
    private fun onClearClick(view: View) {
        rootBinding.nickNameEt.setText("")
        rootBinding.nickNameEt.setSelection(0)
        rootBinding.clearTextIv.visibility = View.GONE
    }

    private fun onConfirmClick(view: View) {
        saveUserNickName()
    }

    /**
     * Sends whatever text is in the field, including an empty string; the first callback finishes
     * with a result and the second receives an error message.
     */
    private fun saveUserNickName() {
        val aliasName = rootBinding.nickNameEt.text.toString()
        VideoSameIndustryModel.updateFriendAliasName(
            this, outId, aliasName, {
                // Returns the saved alias and the same outId under the keys they were received
                // with.
                val bundle = bundleOf("aliasName" to aliasName, "outId" to outId)
                val intent = Intent()
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }, {
                ToastUtils.showShort(it)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.setTitle(this, getString(R.string.set_notes))
        val initAliasName = intent.getStringExtra("aliasName") ?: ""
        // The validator is attached later in onCreate, so prefilled text does not pass through it
        // and the icon is shown here; the cursor is placed at the end of the text.
        if (initAliasName.isNotEmpty()) {
            rootBinding.nickNameEt.setText(initAliasName)
            rootBinding.nickNameEt.setSelection(initAliasName.length)
            rootBinding.clearTextIv.visibility = View.VISIBLE
        }
        outId = intent.getIntExtra("outId", outId)
        // Makes the keyboard offer Done, which onEditorAction turns into a save.
        rootBinding.nickNameEt.imeOptions = EditorInfo.IME_ACTION_DONE
        rootBinding.nickNameEt.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        rootBinding.clearTextIv.setOnClickListener {
            onClearClick(it)
        }
        // Validation callbacks toggle the clear icon: visible when the field is non-empty, gone
        // when it is empty.
        val vm = ViewModelProvider(this).get(AddTextWatchViewModel::class.java)
        vm.apply {
            onAllValid = {
                rootBinding.clearTextIv.visibility = View.VISIBLE
            }
            onInvalid = {
                rootBinding.clearTextIv.visibility = View.GONE
            }
            addValidator(rootBinding.nickNameEt) { it.isNotEmpty() }
        }
        rootBinding.saveBtn.setOnClickListener {
            onConfirmClick(it)
        }
    }
}
