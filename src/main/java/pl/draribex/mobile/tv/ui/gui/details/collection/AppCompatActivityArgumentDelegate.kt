/*
 * Reads an activity's value from its launching Intent extras, keyed by the given name or else the
 * property name.
 */
package pl.draribex.mobile.tv.ui.gui.details.collection

import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AppCompatActivityArgumentDelegate<T : Any>(private val name: String) : ReadOnlyProperty<FragmentActivity, T> {

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: FragmentActivity, property: KProperty<*>): T {
        // A blank key falls back to the property name
        val propName = if (name.isNotBlank()) name else property.name
        // Extras are read on every access; nothing is cached.
        return (thisRef.intent?.extras?.get(propName)) as T
    }
}
