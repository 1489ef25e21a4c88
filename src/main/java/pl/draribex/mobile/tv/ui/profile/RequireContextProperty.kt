/*
 * Resolves a fragment's Context on each read through requireContext, without caching, so a read
 * while detached throws IllegalStateException.
 */
package pl.draribex.mobile.tv.ui.profile

import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class RequireContextProperty : ReadOnlyProperty<Fragment, Context> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Context {
        return thisRef.requireContext()
    }
}
