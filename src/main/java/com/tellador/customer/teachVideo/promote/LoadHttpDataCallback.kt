/*
 * Holds a private string callback that ignores whatever it receives.
 */
package com.tellador.customer.teachVideo.promote

private val LoadHttpDataCallback: (String) -> Unit = {
    // 返回结果不做处理
}
