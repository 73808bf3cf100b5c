/*
 * Shows a bottom-anchored dialog with two option rows and a cancel row, running firstAction or
 * secondAction before closing. onCreateView inflates the layout against the activity's content
 * view when that is a ViewGroup, and keeps a positive fixed layout height in dialogHeight; onStart
 * then sizes the window to that height and the full screen width. onActivityCreated gives the
 * sheet and cancel views white backgrounds with radius 4 and wires the clicks.
 */
package com.tellador.customer.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.android.xselector.XSelector
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutBottomUserSelectPicBinding
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.util.ViewUtil

class UserSelectGetPicDialog: DialogFragment() {

    /**
     * Set by the caller before showing; it runs on a tap of the first option, just before the
     * dialog closes, and is cleared in onDestroy.
     */
    var firstAction: (() -> Unit)? = null

    var secondAction: (() -> Unit)? = null


    /**
     * Stays WRAP_CONTENT unless the layout root declares a fixed height; MATCH_PARENT and
     * WRAP_CONTENT are negative and fail the height > 0 check.
     */
    private var dialogHeight: Int = FrameLayout.LayoutParams.WRAP_CONTENT

    private lateinit var rootBinding: LayoutBottomUserSelectPicBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A parent lets the inflated root keep the layout params from its XML, whose height is
        // read below.
        val containView: ViewGroup? = if (activity?.window?.findViewById<View?>(Window.ID_ANDROID_CONTENT) is ViewGroup) {
            activity?.window?.findViewById(Window.ID_ANDROID_CONTENT)
        } else {
            container
        }
        val rootLayout = ViewUtil.inflateLayout(
            context, R.layout.layout_bottom_user_select_pic,
            containView
        )
        val height = rootLayout.layoutParams.height
        if (height > 0) {
            dialogHeight = height
        }
        return rootLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootBinding = LayoutBottomUserSelectPicBinding.bind(requireView())
        XSelector.shapeSelector()
            .setShape(GradientDrawable.RECTANGLE)
            .radius(4f)
            .defaultBgColor("#ffffffff")
            .into(rootBinding.sheetView)

        XSelector.shapeSelector()
            .setShape(GradientDrawable.RECTANGLE)
            .radius(4f)
            .defaultBgColor("#ffffffff")
            .into(rootBinding.cancelView)

        rootBinding.cancelView.setOnClickListener(::dismissOnClick)
        rootBinding.firstOptionView.setOnClickListener(::onFirstOptionClick)
        rootBinding.secondOptionView.setOnClickListener(::onSecondOptionClick)
    }

    private fun dismissOnClick(v: View) {
        // dismissAllowingStateLoss closes the dialog even when called after the state is saved.
        dismissAllowingStateLoss()
    }

    private fun onFirstOptionClick(v: View) {
        firstAction?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onSecondOptionClick(v: View) {
        secondAction?.invoke()
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        firstAction = null
        secondAction = null
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window ?: return
        // Transparent so only the white rounded views are drawn.
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // attributes returns the window's own params object, which the next lines change;
        // assigning it back makes the window apply the changes.
        val layoutParams = dialogWindow.attributes
        dialogWindow.attributes.gravity = Gravity.BOTTOM or Gravity.START
        dialogWindow.attributes.height = dialogHeight
        // Full screen width with BOTTOM or START gravity puts the sheet edge to edge at the
        // bottom.
        dialogWindow.attributes.width = ScreenUtils.getScreenWidth(dialogWindow.context)
        dialogWindow.attributes = layoutParams
    }
}
