/*
 * Each instance owns a map keyed by ExtrasKey, exposed directly by getValues; EmptyExtras's
 * getValue always returns null.
 */
package viewmodel

abstract class ViewModelExtras {
    private val values: MutableMap<ExtrasKey, Any?> = mutableMapOf()
    abstract fun <T> getValue(key: ExtrasKey): T?

    fun getValues() = values

    object EmptyExtras : ViewModelExtras(){
        override fun <T> getValue(key: ExtrasKey): T? = null

    }

    interface ExtrasKey

}
