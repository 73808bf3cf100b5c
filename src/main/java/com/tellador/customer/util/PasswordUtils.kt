/*
 * Checks input strings against fixed regexes compiled once; null always fails a check, and only
 * isEmpty and the phone check trim the input first.
 */
package com.tellador.customer.util

/**
 * 账号、密码、验证码和手机号的输入校验
 */
object PasswordUtils {

    private val passwordRegex = Regex("^\\S{6,16}$")
    private val accountRegex = Regex("^[A-Za-z0-9_]{4,20}$")
    private val codeRegex = Regex("^\\d{4,6}$")
    /**
     * An optional leading plus, then 6 to 15 digits: "+12345678" passes, while "123-456" fails on
     * the dash.
     */
    private val phoneRegex = Regex("^\\+?\\d{6,15}$")

    @JvmStatic
    fun isEmpty(text: String?): Boolean {
        return text == null || text.trim().isEmpty()
    }

    /** 密码: 6-16 位, 不含空白字符 */
    @JvmStatic
    fun isValidPassword(password: String?): Boolean {
        // No trimming here, so a leading space counts as whitespace and fails the \S class.
        return password != null && passwordRegex.matches(password)
    }

    /** 账号: 4-20 位字母、数字或下划线 */
    @JvmStatic
    fun isValidAccount(account: String?): Boolean {
        return account != null && accountRegex.matches(account)
    }

    /** 验证码: 4-6 位数字 */
    @JvmStatic
    fun isValidCode(code: String?): Boolean {
        return code != null && codeRegex.matches(code)
    }

    /** 手机号不合法: 不是 6-15 位数字(可带 + 号) */
    @JvmStatic
    fun isInvalid(phone: String?): Boolean {
        return phone == null || !phoneRegex.matches(phone.trim())
    }
}
