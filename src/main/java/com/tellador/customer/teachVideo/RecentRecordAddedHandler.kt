/*
 * Success callback for adding a recent record, and the result is ignored.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.EmptyResult

fun onRecentRecordAdded(result: EmptyResult) {}
