/*
 * Shows a centered agreement dialog about uploading videos: a scrolling message, a checkbox and an
 * agree button, with rounded top and bottom panels. onCreateView inflates the layout, onStart
 * sizes the window, and onViewCreated wires the views. Pressing agree saves the checkbox state to
 * PrefsStore, runs onConfirmCallback if one is set, and then dismisses the dialog.
 */
package com.tellador.customer.teachVideo.function

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import com.example.videoplaymodule.ExoPlayerConfig
import com.tellador.customer.databinding.FraLayoutVideoUploadAgreementBinding
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

class VideoUploadAgreementDialog : DialogFragment() {
    private lateinit var rootBinding: FraLayoutVideoUploadAgreementBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity's content view is used as the parent when it exists, so the root's layout
        // params are built against it instead of the possibly null container.
        var usedContainer = container
        val c = activity?.window?.findViewById<View>(android.R.id.content)
        if (c is ViewGroup) {
            usedContainer = c
        }
        val rootView = ViewUtil.inflateLayout(context, com.aoaojao.app.global.R.layout.fra_layout_video_upload_agreement, usedContainer)
        // Only a fixed positive height is kept; MATCH_PARENT and WRAP_CONTENT are negative and
        // leave the default.
        if (rootView.layoutParams.height > 0) {
            contentHeight = rootView.layoutParams.height
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is cleared so the dialog stops holding the caller's lambda after it is
        // destroyed.
        onConfirmCallback = null
    }

    var onConfirmCallback: (() -> Unit)? = null

    private var contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    @RequiresApi(Build.VERSION_CODES.R)
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val inset = AppEt.dpToPx(25)
            // The transparent inset leaves 25dp empty on the left and right of the full-width
            // window.
            setBackgroundDrawable(InsetDrawable(ColorDrawable(0), inset, 0, inset, 0))
            val prams = attributes
            attributes.gravity = Gravity.CENTER
            // For example, a screen height of 2000 with a radius of 40 gives (1960 × 0.9) = 1764
            // after truncation.
            attributes.height =
                    ((ScreenUtils.getScreenHeight(this.context) - ExoPlayerConfig.radius) * 0.9F).toInt()
            attributes.width = ScreenUtils.getScreenWidth(this.context)
            // prams refers to the same attributes object changed above, and assigning it back
            // makes the window apply the changes.
            this.attributes = prams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FraLayoutVideoUploadAgreementBinding.bind(view)
        rootBinding.messageTv.movementMethod = ScrollingMovementMethod.getInstance()
        rootBinding.reOpenChecked.setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreeCheckedChanged(buttonView, isChecked)
        }
        rootBinding.bottomPanel.apply {
            val s = GradientDrawable()
            val cr = DensityUtils.dpToPx(8F).toFloat()
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // here only the bottom corners are rounded by 8dp.
            s.cornerRadii = floatArrayOf(0F, 0F, 0F, 0F, cr, cr, cr, cr)
            s.setColor(ColorStateList.valueOf(Color.parseColor("#FFF2F2F2")))
            background = s
        }
        rootBinding.topPanel.apply {
            val s = GradientDrawable()
            val cr = DensityUtils.dpToPx(8F).toFloat()
            // Only the top corners are rounded, so the two panels together form one rounded card.
            s.cornerRadii = floatArrayOf(cr, cr, cr, cr, 0F, 0F, 0F, 0F)
            s.setColor(ColorStateList.valueOf(Color.WHITE))
            background = s
        }
        rootBinding.agreeButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onAgreeCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    }

    private fun onConfirmClick(v: View) {
        // The checkbox state is stored whether or not it is checked, under this fixed key.
        PrefsStore.put(
            "user_close_upload_video_confirm_inofs",
            rootBinding.reOpenChecked.isChecked
        )
        onConfirmCallback?.invoke()
        // Dismissing with state loss allowed means a click that arrives after state is saved does
        // not throw.
        dismissAllowingStateLoss()
    }
}
