/*
 * Recursive helpers that search or extend a throwable's cause chain.
 */
package common

import kotlin.reflect.KClass

/**
 * Checks the throwable itself, then its cause chain recursively, then each suppressed throwable
 * recursively.
 */
fun Throwable.hasCauseOfType(exceptionClass: KClass<*>): Boolean {
    if (exceptionClass.java.isInstance(this)) return true
    if (cause?.hasCauseOfType(exceptionClass) == true) return true
    for (e in suppressed ?: emptyArray()) {
        if (e != null && e.hasCauseOfType(exceptionClass)) {
            return true
        }
    }
    return false
}

/**
 * Walks down to the deepest cause and calls initCause there; Java throws IllegalStateException if
 * that cause was already initialised.
 */
internal fun Throwable.attachRootCause(e: Throwable) {
    cause
        ?.attachRootCause(e)
        ?: initCause(e)
}
