package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A view of the fragment's layout by id, looked up in the current view on every read so it follows
 * the view being recreated; reading it while the fragment has no view throws.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    ReadOnlyProperty { fragment, _ -> fragment.requireView().findViewById<V>(id) }
