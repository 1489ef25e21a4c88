/*
 * A horizontal RecyclerView showing timeline labels without taking focus. setupTimeLineAdapter
 * loads the adapter's items before attaching it, so the first layout already has them.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.galverex.androidtv.catalog.epg.layoutmanager.CoreLinearLayoutManager

open class TimelineEpg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        val layoutManager = object : CoreLinearLayoutManager(context, HORIZONTAL, false) {
            override fun onRequestChildFocus(
                parent: RecyclerView,
                state: State,
                child: View,
                focused: View?
            ): Boolean {
                // Returning true tells RecyclerView the request is handled, which suppresses its
                // default scroll toward a newly focused child.
                return true
            }
        }
        setLayoutManager(layoutManager)
        isFocusable = false
        // No offscreen views are cached, so scrolled-off items go straight to the recycled pool.
        setItemViewCacheSize(0)
    }

    fun setupTimeLineAdapter(timelineAdapter: TimelineAdapter) {
        timelineAdapter.refresh()
        adapter = timelineAdapter
    }
}
