/*
 * Adds extra child views to a MediaCardModifier chain through ViewModifierElement. Unlike the
 * resource elements in the sibling files, it takes an inflate function that builds a view from a
 * parent, and it carries no id. inflateViews fills in bind and unbind functions that do nothing,
 * and addShowMoreView and addShimmerPlaceholder supply the two factories below. The factories
 * color their views from theme attributes, so the parent's context must define those attributes.
 */
@file:Suppress("unused")

package pl.galverex.androidtv.catalog.core.card.modifiers.media

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.color.MaterialColors
import app.catalog.models.CatalogItemUiModel2
import app.card.modifier.MediaCardModifier
import app.card.modifier.createShimmer
import app.card.modifier.ViewModifierElement
import pl.galverex.androidtv.catalog.ColorIds
import app.catalog.util.resolveThemeAttribute

fun MediaCardModifier.inflateViews(
    inflate: (parent: ViewGroup) -> View
): MediaCardModifier {
    return inflateViewsWithBinding(
        inflate = inflate,
        bind = NoopViewGroupBind::bindNoop,
        unbind = NoopViewGroupUnbind::unbindNoop
    )
}

fun MediaCardModifier.inflateViewsWithBinding(
    inflate: (parent: ViewGroup) -> View,
    bind: (parent: ViewGroup, CatalogItemUiModel2) -> Unit,
    unbind: (ViewGroup) -> Unit
): MediaCardModifier {

    return this.combine(
        ViewModifierElement(
            inflate = inflate,
            bind = bind,
            unbind = unbind
        )
    )
}

fun MediaCardModifier.addShowMoreView(): MediaCardModifier {
    return this.inflateViews(
        inflate = ShowMoreViewFactory::createShowMoreView,
    )
}

fun MediaCardModifier.addShimmerPlaceholder(): MediaCardModifier =
    inflateViews(ShimmerViewFactory::createShimmerView)

private object ShowMoreViewFactory {
    fun createShowMoreView(parent: ViewGroup): View {
        // Builds a full-size text view with a centred fixed label, a text appearance resolved from
        // the theme and surface colors read from the parent.
        return AppCompatTextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            text = "Show more"
            gravity = Gravity.CENTER
            setTextAppearance(
                context.resolveThemeAttribute(ColorIds.textAppearanceMedium)
            )
            // MaterialColors.getColor throws when the attribute is missing from the theme, so a
            // theme without onSurface or surfaceContainerHighest fails here.
            setTextColor(MaterialColors.getColor(parent, ColorIds.onSurface))
            setBackgroundColor(MaterialColors.getColor(parent, ColorIds.surfaceContainerHighest))
        }
    }
}

private object ShimmerViewFactory {
    fun createShimmerView(parent: ViewGroup): View {
        // The plain child fills the shimmer layout and supplies the colored surface shown under
        // the shimmer.
        val view = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(MaterialColors.getColor(this, ColorIds.surfaceContainerHighest))
        }

        return ShimmerFrameLayout(parent.context).also {
            it.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.addView(view)
            // Shimmer settings come from the shared createShimmer helper and are applied after the
            // child is added.
            it.setShimmer(createShimmer())
        }
    }
}

private object NoopViewGroupBind {
    @Suppress("UNUSED_PARAMETER")
    fun bindNoop(parent: ViewGroup, model: CatalogItemUiModel2) = Unit
}

private object NoopViewGroupUnbind {
    @Suppress("UNUSED_PARAMETER")
    fun unbindNoop(parent: ViewGroup) = Unit
}
