/*
 * Tells how much of an Android view is clipped by comparing its hit rect in the parent with the
 * part visible in its own coordinates. clipFlags packs that comparison into edge bits. The two
 * visibility checks accept a view with no bits set; otherwise they require a minimum visible span
 * along one axis.
 */
package app.visibility

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import pl.galverex.androidtv.catalog.R
import logging.Logger

object ViewVisibility {
    private var debug = false

    /**
     * A new Rect on each call, filled with the view's bounds in its parent's coordinates.
     */
    private val View.hitRect: Rect
        get():Rect{
            val hitRect = Rect()
            getHitRect(hitRect)
            return hitRect
        }

    /**
     * When getLocalVisibleRect reports the view as not visible, an empty Rect is returned so
     * callers see all zeros.
     */
    private val View.localVisibleRect: Rect
        get():Rect {
            val localVisibleRect = Rect()
            val isViewVisible = getLocalVisibleRect(localVisibleRect)
            return if (isViewVisible) localVisibleRect else Rect()
        }

    // Bit flags of clipped edges: 1 = left, 2 = right, 4 = top, 8 = bottom; 0 means fully visible.
    fun clipFlags(view: View):Int{
        val hitRect = view.hitRect
        val localVisibleRect = view.localVisibleRect

        if(debug) {
            val arr = IntArray(2)
            view.getLocationOnScreen(arr)
            val globalRect = Rect()
            val isVisible = view.getGlobalVisibleRect(globalRect)
            val title = view.findViewById<TextView>(R.id.content)?.text ?: "no value"
            Logger.debug(
                """
            ----------------------------------
            globalRect = $globalRect
            isVisible = $isVisible
            arr = ${arr[0]}, ${arr[1]}
            text = $title
            hitrect = $hitRect
            localVisibleRect = $localVisibleRect
            ----------------------------------
        """.trimIndent()
            )
        }

        var result = 0

        // Set when the visible part starts further right than the hit rect's left edge, e.g. hit
        // left 0 and visible left 20.
        if(hitRect.left - localVisibleRect.left < 0){
            result = result or 1
        }

        // A fully visible view's local right equals its width: width 200 visible to 150 sets bit
        // 2, as does an unseen view's right of 0.
        if (localVisibleRect.right != hitRect.right - hitRect.left) {
            result = result or 2
        }
        if(hitRect.top - localVisibleRect.top < 0){
            result = result or 4
        }

        if (localVisibleRect.bottom != hitRect.bottom - hitRect.top) {
            result = result or 8
        }

        return result
    }

    fun isReallyVisibleHorizontally(view: View?, minVisiblePixel: Int):Boolean{
        if(view != null){
            val clipFlags = clipFlags(view)
            // No clipped edge means the whole view is shown, whatever minVisiblePixel is.
            if (clipFlags == 0) return true

            val localVisibleRect = view.localVisibleRect
            Logger.log("isViewReallyVisibleHorizontally " +
                    "left - ${localVisibleRect.left} " +
                    "right - ${localVisibleRect.right} " +
                    "top - ${localVisibleRect.top} " +
                    "bottom - ${localVisibleRect.bottom} " +
                    "minVisiblePixel - $minVisiblePixel")

            // With minVisiblePixel 50, a visible span 0..120 passes (width 120, right at least
            // 50); an unseen view's empty rect fails on width 0.
            if ((localVisibleRect.left > minVisiblePixel || localVisibleRect.right >= minVisiblePixel) && localVisibleRect.width() > minVisiblePixel) {
                return true
            }
        }
        return false
    }

    fun isReallyVisibleVertically(view: View?, minVisiblePixel: Int):Boolean{
        if(view != null){
            val clipFlags = clipFlags(view)
            if(clipFlags == 0) return true

            val localVisibleRect = view.localVisibleRect
            Logger.log("isViewReallyVisibleHorizontally " +
                    "left - ${localVisibleRect.left} " +
                    "right - ${localVisibleRect.right} " +
                    "top - ${localVisibleRect.top} " +
                    "bottom - ${localVisibleRect.bottom} " +
                    "minVisiblePixel - $minVisiblePixel")

            // Same rule on the vertical axis: height must exceed minVisiblePixel, and top or
            // bottom must reach it.
            if ((localVisibleRect.top > minVisiblePixel || localVisibleRect.bottom >= minVisiblePixel) && localVisibleRect.height() > minVisiblePixel) {
                return true
            }
        }
        return false
    }
}
