package pl.draribex.mobile.tv.ui.gui.playback2.controls

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function; equality is based on that function.
 */
internal class ObserverFunctionWrapper<T>(private val function: (T?) -> Unit) :
        Observer<T>, FunctionAdapter {
    /**
     * Exposes the wrapped function, so two wrappers around the same function compare equal.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality also holds against any other Observer that is a FunctionAdapter with the same
        // delegate, so removing an observer by a new wrapper finds the one added earlier.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
