package app.state

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import b1.d_2

/**
 * Pairs a ViewModelStore with optional extras; extras stay null unless passed to the constructor.
 */
class StoreHolder(
    val store: ViewModelStore,
    val extras: d_2? = null
) {

    companion object Factory  {
        /**
         * Always leaves extras null, so any caller needing extras must use the constructor.
         */
        fun from(storeOwner: ViewModelStoreOwner): StoreHolder {
            return StoreHolder(
                store = storeOwner.viewModelStore,
                extras = null
            )
        }
    }
}
