/*
 * Property delegate that keeps a fragment property in the fragment's arguments Bundle, keyed by
 * the property name, and creates that Bundle on the first write.
 */
package pl.draribex.mobile.tv.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgPropertyDelegate<T : Any> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as T


    /**
     * Writes go through putArgument, so a value of an unsupported type throws
     * IllegalStateException.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putArgument(property.name, value)
    }
}
