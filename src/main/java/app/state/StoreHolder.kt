/*
 * Pairs a ViewModelStore with optional CreationExtras, and the Factory companion builds one from
 * any ViewModelStoreOwner.
 */
package app.state

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class StoreHolder(
    val store: ViewModelStore,
    val extras: CreationExtras? = null
) {

    companion object Factory  {
        /**
         * Takes the owner's store and always leaves extras null, so callers needing extras must
         * use the constructor.
         */
        fun from(storeOwner: ViewModelStoreOwner): StoreHolder {
            return StoreHolder(
                store = storeOwner.viewModelStore,
                extras = null
            )
        }
    }
}
