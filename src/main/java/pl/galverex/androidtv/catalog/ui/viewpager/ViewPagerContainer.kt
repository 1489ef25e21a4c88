/*
 * Shows a horizontal row of tabs: it inflates a layout holding a HorizontalGridView and feeds it
 * from an ArrayObjectAdapter whose items are drawn by a TabPresenter. The presenter's callbacks go
 * to an optional PageListener: a click asks the listener whether the tab may be selected, and
 * focus on a tab is reported to it. Focus-navigation ids set on the container are copied onto the
 * grid. Setup runs in the constructor, so the presenter and adapter exist before any caller can
 * set items or flags, and detaching from the window drops the listener and the grid's adapter.
 */
package pl.galverex.androidtv.catalog.ui.viewpager

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import tv.grid.decor.LastItemSpacingDecoration
import pl.galverex.androidtv.catalog.AttrStyleableIds
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.ResourceIds
import app.tabs.TabPresenter
import app.catalog.util.FocusLayoutHelper
import buttons.ButtonViewModel

class ViewPagerContainer(context: Context, attrs: AttributeSet?) :

    ConstraintLayout(context, attrs) {

    /**
     * Created in setAdapter during init; setSelectionOnFocus only forwards to it.
     */
    private var presenter: TabPresenter? = null

    private var pageListener: PageListener? = null

    /**
     * Item source for the grid; setItems replaces its contents through a diff callback, so only
     * changed tabs are rebound.
     */
    var viewPagerAdapter: ArrayObjectAdapter? = null
        private  set

    init {
        inflateAndBind(attrs)
    }

    private fun inflateAndBind(attrs: AttributeSet?) {
        inflate(context, LayoutIds.view_pager_container, this)
        // Inflation must come first because setAdapter looks the grid up by id inside the inflated
        // layout.
        setAdapter(readFlag(attrs))
    }

    /**
     * Returns true only when tabMode holds a value other than DEFAULT_VALUE; with the attribute
     * missing or set to 1, false is passed on as highTab.
     */
    private fun readFlag(attrs: AttributeSet?): Boolean {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            AttrStyleableIds.ViewPagerContainer,
            0,
            0
        )
        return typedArray.getInt(
            AttrStyleableIds.ViewPagerContainer_tabMode,
            DEFAULT_VALUE
        ) != DEFAULT_VALUE
    }

    private fun setAdapter(highTab: Boolean) {
        presenter = TabPresenter(object : TabPresenter.TabSelectionListener {
            override fun canSelect(viewPagerItem: ButtonViewModel): Boolean {
                // With no listener attached, every tab refuses selection.
                return pageListener?.onItemClick(viewPagerItem) ?: false
            }

            override fun onTabFocused(viewPagerItem: ButtonViewModel) {
                pageListener?.onItemSelect(viewPagerItem)
            }

            override fun onTabUnfocused(viewPagerItem: ButtonViewModel) {
            }
        }, highTab)

        viewPagerAdapter = ArrayObjectAdapter(presenter)

        val adapter = ItemBridgeAdapter(viewPagerAdapter)
        // Adds header-style focus highlighting with the scale effect turned off.
        FocusHighlightHelper.setupHeaderItemFocusHighlight(adapter, false)
        horizontalView.adapter = adapter
        horizontalView.addItemDecoration(LastItemSpacingDecoration(DimenRes.item_spacing))
        FocusLayoutHelper.clearNextFocus(horizontalView)
    }

    override fun onDetachedFromWindow() {
        // Drops the caller's listener and the adapter chain, so the detached view no longer refers
        // to them.
        pageListener = null
        horizontalView.adapter = null
        super.onDetachedFromWindow()
    }

    override fun setNextFocusDownId(viewId: Int) {
        super.setNextFocusDownId(viewId)
        // The grid takes the same focus target as the container, so moving focus out of a tab
        // leads where moving out of the container would; the other three directions below do the
        // same.
        horizontalView?.nextFocusDownId = viewId
    }

    override fun setNextFocusLeftId(viewId: Int) {
        super.setNextFocusLeftId(viewId)
        horizontalView?.nextFocusLeftId = viewId
    }

    override fun setNextFocusRightId(viewId: Int) {
        super.setNextFocusRightId(viewId)
        horizontalView?.nextFocusRightId = viewId
    }

    override fun setNextFocusUpId(viewId: Int) {
        super.setNextFocusUpId(viewId)
        horizontalView?.nextFocusUpId = viewId
    }

    fun setPageListener(listener: PageListener) {
        pageListener = listener
    }

    fun setSelectionOnFocus(isSelectionOnFocus: Boolean) {
        presenter?.setAutoSelect(isSelectionOnFocus)
    }

    fun setItems(list: List<ButtonViewModel>) {
        // A null adapter makes this a no-op, but init always creates one.
        viewPagerAdapter?.setItems(list, ButtonViewModel.createDiffCallback())
    }

    /**
     * Looked up by id on each access rather than kept in a field.
     */
    val horizontalView: HorizontalGridView
        get() = findViewById(ResourceIds.horizontal_grid_view)

    fun getViewPagerPresenter(): TabPresenter? = presenter as? TabPresenter

    interface PageListener {
        /**
         * Has an empty default, so implementers need only supply onItemClick.
         */
        fun onItemSelect(viewPagerItem: ButtonViewModel) {}
        fun onItemClick(viewPagerItem: ButtonViewModel): Boolean
    }

    companion object {
        /**
         * Both the fallback when tabMode is absent and the value treated as unset by readFlag.
         */
        private val DEFAULT_VALUE = 1
    }
}
