/*
 * Wraps a message-only callback as an (Int?, String) -> Unit error function.
 */
package com.tellador.customer.model

private class FetchUserInfoAndCacheFailure(
    private val failed: (msg: String) -> Unit,
) : (Int?, String) -> Unit {

  /**
   * errorType is ignored; callers receive only the error message.
   */
  override fun invoke(errorType: Int?, error: String) {
    failed(error)
  }
}
