package app.dialog

import androidx.lifecycle.MutableLiveData

/**
 * Ignores values equal to the current one, unless they are listed in [passAlways].
 */
class PassAlwaysLiveData<T>(private val passAlways: List<T?>) : MutableLiveData<T?>() {
    override fun setValue(value: T?) {
        // Values in passAlways are re-emitted even when equal to the current value, for example
        // null used as a repeated reset signal.
        if (passAlways.contains(value) || this.value != value) {
            super.setValue(value)
        }
    }

    override fun postValue(value: T?) {
        // The check reads the value at call time; two posts of equal values before the first is
        // applied can both pass.
        if (passAlways.contains(value) || this.value != value) {
            super.postValue(value)
        }
    }
}
