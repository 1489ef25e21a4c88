package pl.draribex.mobile.tv.ui.gui.bundles

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import pagination.CardPresenter
import app.catalog.model2.BundleCarouselSection
import clicks.ItemClickAction
import content.CatalogItem
import app.content.ContentItem
import app.catalog.model.ImageUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import items.BundleItemUiModel
import java.util.concurrent.TimeUnit
import layouts.forEpgLayout
import layouts.withIndicator
import layouts.withPreviewArea
import logging.Logger
import mapper.CatalogItemMapper
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.domain.model.WebUrl
import pl.draribex.mobile.tv.ui.exception.EmptyViewException
import pl.draribex.mobile.tv.ui.gui.sections.click.ClickHandlerFactory
import pl.draribex.mobile.tv.ui.gui.sections.toAspectRatio
import pl.draribex.mobile.tv.ui.gui.sections.toCatalogItemsList
import pl.draribex.mobile.tv.utils.hasItems
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.CatalogGridFragment
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withClickListener
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withFocusListener
import pl.galverex.androidtv.catalog.core.card.modifiers.card.removeClickAction
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withMargins
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withSize
import pl.galverex.androidtv.catalog.core.card.modifiers.media.bindImages
import pl.galverex.androidtv.catalog.core.card.modifiers.media.forEpg
import pl.galverex.androidtv.catalog.core.card.modifiers.media.forShowMore
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withChannelInfo
import pl.galverex.androidtv.catalog.core.card.modifiers.media.loadImages
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withLiveBadge
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withLiveOverlay
import pl.galverex.androidtv.catalog.core.card.modifiers.media.bindDefaultProgress
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withTitle
import app.catalog.models.CatalogItemType
import pl.galverex.androidtv.catalog.model.CatalogItemUiModel
import pl.galverex.androidtv.catalog.model.ClickOrigin
import app.catalog.models.MoreItemUiModel
import app.catalog.models.PreviewType
import pl.galverex.androidtv.catalog.model.SectionUiModel
import pl.galverex.androidtv.catalog.model.oneline.OneLineSectionUiModel
import pl.galverex.androidtv.catalog.model.oneline.OneLineWithIndicatorSmallSectionUiModel
import pl.galverex.androidtv.catalog.presenter.SmallIndicatorPresenter
import pl.galverex.androidtv.catalog.sections.toHeaderIndicators
import pl.galverex.androidtv.catalog.ui.ShimmerImageView
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor
import presenters.SectionRows.SingleSectionBuilder
import screen.CatalogView
import tracking.ClickSource
import sizing.BundleRowLayouts
import theme.R
import uimodels.IconItemUiModel
import uimodels.ImageItemUiModel
import util.ResourceUris
import util.mapLabels
import views.DisplayView

const val BUNDLES_AVAILABLE = "BUNDLES_AVAILABLE"

class BundlesFragment : CatalogGridFragment<WebUrl>() {

