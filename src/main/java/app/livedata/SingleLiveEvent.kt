/*
 * Delivers each set value at most once to every observer registered through observe. Each such
 * observer is wrapped, setValue marks all wrappers pending, and LiveData's normal dispatch then
 * reaches the wrapper, which forwards only if it can clear its flag. Wrappers are grouped by
 * lifecycle owner so setValue can reach them, and the remove calls drop them from both this map
 * and LiveData.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent :
  MutableLiveData<Unit>() {
  /**
   * The concurrent map and sets let setValue iterate while observers are added or removed.
   */
  private val observersByOwner = ConcurrentHashMap<LifecycleOwner, MutableSet<ObserverWrapper>>()

  override fun observe(owner: LifecycleOwner, observer: Observer<in Unit>) {
    val observerWrapper = ObserverWrapper(observer)
    val observers = observersByOwner[owner]
    if (observers != null) {
      observers.add(observerWrapper)
    } else {
      observersByOwner[owner] = Collections.newSetFromMap(ConcurrentHashMap<ObserverWrapper, Boolean>()).apply {
        add(observerWrapper)
      }
    }
    // LiveData holds the wrapper, not the caller's observer, so removal has to look the wrappers
    // up first.
    super.observe(owner, observerWrapper)
  }

  override fun removeObserver(observer: Observer<in Unit>) {
    val removedWrappers = mutableListOf<ObserverWrapper>()
    observersByOwner.entries.forEach { entry ->
      val matches = entry.value.filter { it === observer || it.wraps(observer) }
      // An owner whose set becomes empty is dropped from the map.
      if (entry.value.removeAll(matches) && entry.value.isEmpty()) {
        observersByOwner.remove(entry.key)
      }
      removedWrappers.addAll(matches)
    }
    for (wrapper in removedWrappers) {
      super.removeObserver(wrapper)
    }
    super.removeObserver(observer)
  }

  override fun removeObservers(owner: LifecycleOwner) {
    observersByOwner.remove(owner)
    super.removeObservers(owner)
  }

  // Marks every registered observer as pending before the value is passed on
  override fun setValue(value: Unit) {
    observersByOwner.values.forEach { observersSet ->
      observersSet.forEach {
        it.markPending()
      }
    }
    super.setValue(value)
  }

  // Forwards a change only when a value was set since the last delivery
  private class ObserverWrapper(private val observer: Observer<in Unit>) : Observer<Unit> {
    private val pending = AtomicBoolean(false)

    fun markPending() {
      pending.set(true)
    }

    fun wraps(other: Observer<in Unit>) = observer === other

    override fun onChanged(value: Unit) {
      // compareAndSet clears the flag in the same step, so a repeated dispatch of the same value,
      // e.g. when the owner becomes active again, is swallowed.
      if (pending.compareAndSet(true, false)) {
        observer.onChanged(value)
      }
    }
  }
}
