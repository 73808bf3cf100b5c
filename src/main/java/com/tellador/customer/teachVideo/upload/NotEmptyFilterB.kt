/*
 * File-private predicate that is true only for non-empty strings.
 */
package com.tellador.customer.teachVideo.upload

private val NotEmptyFilterB = { it: String -> it.isNotEmpty() }
