/*
 * Adapts a nullable-argument lambda into a LiveData Observer whose equality and hash come from the
 * wrapped function, so two wrappers around the same function instance compare equal.
 */
package pl.draribex.mobile.tv.ui.gui.bundles

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T?) {
    function.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
