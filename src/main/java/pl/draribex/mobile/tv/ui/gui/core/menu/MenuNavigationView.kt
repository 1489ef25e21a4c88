/*
 * Hosts a side menu and a content pane inside a ConstraintLayout, with the menu pinned to the
 * top-start edge and drawn over the content. The content's start margin, set through
 * applyConstraints, leaves room for the collapsed menu. The menu reports collapse-state changes to
 * a callback, which moves focus between the two panes, fades a dimming overlay over the content,
 * and swaps the menu background between collapsed and expanded variants, each chosen for RTL or
 * LTR. The init block must run setCustomAttributes before buildLayout, because both panes must
 * exist before the layout and the callback use them.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ids.AgeRatingResources
import app.ids.ButtonResources
import app.ids.DimenRes
import app.NavigationViewStyleable
import app.ids.ResourceIds
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RtlHelper

class MenuNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts with the collapsed background; XML attributes or later collapse states may replace
     * it.
     */
    val menu: MenuView = MenuView(context).apply {
        id = ResourceIds.menuNavigationMenu
        setPaddingRelative(
            resources.getDimensionPixelSize(DimenRes.menuPaddingStart),
            resources.getDimensionPixelSize(DimenRes.menuPaddingTop),
            0,
            resources.getDimensionPixelSize(DimenRes.menuPaddingBottom)
        )
        background = ContextCompat.getDrawable(
            context,
            if (RtlHelper.isRtl()) AgeRatingResources.menuCollapsedBackgroundRtl else AgeRatingResources.menuCollapsedBackground
        )
    }
    val content: FrameLayout = FrameLayout(context).apply {
        id = ResourceIds.menuNavigationContent
    }

    /**
     * Read back when the menu reaches COLLAPSED, so the stored margin choice is reapplied after
     * each collapse.
     */
    var shouldAddMenuMargin: Boolean = true
    /**
     * Only direct assignment changes this field; updateMenuTab takes a parameter with the same
     * name but does not store it.
     */
    var shouldShowMenuTab: Boolean = true

    /**
     * True for both GONE and INVISIBLE, because isVisible checks only for VISIBLE.
     */
    val isMenuHidden: Boolean
        get() = !menu.isVisible

    init {
        setCustomAttributes(attrs)
        buildLayout()
        setupCollapseStateHandler()
        // Lets the platform animate the menu appearing or disappearing when updateMenuTab toggles
        // its visibility.
        setLayoutTransition(LayoutTransition())
    }

    fun notifyUserNavigatedOut() = menu.onUserNavigatedOut()

    fun updateMenuTab(shouldShowMenuTab: Boolean, shouldAddMenuMargin: Boolean) {
        this.shouldAddMenuMargin = shouldAddMenuMargin
        if (menu.isVisible != shouldShowMenuTab) {
            menu.visibility = if (shouldShowMenuTab) VISIBLE else GONE
        }
        // The field was just set to the new flag, so both branches pass that same value.
        if (shouldShowMenuTab && shouldAddMenuMargin) applyConstraints(shouldAddMenuMargin = true)
        else applyConstraints(shouldAddMenuMargin = this.shouldAddMenuMargin)
    }

    private fun setCustomAttributes(attrs: AttributeSet?) {
        // With no XML attributes, the panes keep their code defaults.
        attrs ?: return
        context.obtainStyledAttributes(attrs, NavigationViewStyleable.NavigationView).apply {
            try {
                getDrawable(NavigationViewStyleable.NavigationView_menuBackground)?.let { menu.background = it }
                getDrawable(NavigationViewStyleable.NavigationView_contentBackground)?.let { content.background = it }
            } finally {
                // The styled attribute array is released even when reading a drawable throws.
                recycle()
            }
        }
    }

    private fun buildLayout() {
        // Content is added first so the menu, as the later child, is drawn on top of it.
        addView(content, ViewGroup.MarginLayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_PARENT))
        addView(menu, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_PARENT))
        applyConstraints(shouldAddMenuMargin = true)
    }

    private fun setupCollapseStateHandler() {
        // Dims the content while the menu is expanding
        val transitionDrawable = TransitionDrawable(
            arrayOf<Drawable>(
                ColorDrawable(Color.TRANSPARENT),
                ColorDrawable(context.getColor(ButtonResources.menuExpandedContentOverlay))
            )
        )
        // Focus rules below keep D-pad focus inside whichever pane is opening while the animation
        // runs.
        menu.onCollapseStateChanged = { collapseState ->
            when (collapseState) {
                MenuState.EXPANDING -> {
                    menu.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                    // Blocks focus from entering the content while the menu slides open.
                    content.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                    // The same TransitionDrawable is reused across state changes, so reversing it
                    // later fades this overlay back to transparent.
                    content.foreground = transitionDrawable
                    // Fades from transparent to the overlay colour over 300 ms.
                    transitionDrawable.startTransition(300)
                    menu.requestFocus()
                }
                MenuState.COLLAPSING -> {
                    menu.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                    content.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                    // The overlay stays set as the foreground; only its fade is reversed.
                    transitionDrawable.reverseTransition(300)
                    content.requestFocus()
                }

                MenuState.EXPANDED -> {
                    menu.background = ContextCompat.getDrawable(
                        context,
                        if (RtlHelper.isRtl()) AgeRatingResources.menuExpandedBackgroundRtl else AgeRatingResources.menuExpandedBackground
                    )
                    menu.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                    content.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                    menu.requestFocus()
                }
                MenuState.COLLAPSED -> {
                    menu.background = ContextCompat.getDrawable(
                        context,
                        if (RtlHelper.isRtl()) AgeRatingResources.menuCollapsedBackgroundRtl else AgeRatingResources.menuCollapsedBackground
                    )
                    menu.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                    content.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                    content.requestFocus()
                    // Reapplies visibility and margin from the stored fields.
                    updateMenuTab(shouldShowMenuTab, shouldAddMenuMargin)
                }
                else -> Unit
            }
        }
    }

    private fun applyConstraints(shouldAddMenuMargin: Boolean) {
        ConstraintSet().apply {
            // Cloning keeps the children's existing constraints, so only the connections below
            // change.
            clone(this@MenuNavigationView)
            connect(menu.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
            connect(menu.id, ConstraintSet.START, id, ConstraintSet.START)
            connect(
                content.id,
                ConstraintSet.START,
                id,
                ConstraintSet.START,
                if (shouldAddMenuMargin) AppResources.getDimensionPixelSize(DimenRes.menuContentMarginStart) else 0
            )
            connect(content.id, ConstraintSet.END, id, ConstraintSet.END)
        }.applyTo(this)
    }
}
