package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityEditUserLiftNameInfoBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LiftNameEditParam
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.CountForEditTextHelper
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 编辑用户信息Activity
 */
class EditUserLiftNameInfoActivity :
    BaseLifeCycleActivity(R.layout.activity_edit_user_lift_name_info) {
    /**
     * Assigned in onCreate from the content root view, and every other method reads it, so none of
     * them may run before onCreate binds it.
     */
    lateinit var rootBinding: ActivityEditUserLiftNameInfoBinding

    /**
     * 教师信息
     */
    private var teacherDetail: TeacherDetailResult? = null

    /**
     * 编辑参数
     */
    private val editParam = LiftNameEditParam()

    /**
     * Overwrites the fields of the single editParam instance and returns that same object, so
     * every save click reuses and re-fills one parameter object.
     */
    private fun buildParam(): LiftNameEditParam {
        editParam.apply {
            // The name comes from the custom input view's text property, while the intro is read
            // straight from an EditText and converted to a String.
            teacherName = rootBinding.inputNameView.text
            teacherIntro = rootBinding.inputDescET.text.toString()
        }
        return editParam
    }

    /**
     * Validates the name before the intro, so only the first empty field is reported; the request
     * is sent only when both are non-empty.
     */
    private fun onSaveClick(v: View) {
        val editParam = buildParam()
        if (editParam.teacherName.isEmpty()) {
            ToastUtils.showShort(R.string.username_cannot_empty)
            return
        }
        if (editParam.teacherIntro.isEmpty()) {
            ToastUtils.showShort(R.string.user_profile_cannot_empty)
            return
        }
        VideoModel.liftVideoEditNameSomeInfo(
            v.context,
            editParam,
            {
                ToastUtils.showShort(R.string.edit_success)
                // Posts the same editParam instance that was sent, then closes the screen; the
                // failure callback only shows the returned message and keeps the screen open.
                EventBusUtils.post(editParam)
                onBackPressed()
            },
            { ToastUtils.showShort(it) })
    }

    /**
     * When no teacherDetail extra was passed, both fields stay empty; the name is also skipped if
     * the inner editTextView is null.
     */
    private fun initUI() {
        teacherDetail?.also {
            rootBinding.inputNameView.editTextView?.setText(it.name)
            rootBinding.inputDescET.setText(it.teacherIntro)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityEditUserLiftNameInfoBinding.bind(ActivityEt.getContentRootView(this))
        // Must be read before initUI runs, because initUI fills the inputs from it.
        teacherDetail = intent?.getParcelableExtra("teacherDetail")
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.edit_information))
        rootBinding.saveBtn.apply {
            val normalSolid = Color.parseColor("#FFFF6363")
            // Same red as the normal color, but with alpha 0x7F (about half opacity) for the
            // disabled state.
            val disableSolid = Color.parseColor("#7FFF6363")
            ViewCompat.setBackgroundTintList(
                this, DrawableFactory.createColorStateList(
                    disableSolid,
                    normalSolid
                )
            )
        }
        rootBinding.inputNameView.apply {
            setEditHeight(32f)
            editTextView?.apply {
                setHintTextColor(Color.parseColor("#C5C9D3"))
                textSize = 16f
            }
        }
        rootBinding.inputDescET.apply {
            // The limit is read once here, so with a max length of 200 and 12 characters typed the
            // counter shows "12/200".
            val charCount = CountForEditTextHelper.getMaxLength(this)
            // Show "current/max" as the description is typed
            CountForEditTextHelper.setOnCountChanged(this) {
                rootBinding.inputDescCountTv.text = "$it/$charCount"
            }
        }
        rootBinding.saveBtn.setOnClickListener { onSaveClick(it) }
        // Runs after the views are styled, so the prefilled text appears in the configured inputs.
        initUI()
        afterInit()
    }

    private fun afterInit() {

    }


}
