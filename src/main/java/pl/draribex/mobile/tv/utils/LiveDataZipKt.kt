/*
 * Combines two LiveData into one that emits a pair of their latest values whenever either source
 * changes, reading the other source's current value at that moment.
 */
package pl.draribex.mobile.tv.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import logging.log

fun <T, U> LiveData<T>.zipWith(liveData: LiveData<U>): LiveData<Pair<T?, U?>> {
    // These reads only feed the log line; the result does not depend on them.
    val thisV = this.value
    val secondV = liveData.value
    log("zipWith: $thisV $secondV")

    return MediatorLiveData<Pair<T?, U?>>().also { result: MediatorLiveData<Pair<T?, U?>> ->
        result.addSource(
            this,
            FunctionObserver { // Represents the value of 'this' LiveData
                result.value = Pair(it, liveData.value)
            },
        )
        result.addSource(
            liveData,
            FunctionObserver { // Represents the value of liveData
                result.value = Pair(this.value, it)
            },
        )
    }
}
