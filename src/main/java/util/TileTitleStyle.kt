/*
 * Switches the text view between VISIBLE and GONE, so a hidden title takes no space.
 */
package util

import android.view.View
import android.widget.TextView

/** Shows a tile's text only when the item's section asks for tile titles. */
fun TextView.applyTileTitleStyle(showTileTitle: Boolean) {
    visibility = if (showTileTitle) View.VISIBLE else View.GONE
}
