/*
 * Wraps a message-only callback so that it can be passed as an (Int?, String) -> Unit.
 */
package com.tellador.customer.model

private class DeserveFailure(
    private val failed: (msg: String) -> Unit,
) : (Int?, String) -> Unit {

  /**
   * The adapter discards errorType; failed receives just the message string.
   */
  override fun invoke(errorType: Int?, error: String) {
    failed(error)
  }
}
