/*
 * Builds a side menu as a FrameLayout around a vertical RecyclerView, and toggles it between
 * collapsed and expanded widths with an animation. bind stores the model and click callbacks,
 * builds a MenuAdapter, and sets the collapsed width. Item spacing decorations are applied right
 * away, or on the first layout once the height is known. Focus works as a gate: while collapsed
 * the recycler blocks its descendants and takes focus itself. Its focus listener then unblocks the
 * children, moves focus to the selected item and expands the menu; navigating out or a closing
 * click collapses it and blocks the children again.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import logging.Logger
import app.menu.Deeplink
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.animateWidth
import app.ids.AgeRatingResources
import app.ids.DimenRes
import app.databinding.AvatarMenuBinding
import app.databinding.MenuItemBinding

/**
 * View odpowiedzialny za menu, używa RecyclerView z adapterem menu.
 */
class MenuView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Stays a no-op until bind. setupAdapter passes the current value into MenuAdapter, so it must
     * be assigned before the adapter is built.
     */
    private var menuItemClickListener: (MenuItem, Boolean) -> Unit = NoOpItemClickListener
    private var menuItemDevelopDebugViewLongClicked: () -> Unit = EmptyAction
    /**
     * Callback wywoływany, gdy użytkownik nawiguje poza menu.
     */
    val onUserNavigatedOut: () -> Unit = {
        animateCollapse(collapse = true)
        recyclerView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS)
    }

    init {
        addView(recyclerView, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    var model: MenuUiModel? = null

    /**
     * With descendants blocked, the recycler itself receives focus when focus moves into the menu;
     * setRecyclerFocusChangeListener depends on that.
     */
    private fun prepareRecyclerFocus() {
        recyclerView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        }
    }

    private fun replaceItemDecorations(recycler: RecyclerView, positions: List<PositionalSpacingDecoration.PositionalSpacing>?) {
        // The count is read once and index 0 is removed that many times, because each removal
        // shifts the rest down; with 2 decorations, index 0 is removed twice. A null list leaves
        // the recycler with no decoration.
        repeat(recycler.itemDecorationCount) { recycler.removeItemDecorationAt(0) }
        if (positions != null) {
            recycler.addItemDecoration(PositionalSpacingDecoration(positions))
        }
    }

    private fun addInitialScrollListener(recycler: RecyclerView, model: MenuUiModel, alignTopBottom: Boolean) {
        // Alignment spacing needs the recycler's real height, so it is computed on the next layout
        // pass. The listener then removes itself, so it runs only once per bind.
        recycler.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                oldL: Int,
                oldT: Int,
                oldR: Int,
                oldB: Int
            ) {
                // For example, t = 0 and b = 1080 give 1080 px to split between items and gaps.
                val height: Int = b - t
                val positions = if (alignTopBottom) {
                    computeExpandedPositions(model, height)
                } else {
                    computeCollapsedPositions(model, height)
                }
                replaceItemDecorations(recycler, positions)
                recycler.removeOnLayoutChangeListener(this)
            }
        })
    }

    private fun scrollToInitialPosition(recycler: RecyclerView, model: MenuUiModel) {
        // topBottomAlignPosition takes precedence over bottomAlignSincePosition. The non-null
        // check here is what makes the !! in the compute functions hold.
        when {
            model.topBottomAlignPosition != null -> addInitialScrollListener(
                recycler,
                model,
                alignTopBottom = true
            )
            model.bottomAlignSincePosition != null -> addInitialScrollListener(
                recycler,
                model,
                alignTopBottom = false
            )
            else -> replaceItemDecorations(recycler, model.positionalSpacings)
        }
    }

    private fun createAlphaAnimator(
        target: View,
        show: Boolean,
        isVisibleIfCollapsed: Boolean
    ): ObjectAnimator {
        // The target is 1 when showing, or when the item stays visible while collapsed. Collapsing
        // (show = false) an item with isVisibleIfCollapsed = false fades it to 0.
        val alpha = if (show || isVisibleIfCollapsed) 1f else 0f
        return ObjectAnimator.ofFloat(target, "alpha", alpha).apply {
            duration = getDuration()
        }
    }

    private fun createTitleAlphaAnimator(target: AppCompatTextView, show: Boolean): ObjectAnimator {
        val alpha = if (show) 1f else 0f
        return ObjectAnimator.ofFloat(target, "alpha", alpha).apply {
            duration = getDuration()
        }
    }

    private fun createIconAnimator(
        viewHolder: RecyclerView.ViewHolder,
        show: Boolean
    ): ObjectAnimator {
        // When the binding has no item or menu bound, the icon counts as visible while collapsed
        // and stays at alpha 1. Any other view type throws.
        return when (viewHolder.itemViewType) {
            MenuAdapter.PROFILE_VIEW_TYPE -> {
                val vh = viewHolder as MenuAdapter.ProfileMenuItemViewHolder
                createAlphaAnimator(
                    (vh.binding as AvatarMenuBinding).avatar,
                    show,
                    isVisibleIfCollapsed = (vh.binding as AvatarMenuBinding).menu?.isVisibleIfCollapsed ?: true
                )
            }
            MenuAdapter.MENU_ITEM_VIEW_TYPE -> {
                val vh = viewHolder as MenuAdapter.MenuItemViewHolder
                createAlphaAnimator(
                    (vh.binding as MenuItemBinding).iconView,
                    show,
                    isVisibleIfCollapsed = (vh.binding as MenuItemBinding).item?.isVisibleIfCollapsed ?: true
                )
            }
            else -> throw IllegalArgumentException("Cannot create animation icon for by ${viewHolder.itemViewType}")
        }
    }

    private fun createTitleAnimator(
        viewHolder: RecyclerView.ViewHolder,
        show: Boolean
    ): ObjectAnimator {
        // Titles fade fully in or out with show, whatever the item's isVisibleIfCollapsed.
        return when (viewHolder.itemViewType) {
            MenuAdapter.PROFILE_VIEW_TYPE -> {
                createTitleAlphaAnimator(((viewHolder as MenuAdapter.ProfileMenuItemViewHolder).binding as AvatarMenuBinding).titleText, show)
            }
            MenuAdapter.MENU_ITEM_VIEW_TYPE -> {
                createTitleAlphaAnimator(((viewHolder as MenuAdapter.MenuItemViewHolder).binding as MenuItemBinding).titleView, show)
            }
            else -> throw IllegalArgumentException("Cannot create animation title for by ${viewHolder.itemViewType}")
        }
    }

    private fun handleItemClick(item: MenuItem, clickListener: (MenuItem) -> Unit) {
        // Only items whose click behavior closes the menu start the collapse before the caller's
        // listener runs, and block descendants after it.
        if (item.clickBehavior.closeMenu) animateCollapse(collapse = true)
        clickListener(item)
        if (item.clickBehavior.closeMenu) recyclerView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS)
    }

    private fun collapseMenu() {
        animateCollapse(collapse = true)
        recyclerView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS)
    }

    private fun createAnimatorSet(recycler: RecyclerView, show: Boolean, animationDuration: Long): AnimatorSet {
        // Each index from 0 to childCount − 1 is looked up as an adapter position; positions with
        // no bound holder are dropped.
        val titleAnimators = (0 until recycler.childCount)
            .mapNotNull { recycler.findViewHolderForAdapterPosition(it) }
            .map { viewHolder -> createTitleAnimator(viewHolder, show) }
            .toTypedArray()

        val iconAnimators = (0 until recycler.childCount)
            .mapNotNull { recycler.findViewHolderForAdapterPosition(it) }
            .map { viewHolder -> createIconAnimator(viewHolder, show) }
            .toTypedArray()

        // If no holder was found, an empty AnimatorSet is returned, so the collapse animation only
        // changes the width.
        return if (titleAnimators.isNotEmpty()) {
            AnimatorSet().apply {
                playTogether(*titleAnimators, *iconAnimators)
            }
        } else {
            AnimatorSet()
        }
    }

    /**
     * Adds spacing to the model's base spacings that aligns items from bottomAlignSincePosition to
     * the bottom of the measured height, using the menuSpacing dimension as the gap.
     */
    private fun computeCollapsedPositions(model: MenuUiModel, height: Int): List<PositionalSpacingDecoration.PositionalSpacing> {
        val baseSpacings = model.positionalSpacings.orEmpty()
        return baseSpacings.appendSpacing(
            itemCount = model.items.size,
            itemPosition = model.bottomAlignSincePosition!!,
            gap = resources.getDimensionPixelSize(DimenRes.menuSpacing),
            totalSize = height
        )
    }

    /**
     * Like computeCollapsedPositions, but centred spacing is added around topBottomAlignPosition.
     */
    private fun computeExpandedPositions(model: MenuUiModel, height: Int): List<PositionalSpacingDecoration.PositionalSpacing> {
        val baseSpacings = model.positionalSpacings.orEmpty()
        return baseSpacings.appendCenteredSpacing(
            itemCount = model.items.size,
            itemPosition = model.topBottomAlignPosition!!,
            gap = resources.getDimensionPixelSize(DimenRes.menuSpacing),
            totalSize = height
        )
    }

    private fun requestFocusOnSelectedItem() {
        recyclerView.adapter
            ?.takeIf { it is MenuAdapter }
            ?.let { it as MenuAdapter }
            ?.let {
                // Uses the selected position in every state except EXPANDED, including while
                // animating, and the focused position when expanded. If that holder isn't laid
                // out, no focus is requested.
                if (collapseState != MenuState.EXPANDED) it.getSelectedPosition()
                else it.getFocusedPosition()
            }
            ?.let { position ->
                recyclerView.findViewHolderForAdapterPosition(position)
                    ?.itemView
                    ?.requestFocus()
            }
    }

    private fun setInitialSelection(model: MenuUiModel) {
        // If no item matches selectedItemId, nothing is focused. Otherwise that item's icon is
        // given to the adapter as a deeplink.
        model.items.firstOrNull { it.id == model.selectedItemId }?.let {
            applyDeeplinkToAdapter(it.icon)
        }
    }

    private fun setRecyclerFocusChangeListener(recycler: RecyclerView) {
        recycler.setOnFocusChangeListener { _, hasFocus ->
            Logger.d("[menuFocus] recycler ${hasFocus}")
            // Unblocking must come before requestFocusOnSelectedItem; while descendants are
            // blocked, the child cannot take focus.
            if (hasFocus) {
                recycler.descendantFocusability = FOCUS_BEFORE_DESCENDANTS
                requestFocusOnSelectedItem()
                animateCollapse(collapse = false)
            }
        }
    }

    private fun setUpRecycler(model: MenuUiModel) {
        // Disables the RecyclerView item animator for list changes.
        recyclerView.itemAnimator = null
        prepareRecyclerFocus()
        setupAdapter(recyclerView, model)
        setRecyclerFocusChangeListener(recyclerView)
        // Runs after the adapter is set; in the alignment cases the spacing only appears after the
        // next layout.
        scrollToInitialPosition(recyclerView, model)
    }

    private fun setupMenuItemClicks(clickListener: (MenuItem) -> Unit) {
        // isLeft collapses the menu without calling the caller's listener; any other click goes
        // through handleItemClick.
        menuItemClickListener = { menuItem, isLeft ->
            if (isLeft)
                collapseMenu()
            else
                handleItemClick(menuItem, clickListener)
        }
    }

    private fun setupMenuItemClicksClickOnFocus(clickListener: (MenuItem) -> Unit) {
        menuItemClickListener = { menuItem, _ -> clickListener(menuItem) }
    }

    private fun setupMenuItemDevelopDebugViewLongClicked(clickLongListener: () -> Unit) {
        menuItemDevelopDebugViewLongClicked = { clickLongListener() }
    }

    private fun setupAdapter(recycler: RecyclerView, model: MenuUiModel) {
        val context = recycler.context
        // A new loader with SVG decoding is built on each bind. The request builder is passed
        // unbuilt, with crossfade and the placeholder and error drawables, for the adapter to
        // finish per item.
        val imageLoader = ImageLoader.Builder(context)
            .components { add(SvgDecoder.Factory()) }
            .build()

        val imageRequest = ImageRequest.Builder(context)
            .crossfade(true)
            .placeholder(AgeRatingResources.menuIconPlaceholder)
            .error(AgeRatingResources.menuIconError)

        val adapter = MenuAdapter(
            imageLoader = imageLoader,
            imageRequestBuilder = imageRequest,
            menuItemClickListener = menuItemClickListener,
            menuItemDevelopDebugViewLongClicked = menuItemDevelopDebugViewLongClicked,
            onUserNavigatedOut = onUserNavigatedOut
        )
        adapter.submitList(model.items)

        recycler.adapter = adapter
    }

    /**
     * These default objects make calls made before bind, or with no callback given, do nothing.
     */
    private object NoOpItemClickListener : (MenuItem, Boolean) -> Unit {
        override fun invoke(p1: MenuItem, p2: Boolean): Unit = Unit
    }

    private object NoOpStateListener : (MenuState) -> Unit {
        override fun invoke(p1: MenuState) = Unit
    }

    private object DefaultAnimationEndAction : () -> Unit {
        override fun invoke(): Unit = Unit
    }

    private object EmptyAction : () -> Unit {
        override fun invoke(): Unit = Unit
    }

    /**
     * Non-null only while a collapse or expand is running; animateCollapse returns early while it
     * runs.
     */
    internal var collapseAnimator: AnimatorSet? = null
    var collapseState: MenuState = MenuState.COLLAPSED
        internal set

    var onCollapseStateChanged: (MenuState) -> Unit = NoOpStateListener

    /**
     * Sets the final state without animating and reports it. This needs layoutParams already set,
     * as when the view was added to a parent; otherwise the width assignment fails.
     */
    private fun applyCollapsedWidth() {
        collapseState = MenuState.COLLAPSED
        onCollapseStateChanged(collapseState)
        layoutParams.width = AppResources.getDimensionPixelSize(DimenRes.menuCollapsedWidth)
        requestLayout()
    }


    /**
     * Zwraca pozycję dziecka w RecyclerView na podstawie widoku.
     */
    fun getChildPosition(view: View): Int {
        // Any Throwable is logged and turned into RecyclerView.NO_POSITION (-1).
        return try {
            recyclerView.getChildAdapterPosition(view)
        } catch (io: Throwable) {
            Logger.e(io)
            RecyclerView.NO_POSITION
        }
    }

    fun bind(
        model: MenuUiModel,
        isReattached: Boolean,
        menuItemClickListener: (MenuItem) -> Unit,
        menuItemDevelopDebugViewLongClicked: () -> Unit,
        refreshMenuListener: () -> Unit
    ) {
        // Binding an equal model again does nothing, so callbacks passed with it are ignored too.
        if (model == this.model) return
        this.model = model
        // Click callbacks are stored before setUpRecycler, because setupAdapter reads them when it
        // builds the adapter.
        setupMenuItemClicks(menuItemClickListener)
        setupMenuItemDevelopDebugViewLongClicked(menuItemDevelopDebugViewLongClicked)
        setUpRecycler(model)
        applyCollapsedWidth()
        // On the first attach the model's selected item is focused; on reattach, the caller's
        // refresh callback runs instead.
        if (!isReattached) setInitialSelection(model)
        else refreshMenuListener()
    }

    fun hasFocusedChild(): Boolean {
        return recyclerView.focusedChild != null
    }

    fun applyDeeplinkToAdapter(deeplink: Deeplink, withScaleAnimation: Boolean = true) {
        val adapter = recyclerView.adapter
        if (adapter is MenuAdapter) {
            adapter.focusDeeplink(deeplink, withScaleAnimation)
        }
    }

    /**
     * Animuje szerokość widoku między COLLAPSED i EXPANDED.
     * Nic nie robi, gdy animacja już trwa albo stan docelowy jest już osiągnięty.
     */
    fun animateCollapse(
        collapse: Boolean,
        onAnimationEnd: () -> Unit = DefaultAnimationEndAction
    ) {
        // Returns while an animator runs, when the state already equals the target, or while the
        // state is animating. For example, expanding while EXPANDED changes nothing.
        val targetMode = if (collapse) MenuState.COLLAPSED else MenuState.EXPANDED
        if (collapseAnimator?.isRunning == true) return
        if (collapseState == targetMode || collapseState.isAnimating) return

        collapseAnimator = AnimatorSet()

        val duration = 300L

        // The icon and title fade uses !collapse as show: expanding fades titles in, collapsing
        // fades them out.
        val iconFadeAnimation: AnimatorSet = createAnimatorSet(recyclerView, !collapse, duration)
        val widthAnimation: ValueAnimator = animateWidth(
            from = AppResources.getDimensionPixelSize(if (collapse) DimenRes.menuExpandedWidth else DimenRes.menuCollapsedWidth),
            to = AppResources.getDimensionPixelSize(if (collapse) DimenRes.menuCollapsedWidth else DimenRes.menuExpandedWidth),
            duration = duration
        )

        collapseAnimator!!.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                // COLLAPSING or EXPANDING lets callers and the isAnimating guard see the
                // transition while it plays.
                collapseState = if (collapse) MenuState.COLLAPSING else MenuState.EXPANDING
                onCollapseStateChanged(collapseState)
            }

            override fun onAnimationEnd(animation: Animator) {
                collapseState = if (collapse) MenuState.COLLAPSED else MenuState.EXPANDED
                onCollapseStateChanged(collapseState)
                // The animator is cleared before the caller's callback, so that callback can start
                // a new collapse or expand.
                collapseAnimator!!.removeAllListeners()
                collapseAnimator = null
                onAnimationEnd()
            }

        })
        // playTogether starts both animations at once in either order; the width and the fade use
        // the same 300 ms duration.
        if (collapse) {
            collapseAnimator!!.playTogether(iconFadeAnimation, widthAnimation)
        } else {
            collapseAnimator!!.playTogether(widthAnimation, iconFadeAnimation)
        }
        collapseAnimator!!.start()
    }

    companion object

}
