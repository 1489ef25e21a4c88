package pl.galverex.androidtv.catalog.sections

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * Each observer is notified at most once per explicit call to setValue().
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Tracks the wrappers per owner so setValue can arm each of them and removal can find them.
     */
    private val owners = ConcurrentHashMap<LifecycleOwner, MutableSet<SingleEventObserver<T>>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // The wrapper is registered with the base class, so every notification passes through its
        // pending flag.
        val wrapper = SingleEventObserver(observer)
        val existing = owners[owner]

        if (existing != null) {
            existing.add(wrapper)
        } else {
            val newSet = Collections.newSetFromMap(ConcurrentHashMap<SingleEventObserver<T>, Boolean>())
            newSet.add(wrapper)
            owners.put(owner, newSet)
        }

        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Callers pass their original observer, not the wrapper, so removal matches the wrappers
        // holding that exact object; an owner is dropped once its set is empty.
        val removed = ArrayList<SingleEventObserver<T>>()
        owners.forEach { entry ->
            val matches = entry.value.filter { it === observer || it.wraps(observer) }
            removed.addAll(matches)
            if (entry.value.removeAll(matches) && entry.value.isEmpty()) {
                owners.remove(entry.key)
            }
        }
        for (wrapper in removed) {
            super.removeObserver(wrapper)
        }
        super.removeObserver(observer)
    }

    @MainThread
    override fun removeObservers(owner: LifecycleOwner) {
        owners.remove(owner)
        super.removeObservers(owner)
    }

    @MainThread
    override fun setValue(value: T?) {
        // Arms every wrapper before dispatch so each one forwards this value once; a re-delivery
        // on resubscribe or lifecycle restart finds the flag cleared and is ignored.
        owners.values.forEach { set -> set.forEach { it.markPending() } }
        super.setValue(value)
    }

    private class SingleEventObserver<T>(private val observer: Observer<in T>) : Observer<T> {

        private val pending = AtomicBoolean(false)

        fun markPending() {
            pending.set(true)
        }

        fun wraps(other: Observer<*>): Boolean = observer === other

        override fun onChanged(t: T) {
            // Compare-and-set clears the flag atomically, so a value is forwarded at most once
            // even if onChanged is reached twice.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }
}
