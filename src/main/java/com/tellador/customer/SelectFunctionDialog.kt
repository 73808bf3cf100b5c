/*
 * Shows a bottom-anchored, full-width list dialog with three fixed choices and a custom title bar
 * that has confirm and cancel buttons. The chosen row index is stored as a tag on the dialog's
 * ListView under R.id.checkImgIv. Row clicks write that tag, the adapter reads it to show the
 * check image on that row only, and confirm passes it to the caller's callback. The title view is
 * bound in a posted runnable and reaches the dialog through a weak reference that is filled in
 * only after show.
 */
package com.tellador.customer

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ScreenUtils
import com.tellador.customer.databinding.DialogFunctionContentBinding
import com.tellador.customer.databinding.DialogFunctionTitleBinding
import com.ixsatix.bclient.stores.enhance.AppEt
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object SelectFunctionDialog {

    class SelectFunctionAdapter(
        context: Context,
        @LayoutRes res: Int,
        @IdRes textViewResId: Int,
        array: Array<String>
    ) :
        ArrayAdapter<String>(
            context, res, textViewResId,
            array
        ) {
        /**
         * Every row is rebound, so the check image is hidden as well as shown, and a recycled row
         * never keeps a stale check. A missing tag counts as 0, which checks the first row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            // The row layout must be a data-binding layout; otherwise the !! throws.
            val binding = DataBindingUtil.bind<DialogFunctionContentBinding>(view)!!
            val listView = parent as AdapterView<*>
            val tag = (listView.getTag(R.id.checkImgIv) as? Int) ?: 0
            binding.checkImgIv.visibility = if (tag == position) View.VISIBLE else View.GONE
            return view
        }
    }

    /**
     * Returns the dialog already shown. The callback gets an index into the array below (0, 1 or
     * 2), or 0 if the user confirms without tapping a row.
     */
    fun show(
        context: Context, title: String,
        selectItemCallback: (Int) -> Unit
    ): AlertDialog {
        val array = arrayOf(
            AppEt.getString(R.string.suppiler),
            AppEt.getString(R.string.demand_size),
            AppEt.getString(R.string.dont_filled_in)
        )
        val builder = AlertDialog.Builder(context, R.style.Bottom_Full_Width_AlertDialog)
        val listAdapter = SelectFunctionAdapter(
            context,
            R.layout.dialog_function_content,
            R.id.titleButton,
            array
        )
        // No builder listener is given, so row clicks go only to the item-click listener set on
        // the created dialog's ListView.
        builder.setAdapter(listAdapter, null)
        // This holder starts empty because the dialog does not exist yet when the title buttons'
        // listeners are created.
        val dialogRef = Ref.ObjectRef<WeakReference<AlertDialog>?>()
        val vTitle: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_function_title, null, false)
        vTitle.post {
            bindTitleView(vTitle, title, dialogRef, selectItemCallback)
        }
        builder.setCustomTitle(vTitle)
        val dialog = builder.create()
        dialog.listView.apply {
            // The selection starts at 0, so the first row is checked before any tap.
            setTag(R.id.checkImgIv, 0)
            setOnItemClickListener { p, v, r, i ->
                onItemClick(dialog.listView, listAdapter, p, v, r, i)
            }
        }
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
        dialog.window?.setLayout(ScreenUtils.getScreenWidth(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        // Until this line runs, both title buttons find no dialog. Confirm then calls the callback
        // with 0 and does not dismiss, and cancel does nothing.
        dialogRef.element = WeakReference(dialog)
        return dialog
    }

    private fun bindTitleView(
        vTitle: View,
        title: String,
        dialogRef: Ref.ObjectRef<WeakReference<AlertDialog>?>,
        selectItemCallback: (Int) -> Unit
    ) {
        val binding = DataBindingUtil.bind<DialogFunctionTitleBinding>(vTitle)!!
        binding.titleTv.text = title
        binding.confirmBtn.setOnClickListener { v ->
            val ad = dialogRef.element?.get()
            // This reads the same tag the adapter uses. For example, after the second row is
            // tapped, p is 1.
            val p = (ad?.listView?.getTag(R.id.checkImgIv) as? Int) ?: 0
            selectItemCallback(p)
            ad?.dismiss()
        }
        binding.cancelBtn.setOnClickListener { _ ->
            dialogRef.element?.get()?.apply {
                dismiss()
            }
        }
    }

    private fun onItemClick(
        dialogContentLv: ListView,
        listAdapter: SelectFunctionAdapter,
        p: AdapterView<*>,
        v: View?,
        r: Int,
        i: Long
    ) {
        // Showing the check on the tapped row right away gives instant feedback. Saving r and then
        // notifying makes getView hide the previous check. For example, with the tag at 0, tapping
        // row 2 sets it to 2, and the redraw shows the check only on row 2.
        val binding = DataBindingUtil.bind<DialogFunctionContentBinding>(v!!)!!
        binding.run {
            checkImgIv.visibility = View.VISIBLE
        }
        dialogContentLv.setTag(R.id.checkImgIv, r)
        listAdapter.notifyDataSetChanged()
    }
}
