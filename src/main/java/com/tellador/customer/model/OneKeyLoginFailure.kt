/*
 * Failure callback whose invoke and onFailure pass just the error string to failed, ignoring the
 * code.
 */
package com.tellador.customer.model

class OneKeyLoginFailure(private val failed:(String)->Unit) : (Int?, String) -> Unit {
    fun onFailure(code:Int?,error:String){
        failed(error)
    }

    override fun invoke(code: Int?, error: String) = onFailure(code, error)
}
