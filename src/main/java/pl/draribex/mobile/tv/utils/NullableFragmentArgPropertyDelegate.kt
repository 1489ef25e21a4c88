package pl.draribex.mobile.tv.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Leaves the key out of the arguments when null is set, so reading it back returns null.
 */
class NullableFragmentArgPropertyDelegate : ReadWriteProperty<Fragment, Any?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Any? =
        thisRef.arguments?.get(property.name)

    /**
     * Creates the arguments bundle on first write.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any?) {
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putArgumentIfNotNull(property.name, value)
    }
}
