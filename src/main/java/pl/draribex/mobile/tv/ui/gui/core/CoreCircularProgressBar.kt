/*
 * Image view that shows a progress drawable from ProgressDrawableFactory, set at construction with
 * the view's own context.
 */
package pl.draribex.mobile.tv.ui.gui.core

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import pl.draribex.mobile.tv.utils.ProgressDrawableFactory

class CoreCircularProgressBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  init {
    setImageDrawable(ProgressDrawableFactory.createProgressDrawable(context))
  }
}
