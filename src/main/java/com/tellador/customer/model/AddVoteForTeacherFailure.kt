/*
 * Wraps a message-only callback as an (Int?, String) -> Unit function value.
 */
package com.tellador.customer.model

private class AddVoteForTeacherFailure(
    private val failed: (msg: String) -> Unit,
) : (Int?, String) -> Unit {

  /**
   * Only the message reaches failed; errorType is discarded even when non-null.
   */
  override fun invoke(errorType: Int?, error: String) {
    failed(error)
  }
}
