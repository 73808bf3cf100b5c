/*
 * Failure callback whose invoke and onFailure hand only the error string to failed, dropping the
 * code.
 */
package com.tellador.customer.model

class SearchUserByPhoneFailure(private val failed:(String)->Unit) : (Int?, String) -> Unit {
    fun onFailure(code:Int?,error:String){
        failed(error)
    }

    override fun invoke(code: Int?, error: String) = onFailure(code, error)
}
