/*
 * Predicate that is true only for non-empty strings.
 */
package com.tellador.customer.teachVideo.upload

internal val NotEmptyFilterA = { it: String -> it.isNotEmpty() }
