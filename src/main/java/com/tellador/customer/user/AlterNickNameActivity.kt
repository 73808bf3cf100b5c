/*
 * Screen for editing the user's nickname. It prefills the field from an intent extra and shows a
 * clear icon only while the text is non-empty. The keyboard's Done action or the save button sends
 * the name through UserModel. When that update invokes its callback, the name is stored locally
 * and returned to the caller as a result, and the screen closes. In forceSet mode, back is blocked
 * until a non-blank nickname is stored.
 */
package com.tellador.customer.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityAlterNicknameBinding
import com.tellador.customer.model.UserModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt.root
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel

class AlterNickNameActivity : BaseLifeCycleActivity() {

    private val rootBinding : ActivityAlterNicknameBinding by lazy { ActivityAlterNicknameBinding.bind(root) }

    /**
     * Read from the forceSet extra; when true, onBackPressed refuses to leave until a nickname has
     * been stored.
     */
    private var forceSet = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alter_nickname)
        ViewUtil.setTitle(this, getString(R.string.modify_nickname))
        forceSet = intent.getBooleanExtra("forceSet",false)
        val alertName = intent.getStringExtra("alertName") ?: ""
        if (alertName.isNotEmpty()) {
            rootBinding.nickNameEt.setText(alertName)
            // Places the cursor after the prefilled text; for example, a 5-character name puts it
            // at index 5.
            rootBinding.nickNameEt.setSelection(alertName.length)
            rootBinding.clearTextIv.visibility = View.VISIBLE
        }

        rootBinding.nickNameEt.setImeOptions(EditorInfo.IME_ACTION_DONE)
        rootBinding.nickNameEt.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when(actionId){
                EditorInfo.IME_ACTION_DONE->{
                    submitNickName()
                    true
                }
                else->false
            }
        }

        rootBinding.clearTextIv.setOnClickListener {
            rootBinding.nickNameEt.setText("")
            rootBinding.nickNameEt.setSelection(0)
            rootBinding.clearTextIv.visibility = View.GONE
        }

        val viewModel = ViewModelProvider(this).get(AddTextWatchViewModel::class.java)
        // These validator callbacks keep the clear icon in step with typing: it is shown when the
        // field has at least one character and hidden when the field is empty.
        viewModel.onAllValid = {
            rootBinding.clearTextIv.visibility = View.VISIBLE
        }
        viewModel.onInvalid = {
            rootBinding.clearTextIv.visibility = View.GONE
        }
        viewModel.addValidator(
            rootBinding.nickNameEt
        ) { s ->
            s.length > 0
        }


        rootBinding.saveBtn.setOnClickListener {
            submitNickName()
        }
    }

    private fun submitNickName(){
        val nickName = rootBinding.nickNameEt.text.toString()
        // Empty input is rejected here with a toast and no request is made; a name of only spaces
        // still passes this check.
        if(nickName.isEmpty()){
            ToastUtils.showShort(R.string.username_cannot_empty)
            return
        }
        UserModel.getInstance().updateNickname(this,nickName){
            saveAndFinish(nickName)
        }
    }

    private fun saveAndFinish(name:String){
        PersistKeys.setNickname(name)
        val intent = Intent()
        // The caller receives the new name under alertName, with saveFlag set to true, and
        // RESULT_OK.
        intent.putExtra("alertName", name)
        intent.putExtra("saveFlag", true)
        ToastUtils.showShort(R.string.modify_nickname_success)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        if(forceSet){
            val nickName = PersistKeys.getNickname()
            // Checks the stored nickname rather than the field text, so text that was typed but
            // not saved does not unlock back.
            if(nickName.isNullOrBlank()){
                ToastUtils.showShort(R.string.username_cannot_empty)
                return
            }
        }
        super.onBackPressed()
    }
}
