/*
 * Builds the text and icons for rows in a notification list. bindViewHolder wraps the holder's
 * view in the generated binding and passes it, with the holder's view type, to bindNotifyItem.
 * bindNotifyItem sets the avatar, the time and the flag icon, then picks the title text by type.
 * For type 3 rows it calls buildNotifyText, which chooses a string template by the entity's kind
 * and source and fills it through fillPlaceholders, with names and titles made bold by
 * createBoldText. The only state is hasFullAccess: it starts false and only setup() sets it, so
 * setup() must run before binding for kind 3 rows to use the fuller template.
 */
package com.tellador.customer.view.fragment

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ItemLayoutNotifyAllBinding
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.type.OrderStatusType
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.CountTimeFormatter
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

class NotifyItemHelper {
    /**
     * Read only by the kind 3 branch of buildNotifyText. It picks between the full template, which
     * includes the content type, and the sample template. Nothing resets it after setup().
     */
    private var hasFullAccess = false

    companion object SpanHelper {
        /**
         * Spans run from start to end with INCLUSIVE_EXCLUSIVE. Text inserted at the span's start
         * is styled too, but text appended at its end is not, so text appended later stays plain.
         */
        private fun SpannableStringBuilder.applySpans(start: Int, end: Int) {
            setSpan(
                ForegroundColorSpan(AppEt.getColor(R.color.main_text_color)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        private fun createBoldText(value: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder().append(value)
            // An empty value gets no span at all, so no zero-length span is created.
            if (value.isNotEmpty()) {
                builder.applySpans(0, value.length)
            }
            return builder
        }
    }

    /**
     * Takes the template string for the resource id and swaps the first "%1$s" and the first
     * "%2$s" for the given values. Each marker is exactly 4 characters, hence the +4. Passing a
     * Spanned value copies its spans into the result, which keeps the bold styling. A marker
     * missing from the template is skipped.
     */
    private fun fillPlaceholders(
        @StringRes template: Int,
        first: CharSequence,
        second: CharSequence
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(DensityUtils.getString(template))
        val firstIndex = builder.indexOf("%1\$s")
        if (firstIndex >= 0) {
            builder.replace(firstIndex, firstIndex + 4, first)
        }
        // The search runs after the first replacement, so the index already reflects the new
        // length. For example, in "%1$s liked %2$s" with first "Video", "%2$s" moves from 11 to
        // 12.
        val secondIndex = builder.indexOf("%2\$s")
        if (secondIndex >= 0) {
            builder.replace(secondIndex, secondIndex + 4, second)
        }
        return builder
    }

    /**
     * Maps review states 1 to 4 to their labels. Any other value, including 0, falls back to the
     * no-review label.
     */
    private fun reviewStatusText(status: Int): String {
        return when (status) {
            1 -> DensityUtils.getString(R.string.under_review)
            2 -> DensityUtils.getString(R.string.review_passed)
            3 -> DensityUtils.getString(R.string.review_failed)
            4 -> DensityUtils.getString(R.string.has_been_frozen)
            else -> DensityUtils.getString(R.string.no_review)
        }
    }

    /**
     * Returns empty text when source or kind is null, or when kind is outside 1 to 4. source,
     * kind, name and reviewStatus are read from the entity through with().
     */
    fun buildNotifyText(notify: BaseNotifyEntity): CharSequence {
        return with(notify) {
            val typeId = source
            val notifyKind = kind
            val title = notify.title ?: ""
            var content: CharSequence = ""
            when {
                typeId == null || notifyKind == null -> content

                // Kind 1 uses the praise template and kind 2 the comment template. The source
                // picks the content-type label, and the title goes in bold.
                notifyKind == 1 || notifyKind == 2 -> {
                    val templateRes = if (notifyKind == 1) {
                        R.string.notify_praise_text_sample
                    } else {
                        R.string.notify_comment_text_sample
                    }
                    // Sources 0 and 1 share a label. An unknown source yields the plain String "",
                    // which skips the name prefix below and returns empty text.
                    val text: CharSequence = when (typeId) {
                        0, 1 -> {
                            fillPlaceholders(
                                templateRes,
                                DensityUtils.getString(R.string.notify_video_type_text_online_video),
                                createBoldText(title)
                            )
                        }

                        2 -> {
                            fillPlaceholders(
                                templateRes,
                                DensityUtils.getString(R.string.notify_text_lift),
                                createBoldText(title)
                            )
                        }

                        3 -> {
                            fillPlaceholders(
                                templateRes,
                                DensityUtils.getString(R.string.notify_text_industry),
                                createBoldText(title)
                            )
                        }

                        4 -> {
                            fillPlaceholders(
                                templateRes,
                                DensityUtils.getString(R.string.notify_video_type_custom_lesson),
                                createBoldText(title)
                            )
                        }

                        5 -> {
                            fillPlaceholders(
                                templateRes,
                                DensityUtils.getString(R.string.notify_video_type_slight_flows),
                                createBoldText(title)
                            )
                        }

                        else -> ""
                    }
                    // Prefix the sender's name in bold
                    if (text is SpannableStringBuilder) {
                        text.insert(0, createBoldText(name ?: ""))
                    }
                    text
                }

                // Unlike kinds 1 and 2, source 3 and any unknown source both get the industry
                // label here.
                notifyKind == 3 -> {
                    // Computed but not used further
                    val isSelf = notify.userId == PersistKeys.getUserId()
                    if (hasFullAccess) {
                        val typeText = when (typeId) {
                            0, 1 -> {
                                DensityUtils.getString(R.string.notify_video_type_text_online_video)
                            }

                            2 -> {
                                DensityUtils.getString(R.string.notify_text_lift)
                            }

                            4 -> {
                                DensityUtils.getString(R.string.notify_video_type_custom_lesson)
                            }

                            5 -> {
                                DensityUtils.getString(R.string.notify_video_type_slight_flows)
                            }

                            else -> DensityUtils.getString(R.string.notify_text_industry)
                        }
                        // Names longer than 10 characters are cut to their first 10 plus "...". A
                        // 12-character name becomes 13 characters, and a name of exactly 10 is
                        // kept whole.
                        val shortName = (name ?: "").let { n ->
                            if (n.length > 10) {
                                n.substring(startIndex = 0, endIndex = 10) + "..."
                            } else {
                                n
                            }
                        }
                        fillPlaceholders(
                            R.string.notify_publish_video_text_fully,
                            createBoldText("" + shortName + ""),
                            typeText
                        )
                    } else {
                        val shortName = (name ?: "").let { n ->
                            if (n.length > 10) {
                                n.substring(startIndex = 0, endIndex = 10) + "..."
                            } else {
                                n
                            }
                        }
                        // Without full access, the sample template gets only the shortened bold
                        // name, and its second marker is replaced by an empty string.
                        fillPlaceholders(
                            R.string.notify_publish_video_text_sample,
                            createBoldText("" + shortName + ""),
                            ""
                        )
                    }
                }

                // A null reviewStatus is treated as 1, so the under-review label shows.
                notifyKind == 4 -> {
                    fillPlaceholders(
                        R.string.owner_notify_review_video_text,
                        createBoldText("" + notify.title + ""),
                        reviewStatusText(reviewStatus ?: 1)
                    )
                }

                else -> {
                    content
                }
            }
        }
    }

    /**
     * type is the row's view type and chooses both the title text and whether the flag icon shows.
     * The avatar gets an 8-unit rounded-corner tag, and a null createTime is formatted as 0.
     */
    fun bindNotifyItem(binding: ItemLayoutNotifyAllBinding, type: Int, notify: BaseNotifyEntity) {
        val dataBinder = ViewDataBinder
        val cornerSize = AppEt.scaleFloat(8f)
        dataBinder.bind(binding.headImgIv, dataBinder.obtainRoundTag(cornerSize, notify.avatarUrl))
        // The flag is hidden first, and only the cases below show it again. A row view bound
        // earlier therefore does not keep an old icon.
        binding.notifyFlagIv.visibility = View.INVISIBLE
        dataBinder.bind(
            binding.timeTv,
            CountTimeFormatter.formatTimeAgo(notify.createTime ?: 0L)
        )
        when (type) {
            3 -> {
                val text = buildNotifyText(notify)
                // Kinds 1 to 4 each get their own icon. Any other kind leaves the flag hidden,
                // while the text from buildNotifyText is still bound.
                when (notify.kind) {
                    1 -> {
                        dataBinder.bind(
                            binding.notifyFlagIv,
                            R.mipmap.ic_notify_praise
                        )
                        binding.notifyFlagIv.visibility = View.VISIBLE
                    }

                    2 -> {
                        dataBinder.bind(
                            binding.notifyFlagIv,
                            R.mipmap.ic_notify_video_comment
                        )
                        binding.notifyFlagIv.visibility = View.VISIBLE
                    }

                    3 -> {
                        dataBinder.bind(
                            binding.notifyFlagIv,
                            R.mipmap.ic_notify_publish_video
                        )
                        binding.notifyFlagIv.visibility = View.VISIBLE
                    }

                    4 -> {
                        dataBinder.bind(
                            binding.notifyFlagIv,
                            R.mipmap.ic_notify_publish_video_review
                        )
                        binding.notifyFlagIv.visibility = View.VISIBLE
                    }
                }
                dataBinder.bind(binding.titleTv, text)
            }

            1 -> {
                // The name is wrapped in curly quotes and made bold. Because the span is
                // INCLUSIVE_EXCLUSIVE, the appended status phrase stays in normal style.
                val text = createBoldText("\u201c${notify.name ?: ""}\u201d")
                // reviewStatus here means a relation event: 1 friend request, 2 request accepted,
                // 3 unfollow, 4 blocked, 5 removed as friend. Any other value shows only the
                // quoted name.
                when (notify.reviewStatus) {
                    1 -> text.append(AppEt.getString(R.string.request_to_add_your_friend))
                    2 -> text.append(DensityUtils.getString(R.string.label_user_agree_friend_request))
                    3 -> text.append(DensityUtils.getString(R.string.cancel_focus))
                    5 -> text.append(AppEt.getString(R.string.delete_your_as_a_friend))
                    4 -> text.append(AppEt.getString(R.string.blacked_you))
                }
                dataBinder.bind(binding.titleTv, text)
                dataBinder.bind(
                    binding.notifyFlagIv,
                    R.mipmap.ic_notify_video_friend
                )
                binding.notifyFlagIv.visibility = View.VISIBLE
            }

            2 -> {
                // Bold name followed by the plain title. The flag icon is not shown for this type.
                val text = createBoldText(notify.name ?: "")
                val name = notify.title ?: ""
                text.append(name)
                dataBinder.bind(binding.titleTv, text)
                // The order status view is looked up by id on the row's root rather than through
                // the binding. A null reviewStatus is passed as 0.
                val view =
                    binding.root.findViewById<TextView>(R.id.orderStatusText)
                dataBinder.bind(
                    view,
                    OrderStatusType.getOrderStatusStringByType(notify.reviewStatus ?: 0)
                )
            }

            4 -> {
                // Shows the content as plain text with no bold name. A null content becomes empty.
                val content = notify.content ?: ""
                dataBinder.bind(binding.titleTv, content)
                dataBinder.bind(
                    binding.notifyFlagIv,
                    R.mipmap.ic_notify_act_order_ship
                )
                binding.notifyFlagIv.visibility = View.VISIBLE
            }
        }
    }

    fun bindViewHolder(holder: ViewHolder, data: BaseNotifyEntity) {
        val itemView = holder.itemView
        val type = holder.itemViewType
        // Creates a new binding over the existing item view on every call. The view type comes
        // from the holder, not from the entity.
        val notifyItemBinding = ItemLayoutNotifyAllBinding.bind(itemView)
        bindNotifyItem(notifyItemBinding, type, data)
    }

    /**
     * One-way switch. After this call, kind 3 rows built later use the full publish template with
     * the content type.
     */
    fun setup() {
        hasFullAccess = true
    }
}
