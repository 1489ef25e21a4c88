package pl.draribex.mobile.tv.ui.profile.edit

import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty

/**
 * Reads the intent extra stored under [extraName], or under the property name when it is blank.
 * The result will be nullable.
 */
fun <T> FragmentActivity.extraDelegate(
    extraName: String
): ReadOnlyProperty<FragmentActivity, T?> = IntentExtraDelegate(extraName)

/**
 * Returns a delegate that resolves the view by id on each read, so it is usable only after the
 * layout is set.
 */
fun <T : View> FragmentActivity.viewDelegate(id: Int): ReadOnlyProperty<FragmentActivity, T> =
    ViewIdDelegate(id)
