/*
 * Turns a message-only callback into a function value that takes an optional code and a message.
 */
package com.tellador.customer.model

private class AddWeiXiaGoodsFailure(
    private val failed: (msg: String) -> Unit,
) : (Int?, String) -> Unit {

  /**
   * Forwards only the error message; the nullable errorType never reaches failed.
   */
  override fun invoke(errorType: Int?, error: String) {
    failed(error)
  }
}
