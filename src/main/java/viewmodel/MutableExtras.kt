/*
 * Writable ViewModelExtras: the constructor copies another instance's entries into its own map,
 * and putValue adds or replaces entries that getValue reads back.
 */
package viewmodel

class MutableExtras(initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras) :
    ViewModelExtras() {

    init {
        getValues().putAll(initialExtras.getValues())
    }


    override fun <T> getValue(key: ExtrasKey): T? {
        return getValues()[key] as? T
    }

    fun <T> putValue(key: ExtrasKey, value: T?) {
        getValues()[key] = value
    }
}
