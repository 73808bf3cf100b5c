/*
 * Error adapter that passes both a non-null code and a message to failed, so callers can branch on
 * the code.
 */
package com.tellador.customer.model

private class ForeignLoginFailure(
    private val failed: (errorCode: Int, errorMsg: String) -> Unit,
) : (Int, String) -> Unit {

  /**
   * Unlike the other adapters, this one keeps the error code; errorType is a non-null Int here.
   */
  override fun invoke(errorType: Int, error: String) {
    failed(errorType, error)
  }
}
