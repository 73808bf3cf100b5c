/*
 * Error adapter for a no-argument callback that accepts a nullable code and a nullable message.
 */
package com.tellador.customer.model

private class ChooseCourseListByIdFailure(
    private val failed: (() -> Unit)?,
) : (Int?, String?) -> Unit {

  /**
   * Both code and message are dropped; a null failed makes the failure a silent no-op.
   */
  override fun invoke(errorType: Int?, error: String?) {
    failed?.invoke()
  }
}
