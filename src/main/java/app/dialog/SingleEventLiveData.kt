/*
 * A LiveData that hands each value set after subscription to every observer at most once. observe
 * wraps each caller's observer in a SingleEventObserver and stores it per LifecycleOwner. setValue
 * first flags every stored wrapper as pending, then delegates. A wrapper forwards a change only if
 * it can clear that flag. removeObserver and removeObservers keep the owner map in step with what
 * LiveData holds.
 */
package app.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each value set after observing only once to every observer.
 */
class SingleEventLiveData<T> : LiveData<T>() {

    /**
     * Keys are owners, values are concurrent sets of wrappers. An owner's entry is dropped once
     * its set becomes empty.
     */
    private val observers = ConcurrentHashMap<LifecycleOwner, MutableSet<SingleEventObserver<in T>>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrappedObserver = SingleEventObserver(observer)
        // The wrapper, not the caller's observer, is registered with LiveData; removeObserver
        // finds it by the observer it wraps.
        observers[owner]?.add(wrappedObserver)
            ?: Collections.newSetFromMap<SingleEventObserver<in T>>(ConcurrentHashMap()).apply {
                add(wrappedObserver)
                observers[owner] = this
            }
        // A new wrapper starts not pending, so the value already held when observe is called is
        // not delivered to it.
        super.observe(owner, wrappedObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val removedWrappers = mutableListOf<SingleEventObserver<in T>>()
        observers.forEach {
            // Matches wrappers whether the caller passes the wrapper itself or the original
            // observer.
            val matches = it.value.filter { wrapper -> wrapper === observer || wrapper.wraps(observer) }
            if (it.value.removeAll(matches) && it.value.isEmpty()) {
                observers.remove(it.key)
            }
            removedWrappers.addAll(matches)
        }
        // The LiveData superclass only knows the wrappers, so each matched wrapper is removed
        // there before the plain observer.
        removedWrappers.forEach { super.removeObserver(it) }
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observers.remove(owner)
        super.removeObservers(owner)
    }

    public override fun setValue(value: T?) {
        // Flags are set before delivery, so every registered wrapper gets this value exactly once.
        // For example, two observers and one setValue call give two deliveries, and an inactive
        // observer catching up later still gets one.
        observers.forEach { it.value.forEach { observer -> observer.markPending() } }
        super.setValue(value)
    }

    /** Public so events can be sent from any thread; LiveData delivers them through setValue. */
    public override fun postValue(value: T?) {
        // The posted value later reaches setValue through LiveData, and that is where the pending
        // flags are set.
        super.postValue(value)
    }

    fun setNullValue() {
        // Goes through setValue, so observers receive null once, like any other event.
        value = null
    }

    private class SingleEventObserver<T>(private val observer: Observer<in T>) : Observer<T> {
        private val pending = AtomicBoolean(false)

        fun markPending() {
            pending.set(true)
        }

        fun wraps(other: Observer<*>) = observer === other

        override fun onChanged(t: T) {
            // The atomic check-and-clear lets only one onChanged call deliver each pending value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }
}
