/*
 * Function value that fits a message-only callback into the (Int?, String) error signature.
 */
package com.tellador.customer.model

private class CommonDeleteVideoFailure(
    private val failed: (msg: String) -> Unit,
) : (Int?, String) -> Unit {

  /**
   * Only the error text is passed on; errorType is ignored whatever its value.
   */
  override fun invoke(errorType: Int?, error: String) {
    failed(error)
  }
}
