/*
 * A RelativeLayout that fills itself with the loading layout when it is built, through its only
 * constructor, the one used for XML inflation.
 */
package pl.draribex.mobile.tv.ui.gui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.ids.LayoutIds

class LoadingView : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        inflate(context, LayoutIds.loadingView, this)
    }
}
