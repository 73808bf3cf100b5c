/*
 * Overrides suppression to call Throwable.addSuppressed directly, skipping the reflective lookup.
 */
package app.exceptions.jdk

import app.exceptions.Suppressions

open class JdkSuppressions : Suppressions() {
    override fun suppress(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
