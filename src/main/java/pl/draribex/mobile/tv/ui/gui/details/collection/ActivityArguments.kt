/*
 * Builds a read-only delegate that pulls an activity's launch extra by key.
 */
package pl.draribex.mobile.tv.ui.gui.details.collection

import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty

fun <T : Any> FragmentActivity.createArgument(name: String): ReadOnlyProperty<FragmentActivity, T> =
    AppCompatActivityArgumentDelegate(name)
