package app.media

import kotlin.reflect.KClass

/**
 * The search is depth-first through the cause and then the suppressed exceptions. It returns true
 * if this exception or any nested one is an instance of the class, including subclasses.
 */
fun Throwable.causedByType(exceptionClass: KClass<*>): Boolean {
    // Check if the current exception is an instance of the given class
    if (exceptionClass.java.isInstance(this)) {
        return true
    }
    // Recursively check the cause
    if (cause?.causedByType(exceptionClass) == true) {
        return true
    }
    // Recursively check suppressed exceptions
    return suppressed.any { it?.causedByType(exceptionClass) == true }
}

/**
 * The match uses equals, not the exception type, and walks the same cause and suppressed tree as
 * causedByType.
 */
fun Throwable.causedBy(cause: Throwable): Boolean {
    // Check if the current exception is the given one
    if (this == cause) {
        return true
    }
    // Recursively check the cause
    if (this.cause?.causedBy(cause) == true) {
        return true
    }
    // Recursively check suppressed exceptions
    return suppressed.any { it?.causedBy(cause) == true }
}
