/*
 * Vertical panel that inflates the binge-watching layout into itself, keeps references to its grid
 * section and title text, and paints a fixed background drawable. Focus requests sent to the panel
 * go straight to the grid section, so moving into the panel lands on its items rather than on the
 * container.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView
import app.ids.AgeRatingResources
import app.ids.LayoutIds
import app.ids.ResourceIds

class BingeWatchingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val sectionView: NLineHorizontalGridView
    private val titleView: AppCompatTextView

    init {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.bingeWatching, this)

        sectionView = view.findViewById(ResourceIds.bingeWatchingSection)
        titleView = view.findViewById(ResourceIds.bingeWatchingTitle)

        orientation = LinearLayoutCompat.VERTICAL
        background = context.getDrawable(AgeRatingResources.bingeWatchingBackground)

    }

    /**
     * Returns the grid's own result, and passes the direction and rect through unchanged.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return sectionView.requestFocus(direction, previouslyFocusedRect)
    }

}
