/*
 * Adapts a message-only callback to the two-argument (Int?, String) error signature.
 */
package com.tellador.customer.model

private class EducationEditVideoFailure(
    private val failed: (msg: String) -> Unit,
) : (Int?, String) -> Unit {

  /**
   * Drops the nullable errorType and hands only the message to failed.
   */
  override fun invoke(errorType: Int?, error: String) {
    failed(error)
  }
}
