package pl.draribex.mobile.tv.ui.gui.sections

import click.ItemClickHandler
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.catalog.card.AspectRatioCardPresenter
import app.cardview.VideoPreviewParams
import app.menu.Deeplink
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import layout.textOf
import layout.tileLayout
import layout.tileText
import logging.Logger
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.ItemContext
import app.catalog.models.MoreItemUiModel
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import pagination.PaginationItem
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.draribex.mobile.tv.ui.gui.sections.click.ClickHandlerFactory
import pl.draribex.mobile.tv.ui.presenter.LiveCardPresenter
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withClickListener
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withFocusListener
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withImageView
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withMargins
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withNotFocusable
import pl.galverex.androidtv.catalog.core.card.modifiers.media.addShimmerPlaceholder
import pl.galverex.androidtv.catalog.core.card.modifiers.media.applyCardShape
import pl.galverex.androidtv.catalog.core.card.modifiers.media.inflateViewsWithBinding
import pl.galverex.androidtv.catalog.core.card.modifiers.media.loadImages
import pl.galverex.androidtv.catalog.core.card.modifiers.media.showWhenItemsPresent
import pl.galverex.androidtv.catalog.sections.AbstractCatalogSectionFragment
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel
import resources.Dimens
import section.SectionViewType
import app.catalog.util.AbstractSortingType
import sorting.SortingByFrequentPurchase
import sorting.SortingByPrice
import sorting.SortingByProductAvailability
import sorting.SortingByProductName
import sorting.SortingByRating

/**
 * Fragment displaying a catalog section with cards
 */
open class CardSectionFragment : AbstractCatalogSectionFragment<Deeplink>() {

    override fun createPresenter(sectionType: SectionViewType): CatalogSectionViewModel {
        return getViewModel(null, CardSectionViewModel::class) {
            parametersOf(getSectionConfig(), getSectionConfig().identifier, label)
        }
    }

    /**
     * An absent "label" argument becomes an empty string, not null.
     */
    protected val label: String by lazy { arguments?.getString("label") ?: "" }

