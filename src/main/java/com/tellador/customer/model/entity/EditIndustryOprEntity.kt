/*
 * Holds one selectable option with an icon resource and a label, plus an optional message
 * predicate that filter applies.
 */
package com.tellador.customer.model.entity

import androidx.annotation.DrawableRes
import io.rong.imlib.model.Message

class EditIndustryOprEntity {
  var isSelect = false
  var content = ""
  @DrawableRes
  var iconRes = 0
  private var filterAction: ((Message) -> Boolean)? = null

  fun filter(message: Message): Boolean {
    // With no predicate set, every message passes.
    return filterAction?.invoke(message) ?: true
  }

  fun markSelect(select: Boolean) {
    isSelect = select
  }

  /**
   * Returns this, so the call can chain after a constructor.
   */
  fun setFilterAction(filter: (Message) -> Boolean): EditIndustryOprEntity {
    filterAction = filter
    return this
  }

  constructor()

  constructor(iconRes: Int, content: String) {
    this.iconRes = iconRes
    this.content = content
  }
}
