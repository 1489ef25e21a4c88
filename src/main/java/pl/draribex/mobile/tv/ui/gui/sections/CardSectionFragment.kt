package pl.draribex.mobile.tv.ui.gui.sections

import click.ItemClickHandler
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.cardview.MediaCardView
import catalog.config.CatalogConfig
import epg.presenter.EpgRowConfig
import resources.R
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
import app.binding.bindContent
import app.binding.bindTitle
import logging.Logger
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.ItemContext
import app.catalog.models.MoreItemUiModel
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.catalog.models.LoaderItem
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.draribex.mobile.tv.ui.gui.sections.click.ClickHandlerFactory
import pl.draribex.mobile.tv.ui.presenter.KeshetLiveCardPresenter
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withClickListener
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withFocusListener
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withImageView
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withMargins
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withNotFocusable
import pl.galverex.androidtv.catalog.core.card.modifiers.media.addShimmerPlaceholder
import pl.galverex.androidtv.catalog.core.card.modifiers.media.applyCardShape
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
        return getViewModel<ShowcaseSection> {
            parametersOf(sectionConfig, sectionConfig.viewType, label)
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
        player = createPlayer()?.also {
            view.findViewById<ViewGroup>(R.id.content_frame)?.addView(it)
            // The screen's own card takes the preview area: the catalog's preview is not shown under it.
            (getPreviewView() as? View)?.visibility = View.GONE
        }
    }

    // ── Screen hooks ──────────────────────────────────────────────────────────

    /** The card the screen shows its focused item in, in the preview area (see [createPlayer]). */
    protected var player: MediaCardView? = null
        private set

    /** A card of the screen's own for the preview area; none by default. */
    open fun createPlayer(): MediaCardView? = null

    /** The EPG sections' row and programme presenters and timeline. */
    open fun createLayoutConfig(): EpgRowConfig = super.createEpgConfig()

    override fun createEpgConfig(): EpgRowConfig = createLayoutConfig()

    /** The screen's configuration: menu tab, logo, and the EPG sections' tabs and previews. */
    open fun createDefaultConfig(): CatalogConfig = super.createCatalogConfig()

    override fun createCatalogConfig(): CatalogConfig = createDefaultConfig()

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
        // The handler is reset and dropped here because it holds the context and hidePreview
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
        launcher: ActivityResultLauncher<*>?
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
                        // clearPreview is passed through as hide, so the caller decides whether
                        // the current preview is hidden before this one is shown.
                        setupPreview(item, hide = clearPreview)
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
        mainActivity?.setLogoVisible(catalogConfig.showFloatingLogo)
    }

    /**
     * updateMenuTab alone may leave the tab visible, so a hidden-menu config also forces
     * hideMenuTab and clears the menu-tab flag.
     */
    private fun syncPlaybackUi() {
        mainActivity?.updateMenuTab(
            catalogConfig.showMenuTab,
            catalogConfig.menuMarginNeeded
        )
        mainActivity?.setShouldShowMenuTab(catalogConfig.showMenuTab)
        if (!catalogConfig.showMenuTab) {
            mainActivity?.hideMenuTab()
        }
    }

    private fun resetActivityState() {
        // Leaving this section hands focus back to the menu, since the cards that held it are no
        // longer on screen.
        mainActivity?.requestMenuFocusStatic(requestFocus = true)
        mainActivity?.setShouldShowMenuTab(true)
    }

    private fun hideActivityChrome() {
        // The logo is always turned back on, whatever catalogConfig set in onStart.
        mainActivity?.setLogoVisible(true)
    }

    // ── Click handler setup ───────────────────────────────────────────────────

    private fun setupClickHandler() {
        val factory = ClickHandlerFactory()
        val handler = factory.createHandler(requireContext(), ::hidePreview)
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

    /** Offset of the content guideline in pixels; screens with their own layout override it. */
    open fun getGuidelineOffset(): Int = 0

    /**
     * Sort options visible in the context-menu; override for section-specific filters.
     */
    override fun getSortingTypes(): List<AbstractSortingType> = listOf(
        SortingByProductName(),
        SortingByPrice(),
        SortingByProductAvailability(),
        SortingByFrequentPurchase(),
        SortingByRating()
    )

    // ── Adapter chain ─────────────────────────────────────────────────────────

    override fun initSelectorBuilder() {
        super.initSelectorBuilder()

        // selectorBuilder may be null, in which case the whole chain yields null and that is what
        // selectorBuilder is set to.
        val adapter = selectorBuilder
            ?.addGrid(
                clazz = CatalogItemUiModel2::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.create().withCardListeners(),
                    media            = getDefaultCardConfig(),
                    supportingText   = getDefaultMediaConfig()
                )
            )
            ?.addGrid(
                clazz = LoaderItem::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.create().withNotFocusable(),
                    media            = MediaCardModifier.addShimmerPlaceholder(),
                    supportingText   = LayoutModifier.bindTitle()
                )
            )
            ?.addCarousel(
                clazz = CatalogItemUiModel2::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.create().withCardListeners(),
                    media            = MediaCardModifier.applyCardShape().loadImages(),
                    supportingText   = LayoutModifier.create()
                )
            )
            ?.addCarousel(
                clazz = MoreItemUiModel::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.withCardListeners(),
                    media            = MediaCardModifier.loadImages().addShimmerPlaceholder()
                )
            )
            ?.addList(
                clazz = CatalogItemUiModel2::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.create().withCardListeners(),
                    media            = getDefaultCardConfig(),
                    supportingText   = getDefaultMediaConfig()
                )
            )
            ?.addList(
                clazz = MoreItemUiModel::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.withCardListeners(),
                    media            = MediaCardModifier.addShimmerPlaceholder()
                )
            )
            ?.addText(
                clazz = CatalogItemUiModel2::class.java,
                presenter = KeshetLiveCardPresenter(
                    card                = CardModifier.create().withCardListeners(),
                    media               = MediaCardModifier.applyCardShape().showWhenItemsPresent(),
                    supportingText      = getDefaultMediaConfig(),
                    catalogItemMapper   = createItemMapper(),
                    handleFocusedProgrammeUpdate = { setupPreviewWithDelay(it) },
                    lifecycle           = WeakReference(lifecycle)
                )
            )
            ?.addTile(
                clazz = CatalogItemUiModel2::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier
                        .withMargins(left = Dimens.tileMarginStart, bottom = Dimens.tileMarginBottom)
                        .withImageView()
                        .withCardListeners(),
                    media            = MediaCardModifier.create(),
                    supportingText   = LayoutModifier.bindContent().bindTitle()
                )
            )
            ?.addText(
                clazz = MoreItemUiModel::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.withCardListeners(),
                    media            = MediaCardModifier.addShimmerPlaceholder()
                )
            )
            ?.addHero(
                clazz = CatalogItemUiModel2::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.create().withCardListeners(),
                    media            = getDefaultCardConfig(),
                    supportingText   = getDefaultMediaConfig()
                )
            )
            ?.addHero(
                clazz = MoreItemUiModel::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.withCardListeners(),
                    media            = MediaCardModifier.addShimmerPlaceholder()
                )
            )
            ?.addInfo(
                clazz = CatalogItemUiModel2::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.create().withCardListeners(),
                    media            = getDefaultCardConfig(),
                    supportingText   = getDefaultMediaConfig()
                )
            )
            ?.addInfo(
                clazz = MoreItemUiModel::class.java,
                presenter = AspectRatioCardPresenter(
                    card             = CardModifier.withCardListeners(),
                    media            = MediaCardModifier.addShimmerPlaceholder()
                )
            )

        // Each section layout registers a presenter per model class, so CatalogItemUiModel2 and
        // MoreItemUiModel rows can mix within one grid, carousel, list, text, tile, hero or info
        // section.
        selectorBuilder = adapter
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    open fun CardModifier.withCardListeners(): CardModifier {
        // Clicks go through the indicator click listener with false as the second argument; the
        // item's own action runs through clickItem.
        return withClickListener { _, model ->
            getIndicatorClickListener()?.onItemSelected(model, false)
        }.withFocusListener { _, hasFocus, model ->
            if (!hasFocus) disposeSubscription()
            // Losing focus cancels the pending preview first, so a card the user moved away from
            // never starts one.
            model.notifyListener(hasFocus, model, getIndicatorActionListener())
        }
    }

    companion object
}
