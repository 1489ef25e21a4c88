/*
 * Stores a fragment property in its arguments Bundle under the property's name, creating the
 * Bundle on first write.
 */
package pl.draribex.mobile.tv.ui.gui.details.collection

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val args = thisRef.arguments
        val value = args?.get(property.name)
        // Throws when there are no arguments or nothing under that name.
        return value as? T
            ?: throw IllegalStateException(
                "Property ${property.name} could not be read"
            )
    }

    override operator fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T
    ) {
        // Lazily attaches a new Bundle so the first write has somewhere to go.
        val args = thisRef.arguments ?: {
            val b = Bundle()
            thisRef.arguments = b
            b
        }()
        args.putArgument(property.name, value)
    }
}
