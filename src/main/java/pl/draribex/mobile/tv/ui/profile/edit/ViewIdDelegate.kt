/*
 * Property delegate that returns the activity's view with the given id. Each read calls
 * findViewById again and nothing is cached, so it always reflects the current content view.
 */
package pl.draribex.mobile.tv.ui.profile.edit

import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewIdDelegate<T : View>(private val viewId: Int) : ReadOnlyProperty<FragmentActivity, T> {

    override operator fun getValue(thisRef: FragmentActivity, property: KProperty<*>): T {
        return findView(thisRef, property)
    }

    private fun findView(thisRef: FragmentActivity, property: KProperty<*>): T {
        return thisRef.findViewById(viewId)
    }
}
