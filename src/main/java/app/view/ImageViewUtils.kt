/*
 * Sets an ImageView's drawable from a resource ID, resolved through ContextCompat with the view's
 * own context.
 */
package app.view

import android.widget.ImageView
import androidx.core.content.ContextCompat

fun ImageView.setImageFromResource(resId: Int) {
    setImageDrawable(ContextCompat.getDrawable(this.context, resId))
}
