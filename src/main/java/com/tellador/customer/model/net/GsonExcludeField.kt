package com.tellador.customer.model.net

/**
 * 被标记的字段不参与json序列化
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonExcludeField
