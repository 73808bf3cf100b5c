/*
 * Attaches one throwable to another as suppressed by calling a reflectively found public
 * addSuppressed(Throwable), so suppress does nothing when that lookup finds no such method; both
 * hooks are open for subclasses.
 */
package app.exceptions

import java.lang.reflect.Method
import kotlin.random.Random

open class Suppressions {
    private object SuppressMethods {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        val getSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { it.name == "getSuppressed" }
    }

    open fun suppress(cause: Throwable, exception: Throwable) {
        SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Returns the shared default generator unless a subclass supplies another.
     */
    open fun createRandom(): Random = Random.Default
}