    companion object {
        /**
         * Returns a new instance of [BundlesFragment] with the given bundles configuration.
         */
        fun newInstance(listIds: BundlesListConfig?): BundlesFragment = BundlesFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BUNDLES_AVAILABLE, listIds)
            }
        }
    }

    // region biz-logic

    private val viewModel: BundlesViewModel by viewModel()

    private var bundlesArgs: BundlesListConfig? = null

    private var bundlesSubscription: Disposable? = null
    private var sectionsSubscription: Disposable? = null

    private var selectedItem: CatalogItemUiModel<*>? = null
    private var selectedPosition = 0

    private var previewPlayer: ItemClickAction? = null

    // endregion biz-logic

    // region lifecycle

    override fun hasFocusMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the fragment was created without newInstance; requestBundles then receives
        // null list ids.
        bundlesArgs = arguments?.getParcelable(BUNDLES_AVAILABLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handler holds the context it was created with, so it is dropped with the view and
        // rebuilt in onViewCreated.
        previewPlayer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the request, so a result delivered at once is not missed.
        observeViewModel()
        initPreviewPlayer()
        viewModel.requestBundles(bundlesArgs?.listIds)
    }

    // endregion lifecycle

    // region view

    override fun createView(): CatalogView = DisplayView(requireContext(), null, 0)

    private fun observeViewModel() {
        viewModel.bundleSectionsLiveData.observe(viewLifecycleOwner) {
            it.renderBundleFor(itemMapper)
        }
        viewModel.errorsLiveData.observe(viewLifecycleOwner) {
            hideLoading()
            showError(it)
        }
    }

    private fun BundleCarouselSection.renderBundleFor(mapper: CatalogItemMapper) {
        // Any earlier render or section load still in flight is cancelled, so a stale result can't
        // overwrite the rows built from this section.
        disposeSubscriptions()

        // An empty carousel goes straight to the empty view; subscribeBundles reads the first
        // adapter item and would fail on an empty list.
        if (items.isEmpty()) {
            showEmptyView()
        } else {
            subscribeBundles(mapper)
        }
    }

    private fun BundleCarouselSection.subscribeBundles(mapper: CatalogItemMapper) {
        bundlesSubscription = Observable.just(this).subscribeOn(Schedulers.io())
            .map { createBundleSection(it, mapper) }
            .map(::firstBundleToSection)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (section, bundleSections) ->
                if (bundleSections.isNotEmpty() && bundleSections.first().adapter.hasItems()) {
                    // The header row goes first, then the bundle's content rows in reverse order
                    // of how sectionsFor grouped them.
                    val items = listOf(section) + bundleSections.reversed()

                    setItems(items, null)

                    section.selectedItem?.let {
                        selectedItem = it

                        showPreview(selectedItem, false)
                    }

                    // Recording the first bundle's position here stops onItemToggled from
                    // reloading its sections when that same bundle first gets focus.
                    selectedPosition = bundleSections.first().position
                } else {
                    // With no bundle content, only the header row is shown, so the screen keeps
                    // its carousel instead of falling back to the empty view.
                    setItems(listOf(section), null)
                }
            }, { error ->
                Logger.error(error)
                showEmptyView()
            })
    }

    private fun loadBundleSections(bundle: BundleItemUiModel) {
        // Each call replaces the reference without disposing the previous subscription; only
        // disposeSubscriptions, called on a new carousel, cancels it.
        sectionsSubscription = Observable.just(bundle).subscribeOn(Schedulers.io())
            .delay(750L, TimeUnit.MILLISECONDS)
            .map { sectionsFor(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                currentSectionList.run {
                    // currentSectionList is rebuilt from the grid on every read, so this adds the
                    // new rows to a fresh copy holding only the header, and the old bundle's rows
                    // are dropped.
                    addAll(list)

                    // The grid is replaced with the header plus the focused bundle's rows.
                    setItems(this)
                }
            }, { error ->
                Logger.error(error)
                showEmptyView()
            })
    }

    /** Rows of the grid with only the first (header) row kept. */
    private val currentSectionList: MutableList<SectionUiModel>
        get() {
            val sections = mutableListOf<SectionUiModel>()
            // get(0) is reached only when the adapter list can be read; an adapter that exists but
            // holds no rows makes it throw.
            val header = rowsAdapter?.unmodifiableList<SectionUiModel>()?.toMutableList()?.get(0)
            if (header != null) {
                sections.add(header)
            }
            return sections
        }

    /**
     * Rows are cleared and loading stopped before the error is posted; the errors observer then
     * hides loading and shows the EmptyViewException.
     */
    private fun showEmptyView() {
        clearRows()
        stopLoading()
        // Posting to errorsLiveData routes the empty state through the same path as real errors.
        // Setting value directly needs the main thread, which the observeOn calls before each
        // caller provide.
        viewModel.errorsLiveData.value = EmptyViewException()
    }

    private fun disposeSubscriptions() {
        bundlesSubscription?.dispose()
        sectionsSubscription?.dispose()
    }

    private fun initPreviewPlayer() {
        previewPlayer = ClickHandlerFactory().createHandler(requireContext(), ::destroyPreview)
    }

    /**
     * Adds the small-indicator section type used for the bundle carousel header on top of the base
     * sections.
     */
    override fun buildRowSetup(): SingleSectionBuilder = super.buildRowSetup()
        .addSection(
            modelClass = OneLineWithIndicatorSmallSectionUiModel::class.java,
            presenter = SmallIndicatorPresenter(listener = catalogListener)
        )

    override fun buildAdapterChain() {
        super.buildAdapterChain()

        // Binder for constraint-layout cards; not registered with any presenter.
        val constraintCardBinder = { view: ConstraintLayout, model: CatalogItemUiModel<*> ->
            val previousListener = view.onFocusChangeListener
            view.setOnFocusChangeListener { focusedView, hasFocus ->
                previousListener.onFocusChange(focusedView, hasFocus)
                // The listener set before this binding still runs first, so focus handling from
                // the presenter is kept.
                model.onFocusChanged(hasFocus, model, focusHandler)
            }
            view.setOnClickListener {
                itemClickListener?.onItemSelected(model, false)
            }
        }

        val sectionAdapter = buildSectionsBuilder()
            ?.addDefault(
                modelClass = CatalogItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.create()
                )
            )
            ?.addDefault(
                modelClass = ContentItem::class.java,
                presenter = CardPresenter(
                    CardModifier.create().removeClickAction(),
                    MediaCardModifier.forEpg(),
                    LayoutModifier.forEpgLayout()
                )
            )
            ?.addCarousel(
                modelClass = CatalogItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.loadImages().withTitle(),
                    LayoutModifier.create()
                )
            )
            ?.addCarousel(
                modelClass = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.withTitle().forShowMore()
                )
            )
            ?.addElasticRow(
                modelClass = CatalogItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.create()
                )
            )
            ?.addElasticRow(
                modelClass = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.forShowMore()
                )
            )
            ?.addLive(
                modelClass = CatalogItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.withCardImage().withChannelInfo().bindDefaultProgress().withLiveBadge()
                        .withLiveOverlay(),
                    LayoutModifier.create()
                )
            )
            ?.addLivePreview(
                modelClass = CatalogItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withSize(width = R.dimen.card_preview_width, margin = R.dimen.card_preview_margin)
                        .withMargins()
                        .withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.withPreviewArea().withIndicator()
                )
            )
            ?.addLive(
                modelClass = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.forShowMore()
                )
            )
            ?.addFocusSide(
                modelClass = CatalogItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.create()
                )
            )
            ?.addFocusSide(
                modelClass = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.forShowMore()
                )
            )
            ?.addVertical(
                modelClass = CatalogItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.create()
                )
            )
            ?.addVertical(
                modelClass = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.forShowMore()
                )
            )

        setSectionAdapter(sectionAdapter)
    }

    private fun CardModifier.withClickAndFocus(): CardModifier =
        withClickListener { _, model: CatalogItemUiModel<*> ->
            itemClickListener?.onItemSelected(model, false)
        }.withFocusListener { _, hasFocus: Boolean, model: CatalogItemUiModel<*> ->
            model.onFocusChanged(hasFocus, model, focusHandler)
        }

    private fun MediaCardModifier.withCardImage(): MediaCardModifier =
        bindImages { view: ShimmerImageView, model: CatalogItemUiModel<*> ->
            if (model is ImageItemUiModel && model.images.imageUrl.isNotEmpty()) {
                view.loadImageFor(Uri.parse(model.images.imageUrl))
            } else if (model is IconItemUiModel) {
                view.loadImageFor(model.images.iconUri)
                // The drawable is cleared right after the icon load is started; whether the icon
                // shows depends on loadImageFor setting it later.
                view.setImageDrawable(null)
            } else {
                // Fallback for models that are neither image nor icon items, or image items with
                // an empty URL.
                view.setCardImage(model.type, model.images.iconUri)
            }
        }

    private fun ShimmerImageView.setCardImage(type: CatalogItemType, uri: Uri, drawable: Drawable? = null) {
        // Live and DVB live cards get no image from here; any drawable already on the view is
        // cleared.
        if (type != CatalogItemType.LIVE && type != CatalogItemType.DVB_LIVE) {
            loadImageFor(
                uri,
                placeholderDrawable = drawable,
                scaleType = if (!type.isBundleFeature() && type != CatalogItemType.BANNER) {
                    ImageView.ScaleType.CENTER_CROP
                } else {
                    ImageView.ScaleType.CENTER
                }
            )
        } else {
            setImageDrawable(null)
        }
    }

    override val itemMapper: CatalogItemMapper
        get() = object : CatalogItemMapper {
            override fun map(
                item: CatalogItem,
                position: Int,
                sectionPosition: Int,
                sectionSize: Int,
                sectionTitle: String?,
                previewType: PreviewType
            ): CatalogItemUiModel<*> {
                val id = item.id
                val type = item.type
                val data = item.data as? WebUrl
                // iconResId always returns null in this class, so every mapped item gets Uri.EMPTY
                // as its icon.
                val images = ImageUiModel(iconUri(item.type), Uri.EMPTY, item.imageUrl)
                val count = item.count
                val isLocked = item.isLocked
                val labels = mapLabels(item.labels)
                val status = item.status
                val year = item.year
                val title = item.title
                val description = item.description
                val progress = item.progress
                val badge = item.badge
                val ageRating = item.ageRating
                val isAvailable = item.isAvailable
                val payload = item.payload
                val isFavorite = item.isFavorite
                val link = item.link?.let { Uri.parse(it) }
                return CatalogItemUiModel(
                    position, id, type, data, images, count, isLocked, year, title, description, progress,
                    badge, labels, status, ageRating, isAvailable, payload, sectionPosition, sectionSize,
                    previewType, isFavorite, link, sectionTitle
                )
            }

            // Bundle feature types count as special items; sectionsFor also groups them into the
            // single SPECIAL_SERVICE row.
            override fun isSpecialItem(item: CatalogItem): Boolean = item.type.isBundleFeature()
        }

    override fun onItemClicked(
        item: CatalogItemUiModel<*>,
        source: ClickSource?,
        origin: ClickOrigin?,
        fromPlayer: Boolean,
        launcher: ActivityResultLauncher<*>?
    ) {
        Logger.debug("${item.payload} ${item.id}")
        previewPlayer?.handleClick(item, source, origin)
    }

    override val catalogListener: CatalogActionListener
        get() = object : CatalogActionListener {

            override fun onItemToggled(isFocused: Boolean, catalogItemUiModel: CatalogItemUiModel<*>) {
                onItemFocused(catalogItemUiModel)

                updatePreview(isFocused, catalogItemUiModel)

                // New sections load only when focus lands on a different position, so moving focus
                // back and forth on one bundle does not reload its rows.
                if (isFocused && selectedPosition != catalogItemUiModel.position) {
                    // Assumes every item reported by this listener is a BundleItemUiModel; any
                    // other model throws ClassCastException here.
                    loadBundleSections(catalogItemUiModel as BundleItemUiModel)
                }

                // Updated on focus loss too, so the next focus on the same item is treated as
                // unchanged.
                selectedPosition = catalogItemUiModel.position
            }

            override fun onItemDismissed(catalogItemUiModel: CatalogItemUiModel<*>) {
                onDetailsRequested(catalogItemUiModel)
            }
        }

    // endregion view

    // region data

    private fun iconResId(type: CatalogItemType): Int? = null

    private fun iconUri(type: CatalogItemType): Uri =
        iconResId(type)?.let { ResourceUris.uriOf(it) } ?: Uri.EMPTY

    private fun firstBundleToSection(bundlesSection: OneLineWithIndicatorSmallSectionUiModel) =
        bundlesSection to sectionsFor(bundlesSection.adapter.get(0) as BundleItemUiModel)

    private fun sectionsFor(firstBundleOnList: BundleItemUiModel?): List<OneLineSectionUiModel> {
        val groupedItems = firstBundleOnList?.items
            ?.map { it as CatalogItemUiModel<WebUrl> }
            ?.groupBy { item ->
                if (item.type.isBundleFeature()) {
                    // All bundle feature types share one group, so they appear together in one row
                    // whatever their exact type.
                    CatalogItemType.SPECIAL_SERVICE
                } else {
                    item.type
                }
            }

        val sections = ArrayList<OneLineSectionUiModel>()
        if (groupedItems != null) {
            for ((type, items) in groupedItems) {
                // spanFor returns a pair of row count and column count for the type; the row
                // height is worked out from both.
                val rows = BundleRowLayouts.spanFor(type).first
                val columns = BundleRowLayouts.spanFor(type).second
                // Safe to force here: groupedItems is non-null only when firstBundleOnList is
                // non-null. Every row takes the bundle's position, so all rows of one bundle share
                // it.
                val position = firstBundleOnList!!.position
                val title = BundleRowLayouts.titleFor(type)
                val rowHeight = gridView.rowHeight(rows, columns)
                val adapter = ArrayObjectAdapter(sectionItemsPresenter).apply {
                    setItems(items, null)
                }
                val itemSize = gridView.itemSize
                sections.add(
                    OneLineSectionUiModel(position, true, title, rowHeight, rows, columns, itemSize, adapter)
                )
            }
        }
        return sections
    }

    private fun createBundleSection(
        bundleSection: BundleCarouselSection,
        catalogItemMapper: CatalogItemMapper
    ): OneLineWithIndicatorSmallSectionUiModel {
        val title = bundleSection.title
        val numColumns = gridView.numColumns
        val section = ArrayObjectAdapter(itemsAdapter).apply {
            setItems(
                bundleSection.items
                    .toCatalogItemsList()
                    .toHeaderIndicators(
                        { type -> BundleRowLayouts.spanFor(type) },
                        catalogItemMapper,
                        bundleSection.imageRatio.toAspectRatio()
                    ),
                null
            )
        }
        val tileSize = gridView.itemSize
        // The header is one row at position 0 that spans the grid's full column count and is not
        // expandable, matching the first slot in the item list built above.
        return OneLineWithIndicatorSmallSectionUiModel(0, false, title, numColumns, 1, 1, tileSize, section)
    }

    // endregion data
}
