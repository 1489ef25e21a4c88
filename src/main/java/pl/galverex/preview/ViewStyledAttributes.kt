/*
 * Runs action on the view's styled attributes, then recycles the TypedArray even if action throws.
 */
package pl.galverex.preview

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

fun View.withCustomAttrs(
    attrs: AttributeSet?,
    styleable: IntArray,
    action: TypedArray.() -> Unit
) {
    val array = context.obtainStyledAttributes(attrs, styleable)
    try {
        action(array)
    } finally {
        array.recycle()
    }
}
