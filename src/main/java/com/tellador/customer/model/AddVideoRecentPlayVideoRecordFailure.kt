/*
 * Implements (Int?, String) -> Unit so an instance can stand in for a two-argument error lambda.
 */
package com.tellador.customer.model

private class AddVideoRecentPlayVideoRecordFailure(
    private val failed: (msg: String) -> Unit,
) : (Int?, String) -> Unit {

  /**
   * Error adapter: errorType is dropped, so callers see only the message.
   */
  override fun invoke(errorType: Int?, error: String) {
    failed(error)
  }
}
