/*
 * Error adapter that implements (Int?, String) -> Unit on top of a message-only callback.
 */
package com.tellador.customer.model

private class FetchBatchUserInfosFailure(
    private val failed: (msg: String) -> Unit,
) : (Int?, String) -> Unit {

  /**
   * The error code is discarded; only the message string reaches failed.
   */
  override fun invoke(errorType: Int?, error: String) {
    failed(error)
  }
}
