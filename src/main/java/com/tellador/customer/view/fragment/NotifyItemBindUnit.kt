/*
 * Binds one notification row, using the order layout when holderTag equals typeOrder and the
 * general layout otherwise. Both branches sync the checkbox with the adapter's checked state for
 * this position, send the more-options button to the fragment's remove dialog, and make a long
 * press switch the fragment into edit mode. The adapter is reached through the ObjectRef's
 * function on every use, so a null element or null result quietly skips that step. The constructor
 * captures position, item view and entity, so each instance serves a single bound row.
 */
package com.tellador.customer.view.fragment

import android.view.View
import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import com.tellador.customer.databinding.ItemLayoutNotifyAllBinding
import com.tellador.customer.databinding.ItemLayoutNotifyForOrderBinding
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 处理通知页面消息
 * fragment
 * adapterGet
 * adapterPosition
 * itemView
 * entity
 * typeOrder
 */
internal class NotifyItemBindUnit(
    private val typeOrder: Int,
    private val fragment: NoticeListMainFragment,
    private val adapterGet: ObjectRef<() -> ListSimpleTypesAdapter<BaseNotifyEntity>?>,
    private val adapterPosition: Int,
    private val itemView: View,
    private val entity: BaseNotifyEntity,
) : Function2<ViewBinding, Int, Unit> {

    /**
     * Entry point when the instance is used as a (ViewBinding, Int) callback.
     */
    override fun invoke(viewBinding: ViewBinding, holderTag: Int) {
        bindNotifyItem(viewBinding, holderTag)
    }

    /**
     * Stores the user's tick in the adapter under the captured position, not the holder's current
     * one.
     */
    private fun onOrderCheckChanged(
        adapterGet: ObjectRef<() -> ListSimpleTypesAdapter<BaseNotifyEntity>?>,
        adapterPosition: Int,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        adapterGet.element?.invoke()?.setItemChecked(adapterPosition, isChecked)
    }

    /**
     * The view argument is unused; the captured entity decides what the remove dialog acts on.
     */
    private fun onOrderItemClick(
        fragment: NoticeListMainFragment,
        entity: BaseNotifyEntity,
        view: View
    ) {
        fragment.showRemoveDialog(entity)
    }

    /**
     * Enters edit mode only once: sets the flag, adjusts list padding, shows the edit panel,
     * refreshes the whole adapter so every rebound row shows its checkbox, and enables the
     * back-press callback. It returns true in all cases, so the long press is consumed even when
     * already in edit mode.
     */
    private fun onOrderItemLongClick(
        fragment: NoticeListMainFragment,
        adapterGet: ObjectRef<() -> ListSimpleTypesAdapter<BaseNotifyEntity>?>,
        view: View
    ): Boolean {
        if (!fragment.isEditMode) {
            fragment.isEditMode = true
            fragment.adjustListPadding(fragment.isEditMode)
            fragment.rootBinding.toggleEditPanel.visibility = View.VISIBLE
            adapterGet.element?.invoke()?.notifyDataSetChanged()
            fragment.backPressCallback?.isEnabled = true
        }
        return true
    }

    /**
     * Same as the order-row handler, but for rows bound with the general layout.
     */
    private fun onAllCheckChanged(
        adapterGet: ObjectRef<() -> ListSimpleTypesAdapter<BaseNotifyEntity>?>,
        adapterPosition: Int,
        view: CompoundButton,
        isChecked: Boolean
    ) {
        adapterGet.element?.invoke()?.setItemChecked(adapterPosition, isChecked)
    }

    /**
     * Same as onOrderItemClick, for general-layout rows.
     */
    private fun onAllItemClick(
        fragment: NoticeListMainFragment,
        entity: BaseNotifyEntity,
        view: View
    ) {
        fragment.showRemoveDialog(entity)
    }

    /**
     * Same steps as onOrderItemLongClick, for general-layout rows.
     */
    private fun onAllItemLongClick(
        fragment: NoticeListMainFragment,
        adapterGet: ObjectRef<() -> ListSimpleTypesAdapter<BaseNotifyEntity>?>,
        view: View
    ): Boolean {
        if (!fragment.isEditMode) {
            fragment.isEditMode = true
            fragment.adjustListPadding(fragment.isEditMode)
            fragment.rootBinding.toggleEditPanel.visibility = View.VISIBLE
            adapterGet.element?.invoke()?.notifyDataSetChanged()
            fragment.backPressCallback?.isEnabled = true
        }
        return true
    }

    /**
     * The caller must pass the binding that matches the tag. For example, holderTag equal to
     * typeOrder is cast to the order binding, and any other tag is cast to the general binding,
     * which throws ClassCastException on a mismatch.
     */
    fun bindNotifyItem(viewBinding: ViewBinding, holderTag: Int) {
        if (holderTag == typeOrder) {
            val binding = viewBinding as ItemLayoutNotifyForOrderBinding
            binding.checkbox.visibility =
                if (fragment.isEditMode) View.VISIBLE else View.GONE
            // The old listener is detached before isChecked is set, so restoring a recycled row's
            // state does not fire a listener that writes to another position.
            binding.checkbox.setOnCheckedChangeListener(null)
            // A null adapter or null result reads as unchecked because of the == true comparison.
            binding.checkbox.isChecked = adapterGet.element?.invoke()?.isChecked(adapterPosition) == true
            binding.checkbox.setOnCheckedChangeListener { view, isChecked ->
                onOrderCheckChanged(adapterGet, adapterPosition, view, isChecked)
            }
            // Writes the shown state back, so the adapter holds exactly what the checkbox
            // displays, for example an explicit false.
            adapterGet.element?.invoke()?.setItemChecked(adapterPosition, binding.checkbox.isChecked)
            binding.moreOprBtn.setOnClickListener {
                onOrderItemClick(fragment, entity, it)
            }
            // The long press is attached to the whole row view, not only the checkbox or button.
            itemView.setOnLongClickListener {
                onOrderItemLongClick(fragment, adapterGet, it)
            }
        } else {
            // Mirrors the order branch step by step for the general notification layout.
            val binding = viewBinding as ItemLayoutNotifyAllBinding
            binding.checkbox.visibility =
                if (fragment.isEditMode) View.VISIBLE else View.GONE
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = adapterGet.element?.invoke()?.isChecked(adapterPosition) == true
            binding.checkbox.setOnCheckedChangeListener { view, isChecked ->
                onAllCheckChanged(adapterGet, adapterPosition, view, isChecked)
            }
            adapterGet.element?.invoke()?.setItemChecked(adapterPosition, binding.checkbox.isChecked)
            binding.moreOprBtn.setOnClickListener {
                onAllItemClick(fragment, entity, it)
            }
            itemView.setOnLongClickListener {
                onAllItemLongClick(fragment, adapterGet, it)
            }
        }
    }
}
