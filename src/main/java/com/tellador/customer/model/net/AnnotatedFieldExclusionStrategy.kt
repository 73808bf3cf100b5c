/*
 * Gson exclusion rule that skips every field annotated with GsonExcludeField and never skips a
 * whole class.
 */
package com.tellador.customer.model.net

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class AnnotatedFieldExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.getAnnotation(GsonExcludeField::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false;
    }
}
