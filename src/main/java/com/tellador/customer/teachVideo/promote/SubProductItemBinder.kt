/*
 * Binds one sub-product row: it fills the name, final price, original price and a remaining-stock
 * line, then wires the count controls to HotPromoteActivity. The plus and minus buttons call
 * updateSubProductCount with the holder and binding, while typed edits go through a
 * QuantityTextWatcher that records the count as a tag. The activity's firstOrder flag picks the
 * lower input bound and whether the hint views are switched. Because rows are recycled, each bind
 * swaps out the watcher its earlier bind left on the view.
 */
package com.tellador.customer.teachVideo.promote

import android.annotation.SuppressLint
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ConvertUtils
import com.tellador.customer.databinding.ItemShowSubProductItemLayoutBinding
import com.tellador.customer.model.entity.res.ActivityProductResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * Implemented as a function type, so an instance can be passed wherever a (holder, item, position)
 * binder is expected. The position argument is not used.
 */
class SubProductItemBinder(private val promoteActivity: HotPromoteActivity) :
    (ViewHolder?, ActivityProductResult.ProductItem?, Int) -> Unit {

    @SuppressLint("SetTextI18n")
    override fun invoke(
        holder: ViewHolder?,
        item: ActivityProductResult.ProductItem?,
        position: Int,
    ) {
        // A null holder or item skips the whole bind, so the row keeps whatever content it showed
        // before.
        holder ?: return
        item ?: return
        // For a view that is already bound, bind returns the existing binding, so repeated binds
        // of a recycled row reuse the same binding object.
        val binding = DataBindingUtil.bind<ViewDataBinding>(holder.itemView)!! as ItemShowSubProductItemLayoutBinding
        binding.nameTv.text = item.name
        // 优惠后的价格
        binding.priceTv.text = item.finalPrice.toString()
        binding.originPriceTv.text = item.price.toString()
        binding.remainTv.apply {
            val builder = SpannableStringBuilder()
            builder.append(AppEt.getStringOf(R.string.remain)).append(" ")
            // start and end bracket only the stock number. For example, if the label plus its
            // space is 7 characters and number is 25, the spans cover indices 7 to 9.
            val start = builder.length
            builder.append(item.number.toString())
            val end = builder.length
            builder.setSpan(
                AbsoluteSizeSpan(ConvertUtils.sp2px(16.0f)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(AppEt.getColor(R.color.main_text_color)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            builder.append(" ").append(AppEt.getStringOf(R.string.pieces))
            text = builder
        }
        // Only non-first orders switch firstOrderView and normalOrderView; otherwise their visibility is left unchanged.
        if (!promoteActivity.firstOrder) {
            binding.firstOrderView.visibility = View.INVISIBLE
            binding.normalOrderView.visibility = View.VISIBLE
        }

        // The listeners are reassigned on every bind so that they capture this bind's holder and
        // binding rather than a recycled row's earlier ones.
        binding.decreaseButton.setOnClickListener {
            promoteActivity.updateSubProductCount(holder, binding, false)
        }
        binding.increaseButton.setOnClickListener {
            promoteActivity.updateSubProductCount(holder, binding, true)
        }
        //手动编辑单个商品改变时更新列表
        val textWatcher = QuantityTextWatcher(promoteActivity, binding)
        // A view that already carries a tagged watcher has it removed before the new one is added;
        // every bind tags the watcher it adds.
        val tag = binding.countTv.getTag(R.id.textWatcher)
        (tag as? TextWatcher)?.let {
            // Without this removal, a recycled row would keep firing the watchers added by its
            // earlier binds as well as this one.
            binding.countTv.removeTextChangedListener(it)
            binding.countTv.setTag(R.id.textWatcher, textWatcher)
            binding.countTv.addTextChangedListener(textWatcher)
        } ?: run {
            binding.countTv.setTag(R.id.textWatcher, textWatcher)
            binding.countTv.addTextChangedListener(textWatcher)
        }
        //库存长度
        val length = item.number.toString().length
        // The two branches differ only in the first RangeInputFilter argument: originalCount for
        // non-first orders and 0 for first orders. The LengthFilter caps input at the digit count
        // of number, so a stock of 150 allows 3 characters.
        if (!promoteActivity.firstOrder)
            binding.countTv.filters = arrayOf(
                RangeInputFilter(item.originalCount, item.number),
                InputFilter.LengthFilter(length)//最大输入的长度
            )
        else
            binding.countTv.filters = arrayOf(
                RangeInputFilter(0, item.number),
                InputFilter.LengthFilter(length)//最大输入的长度
            )

        // Both hint texts are set on every bind regardless of firstOrder; only the visibility
        // switch above affects which one shows.
        binding.normalOrderView.text =
            DensityUtils.getFormattedString(R.string.title_product_start_count_desc, item.originalCount)
        binding.firstOrderView.text =
            DensityUtils.getFormattedString(R.string.title_product_buy_desc,
                item.name,
                item.count.toString())
    }
}
