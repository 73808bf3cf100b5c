/*
 * Failure callback passing just the error string to failed, ignoring the code; when failed is
 * null, calls do nothing.
 */
package com.tellador.customer.model

class UserCenterObtainVideoFocusListFailure(private val failed:((String)->Unit)?) : (Int?, String) -> Unit {
    fun onFailure(code:Int?, error:String){
        failed?.invoke(error)
    }

    override fun invoke(code: Int?, error: String) = onFailure(code, error)
}
