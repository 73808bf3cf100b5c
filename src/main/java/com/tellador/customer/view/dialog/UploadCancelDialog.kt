/*
 * Small popup whose position and bound upload come from the arguments, falling back to the values
 * given through updatePosition. It registers with the event bus in onCreate and unregisters in
 * onDestroy, so it hears finish events for its whole life. onStart positions the window and then
 * runs the show callback.
 */
package com.tellador.customer.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.aoaojao.app.global.R
import com.tellador.customer.model.entity.eventbus.CloseUploadCancelDialog
import com.tellador.customer.util.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 取消上传的确认弹窗，显示在列表项的取消按钮下方
 *
 * Arguments: "alignTop", the top of the popup in screen pixels, and "bindLocalPath", the local
 * file of the upload it cancels. Tapping the popup runs the confirm callback. When the upload
 * service reports that this upload has finished (CloseUploadCancelDialog), there is nothing left
 * to cancel and the popup closes.
 */
class UploadCancelDialog : DialogFragment(R.layout.dialog_upload_cancel) {
    private var confirmCallback: ((DialogFragment) -> Unit)? = null
    private var showCallback: (() -> Unit)? = null
    private var alignTop = 0
    private var bindLocalPath = ""

    fun setConfirmCallback(callback: (DialogFragment) -> Unit) {
        confirmCallback = callback
    }

    fun setShowCallback(callback: () -> Unit) {
        showCallback = callback
    }

    /**
     * Only stores the values; a popup that is already open moves only when adjustLayout is called
     * again.
     */
    fun updatePosition(top: Int, localPath: String) {
        alignTop = top
        bindLocalPath = localPath
    }

    /**
     * Moves the popup window to [alignTop], at the end of the screen.
     */
    fun adjustLayout() {
        val window = dialog?.window ?: return
        window.setGravity(Gravity.TOP or Gravity.END)
        // With top gravity, y is an offset down from the top edge, so alignTop 300 puts the
        // popup's top 300 px down.
        window.attributes = window.attributes.apply { y = alignTop }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current field is the default, so a value given through updatePosition before showing
        // survives when the argument is absent.
        alignTop = arguments?.getInt("alignTop", alignTop) ?: alignTop
        bindLocalPath = arguments?.getString("bindLocalPath") ?: bindLocalPath
        EventBusUtils.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the dialog itself so that the caller decides whether to dismiss it; the tap does
        // not close it here.
        view.setOnClickListener { confirmCallback?.invoke(this) }
    }

    override fun onStart() {
        super.onStart()
        adjustLayout()
        showCallback?.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFinished(event: CloseUploadCancelDialog) {
        // Finish events for other uploads are ignored, and delivery on the main thread makes the
        // dismiss call here valid.
        if (event.localPath == bindLocalPath) {
            dismissAllowingStateLoss()
        }
    }
}
