/*
 * Reads colour values from theme attributes through MaterialColors, either for a view's theme or
 * for a context's theme with an error message the caller supplies.
 */
package theme

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

/**
 * Reads colours from the current theme's attributes.
 */
object ThemeUtils {

    /** The colour the view's theme holds for [attr]; fails when the theme does not define it. */
    @ColorInt
    fun getColor(view: View, @AttrRes attr: Int): Int = MaterialColors.getColor(view, attr)

    /** The colour the context's theme holds for [attr]; fails with [errorMessage] when it is missing. */
    @ColorInt
    fun getColor(context: Context, @AttrRes attr: Int, errorMessage: String): Int =
        MaterialColors.getColor(context, attr, errorMessage)

    /**
     * resolveColor, getThemeColor and resolveThemeColor all delegate to getColor and return
     * exactly what it returns, including its failure.
     */
    @ColorInt
    fun resolveColor(view: View, @AttrRes attr: Int): Int = getColor(view, attr)

    /**
     * Same as the context getColor, passing errorMessage on for the failure.
     */
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int, errorMessage: String): Int =
        getColor(context, attr, errorMessage)

    @ColorInt
    fun getThemeColor(view: View, @AttrRes attr: Int): Int = getColor(view, attr)

    @ColorInt
    fun resolveThemeColor(view: View, @AttrRes attr: Int): Int = getColor(view, attr)
}