    var cardActions: ItemClickHandler? = null
        private set
    private var previewSubscription: Disposable? = null

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click handler must exist before super.onViewCreated, which may build the adapter
        // chain whose listeners route clicks through cardActions.
        setupClickHandler()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        syncActivityState()
        syncPlaybackUi()
    }

    /**
     * Activity chrome is restored before super.onStop so the next screen starts with the logo
     * shown and the menu tab allowed again.
     */
    override fun onStop() {
        hideActivityChrome()
        resetActivityState()
        super.onStop()
    }

    override fun onDestroyView() {
        // The delayed preview callback touches the view on the main thread, so it is cancelled
        // before the view is gone.
        disposeSubscription()
        // The handler is reset and dropped here because it holds the context and destroyPreview
        // from this view's lifetime; a new one is made in onViewCreated.
        cardActions?.reset()
        cardActions = null
        super.onDestroyView()
    }

    // ── Item click ────────────────────────────────────────────────────────────

    override fun clickItem(
        item: CatalogItemUiModel2,
        itemView: VideoPreviewParams?,
        startActivity: ItemContext?,
        anim: Boolean,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        Logger.log("${item.deeplink} ${item.id}")
        // A pending preview is cancelled before the click is handled, so it cannot appear on top
        // of whatever the click opens.
        disposeSubscription()
        cardActions?.clickItem(item, itemView, startActivity)
    }

    // ── Preview handling ──────────────────────────────────────────────────────

    fun setupPreviewWithDelay(item: CatalogItemUiModel2?, clearPreview: Boolean = false) {
        // Each new focus cancels the pending preview, so only the item that keeps focus for the
        // full delay gets shown; rapid scrolling starts no previews.
        disposeSubscription()
        // The preview is shown only after the item has kept focus for 750 ms
        previewSubscription =
            Single.just(true)
                .subscribeOn(Schedulers.io())
                .delay(750L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // clearPreview is passed through as triggerImmediate, so the caller
                        // decides whether the preview replaces the current one at once.
                        showPreview(item, triggerImmediate = clearPreview)
                    },
                    Logger::e
                )
    }

    /**
     * Disposing an already disposed or finished subscription is a no-op, so this is called freely
     * from focus loss, clicks and view teardown.
     */
    private fun disposeSubscription() {
        previewSubscription?.dispose()
    }

    // ── Activity state ────────────────────────────────────────────────────────

    /** Fragment housed inside [MainActivity]. */
    private val mainActivity get() = requireActivity() as? MainActivity

    private fun syncActivityState() {
        mainActivity?.setLogoVisible(lazyConfig.isLogoVisible)
    }

    /**
     * updateMenuTab alone may leave the tab visible, so a hidden-menu config also forces
     * hideMenuTab and clears shouldShowMenuTab.
     */
    private fun syncPlaybackUi() {
        mainActivity?.updateMenuTab(
            lazyConfig.isMenuVisible,
            lazyConfig.isTabVisible
        )
        mainActivity?.shouldShowMenuTab = lazyConfig.isMenuVisible
        if (!lazyConfig.isMenuVisible) {
            mainActivity?.hideMenuTab()
        }
    }

    private fun resetActivityState() {
        // Leaving this section hands focus back to the menu, since the cards that held it are no
        // longer on screen.
        mainActivity?.requestMenuFocusStatic(requestFocus = true)
        mainActivity?.shouldShowMenuTab = true
    }

    private fun hideActivityChrome() {
        // The logo is always turned back on, whatever lazyConfig set in onStart.
        mainActivity?.setLogoVisible(true)
    }

    // ── Click handler setup ───────────────────────────────────────────────────

    private fun setupClickHandler() {
        val factory = ClickHandlerFactory()
        val handler = factory.createHandler(requireContext(), ::destroyPreview)
        handler.selectedFilter = ::handleClickByDeeplinkFromItem
        cardActions = handler
    }

    /**
     * A null deeplink is ignored; nothing opens.
     */
    fun handleClickByDeeplinkFromItem(value: Deeplink?) {
        value?.let { args ->
            mainActivity?.openWebUrl(args)
        }
    }

    open fun getDefaultCardConfig(): MediaCardModifier = MediaCardModifier.create()

    open fun getDefaultMediaConfig(): LayoutModifier = LayoutModifier.create()

    /**
     * Sort options visible in the context-menu; override for section-specific filters.
     */
    override fun getSortingOptions(): List<AbstractSortingType> = listOf(
        SortingByProductName(),
        SortingByPrice(),
        SortingByProductAvailability(),
        SortingByFrequentPurchase(),
        SortingByRating()
    )

    // ── Adapter chain ─────────────────────────────────────────────────────────

    override fun buildAdapterChain() {
        super.buildAdapterChain()

        // sectionsBuilder may be null, in which case the whole chain yields null and that is what
        // setSectionAdapter receives.
        val adapter = sectionsBuilder
            ?.addGrid(
                CatalogItemUiModel2::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.create().withCardListeners(),
                    cardConfig       = getDefaultCardConfig(),
                    mediaConfig      = getDefaultMediaConfig()
                )
            )
            ?.addGrid(
                PaginationItem::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.create().withNotFocusable(),
                    cardConfig       = MediaCardModifier.inflateViewsWithBinding(),
                    mediaConfig      = LayoutModifier.textOf()
                )
            )
            ?.addCarousel(
                CatalogItemUiModel2::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.create().withCardListeners(),
                    cardConfig       = MediaCardModifier.applyCardShape().loadImages(),
                    mediaConfig      = LayoutModifier.create()
                )
            )
            ?.addCarousel(
                MoreItemUiModel::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.withCardListeners(),
                    cardConfig       = MediaCardModifier.loadImages().addShimmerPlaceholder()
                )
            )
            ?.addList(
                CatalogItemUiModel2::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.create().withCardListeners(),
                    cardConfig       = getDefaultCardConfig(),
                    mediaConfig      = getDefaultMediaConfig()
                )
            )
            ?.addList(
                MoreItemUiModel::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.withCardListeners(),
                    cardConfig       = MediaCardModifier.addShimmerPlaceholder()
                )
            )
            ?.addText(
                CatalogItemUiModel2::class.java,
                LiveCardPresenter(
                    cardModifier        = CardModifier.create().withCardListeners(),
                    mediaVisibility     = MediaCardModifier.applyCardShape().showWhenItemsPresent(),
                    mediaConfig         = getDefaultMediaConfig(),
                    presenterParams     = getPresenterConfig(),
                    onFocusPreview      = ::setupPreviewWithDelay,
                    dependencies        = WeakReference(lifecycle)
                )
            )
            ?.addTile(
                CatalogItemUiModel2::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier
                        .withMargins(start = Dimens.tileMarginStart, bottom = Dimens.tileMarginBottom)
                        .withImageView()
                        .withCardListeners(),
                    cardConfig       = MediaCardModifier.create(),
                    mediaConfig      = LayoutModifier.tileLayout().tileText()
                )
            )
            ?.addText(
                MoreItemUiModel::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.withCardListeners(),
                    cardConfig       = MediaCardModifier.addShimmerPlaceholder()
                )
            )
            ?.addHero(
                CatalogItemUiModel2::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.create().withCardListeners(),
                    cardConfig       = getDefaultCardConfig(),
                    mediaConfig      = getDefaultMediaConfig()
                )
            )
            ?.addHero(
                MoreItemUiModel::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.withCardListeners(),
                    cardConfig       = MediaCardModifier.addShimmerPlaceholder()
                )
            )
            ?.addInfo(
                CatalogItemUiModel2::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.create().withCardListeners(),
                    cardConfig       = getDefaultCardConfig(),
                    mediaConfig      = getDefaultMediaConfig()
                )
            )
            ?.addInfo(
                MoreItemUiModel::class.java,
                AspectRatioCardPresenter(
                    cardModifier     = CardModifier.withCardListeners(),
                    cardConfig       = MediaCardModifier.addShimmerPlaceholder()
                )
            )

        // Each section layout registers a presenter per model class, so CatalogItemUiModel2 and
        // MoreItemUiModel rows can mix within one grid, carousel, list, text, tile, hero or info
        // section.
        setSectionAdapter(adapter)
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    open fun CardModifier.withCardListeners(): CardModifier {
        // Clicks go through tileFocusHandler with false as the second argument; the item's own
        // action runs through clickItem.
        return withClickListener { _, model ->
            tileFocusHandler?.onItemSelected(model, false)
        }.withFocusListener { _, hasFocus, model ->
            if (!hasFocus) disposeSubscription()
            // Losing focus cancels the pending preview first, so a card the user moved away from
            // never starts one.
            model.notifyListener(hasFocus, model, epgListener)
        }
    }

    companion object
}
