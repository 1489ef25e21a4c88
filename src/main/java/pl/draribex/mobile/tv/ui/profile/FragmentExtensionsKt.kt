/*
 * Lets a fragment declare a Context property delegated to a new RequireContextProperty.
 */
package pl.draribex.mobile.tv.ui.profile

import android.content.Context
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

fun Fragment.requireContextDelegate(): ReadOnlyProperty<Fragment, Context> {
    return RequireContextProperty()
}
