/*
 * Attaches Leanback ObjectAdapters to a RecyclerView through an ItemBridgeAdapter with focus
 * highlight, reusing a bridge that is already in place. Both attach functions share the reuse
 * path, which clears all decorations, adds the new one and swaps the inner adapter. They differ
 * only when a new bridge has to be made.
 */
package app.catalog.util

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.recyclerview.widget.RecyclerView

private fun RecyclerView.addItemDecorationSafely(itemDecoration: RecyclerView.ItemDecoration?) {
    // Failures, such as adding during layout or scrolling, are dropped, and a null decoration adds
    // nothing.
    runCatching {
        itemDecoration?.let { addItemDecoration(it) }
    }
}

fun ObjectAdapter.createItemBridgeAdapter(
    focusStyle: Int = FocusHighlight.ZOOM_FACTOR_NONE,
    useFocusDimmer: Boolean = false,
): ItemBridgeAdapter =
    ItemBridgeAdapter(this).apply {
        FocusHighlightHelper.setupBrowseItemFocusHighlight(this, focusStyle, useFocusDimmer)
    }

fun RecyclerView.clearItemDecorations() {
    // Removes index 0 until none remain. A failure ends the loop and leaves the remaining
    // decorations in place.
    runCatching {
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }
}

fun RecyclerView.attachItemBridgeAdapter(
    adapter: ObjectAdapter,
    itemDecoration: RecyclerView.ItemDecoration? = null,
    focusStyle: Int = FocusHighlight.ZOOM_FACTOR_NONE,
    useFocusDimmer: Boolean = false,
): ItemBridgeAdapter {
    if (this.adapter != null && this.adapter is ItemBridgeAdapter) {
        clearItemDecorations()
        addItemDecorationSafely(itemDecoration)
        (this.adapter as? ItemBridgeAdapter)?.setAdapter(adapter)
        // In this path focusStyle and useFocusDimmer are ignored, and the existing bridge keeps
        // its highlight setup.
        return this.adapter as ItemBridgeAdapter
    }

    return adapter.createItemBridgeAdapter(focusStyle, useFocusDimmer).also { bridgeAdapter ->
        addItemDecorationSafely(itemDecoration)
        this.setAdapter(bridgeAdapter)
    }
}

fun RecyclerView.attachItemBridgeAdapterQuiet(
    adapter: ObjectAdapter,
    itemDecoration: RecyclerView.ItemDecoration? = null,
    focusStyle: Int = FocusHighlight.ZOOM_FACTOR_NONE,
    useFocusDimmer: Boolean = false,
): ItemBridgeAdapter {
    if (this.adapter != null && this.adapter is ItemBridgeAdapter) {
        clearItemDecorations()
        addItemDecorationSafely(itemDecoration)
        (this.adapter as? ItemBridgeAdapter)?.setAdapter(adapter)
        return this.adapter as ItemBridgeAdapter
    }

    return adapter.createItemBridgeAdapter(focusStyle, useFocusDimmer).also { bridgeAdapter ->
        addItemDecorationSafely(itemDecoration)
        // Unlike setAdapter, swapAdapter with false does not force the current views to be
        // recycled.
        swapAdapter(bridgeAdapter, false)
    }
}
