/*
 * Adapts a lambda into a LiveData Observer; equality and hashing follow the wrapped lambda, so two
 * wrappers of the same function instance count as one observer.
 */
package pl.draribex.mobile.tv.utils

import androidx.lifecycle.Observer

/**
 * Observer that forwards every received value to [function].
 */
internal class FunctionObserver<T>(
    private val function: (value: T) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
