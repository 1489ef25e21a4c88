package pl.draribex.mobile.tv.ui.profile.edit

import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Implement property delegate for FragmentActivity to grab them from intent extras.
 * As key it will use property.name or custom one provided in constructor if not blank
 */
class IntentExtraDelegate<T>(private val extraName: String) : ReadOnlyProperty<FragmentActivity, T?> {

    /**
     * The cast is unchecked; a wrong-typed extra surfaces as ClassCastException at the use site,
     * not here.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: FragmentActivity, property: KProperty<*>): T? =
        readExtra(thisRef, property) as T?

    private fun readExtra(thisRef: FragmentActivity, property: KProperty<*>): Any? {
        // A blank extraName falls back to the property name as the key.
        val key = if (extraName.isBlank()) {
            property.name
        } else {
            extraName
        }
        // Null when the activity has no extras or the key is absent.
        return thisRef.intent?.extras?.get(key)
    }
}
