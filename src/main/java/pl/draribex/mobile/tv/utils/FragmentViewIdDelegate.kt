/*
 * Read-only delegate that calls findViewById on the fragment's view at each access. requireView
 * throws if the fragment has no view yet.
 */
package pl.draribex.mobile.tv.utils

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewIdDelegate(private val viewId: Int) : ReadOnlyProperty<Fragment, View> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): View =
        thisRef.requireView().findViewById(viewId)
}
