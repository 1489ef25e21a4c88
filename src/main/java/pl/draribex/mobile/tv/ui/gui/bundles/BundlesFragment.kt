/*
 * Shows a TV catalog grid of bundles: a header row of bundle tiles, with rows below built from the
 * content of one bundle. The arguments carry a BundlesListConfig, and its list ids go to the view
 * model in onViewCreated. Each bundles emission is built off the main thread with RxJava and then
 * set on the grid on the main thread. The section becomes a header CardState, and the first
 * bundle's items become one OneLineCard row per item type. Focusing a different bundle tile later
 * rebuilds the rows under the header after a delay. Errors and empty results both go through the
 * view model's liveEvents, and clicks go to a preview handler made in onViewCreated.
 */
package pl.draribex.mobile.tv.ui.gui.bundles

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.card.AspectRatioCardPresenter as CardPresenter
import app.catalog.model2.BundleCarouselSection
import click.ItemClickHandler
import app.content.ContentItem
import app.catalog.model.ImageUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.paid.PaidItem as BundleItemUiModel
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
import picker.PickerState
import pl.draribex.mobile.domain.model.WebUrl
import pl.draribex.mobile.tv.ui.exception.EmptyViewException
import pl.draribex.mobile.tv.ui.gui.sections.click.ClickHandlerFactory
import pl.draribex.mobile.tv.ui.gui.sections.toSeriesModels
import pl.draribex.mobile.tv.ui.gui.sections.toUiVideoKind
import pl.draribex.mobile.tv.utils.isNotEmpty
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
import app.catalog.util.mapToBadges
import content.DisplaySchedule
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.ItemContext
import app.catalog.models.MoreItemUiModel
import app.catalog.models.PreviewType
import app.catalog.models.PagedSection
import app.card.oneline.OneLineCard
import app.card.oneline.CardState
import pl.galverex.androidtv.catalog.presenter.SmallIndicatorPresenter
import pl.galverex.androidtv.catalog.sections.ageRating
import pl.galverex.androidtv.catalog.sections.toEnrichedItems
import pl.galverex.androidtv.catalog.ui.ShimmerImageView
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor
import app.sections.SingleSectionRegistry.SingleSectionBuilder
import pl.galverex.androidtv.catalog.ui.list.CatalogGridView
import app.cardview.VideoPreviewParams
import catalog.ItemDisplayMapper
import theme.R
import uimodels.IconItemUiModel
import uimodels.ImageItemUiModel
import util.ResourceUris

/**
 * Argument key: newInstance stores the BundlesListConfig under it and onCreate reads it back.
 */
const val BUNDLES_AVAILABLE = "BUNDLES_AVAILABLE"

/**
 * Tracks in selectedPosition which bundle's rows are shown, and swaps the rows under the header as
 * focus moves between bundle tiles; the header stays first in each item list it sets.
 */
class BundlesFragment : CatalogGridFragment<WebUrl>() {

    companion object {
        /**
         * Returns a new instance of [BundlesFragment] with the given bundles configuration.
         */
        fun newInstance(listIds: BundlesListConfig?): BundlesFragment = BundlesFragment().apply {
            // A null config is stored as is, so onCreate reads null back.
            arguments = Bundle().apply {
                putParcelable(BUNDLES_AVAILABLE, listIds)
            }
        }
    }

    // region biz-logic

    private val viewModel: BundlesViewModel by viewModel()

    /**
     * Read once in onCreate; only its listIds are passed on, in onViewCreated.
     */
    private var bundlesArgs: BundlesListConfig? = null

    /**
     * Holds the job that builds the header and the first bundle's rows; it is disposed together
     * with sectionsSubscription whenever a new bundles value arrives.
     */
    private var bundlesSubscription: Disposable? = null
    /**
     * Holds the latest focus-driven rows job; each load started by a focus change replaces this
     * reference.
     */
    private var sectionsSubscription: Disposable? = null

    /**
     * Compared with the sectionId of each newly focused card, and rows reload only when the two
     * differ. Example: at 0, focusing a bundle tile with sectionId 2 loads its rows and stores 2;
     * focusing that tile again loads nothing.
     */
    private var selectedPosition = 0

    /**
     * Null from onDestroyView until the next onViewCreated; clickItem does nothing in that gap.
     */
    private var previewPlayer: ItemClickHandler? = null

    // The bundles screen picks no EPG day.
    override val pickerState: PickerState? = null

    /**
     * hasFocusMode returns true, so this is true only while the fragment has an activity that is
     * not destroyed; a null activity gives false.
     */
    override val isPreviewActive: Boolean
        get() = hasFocusMode() && activity?.isDestroyed == false

    // endregion biz-logic

    // region lifecycle

    fun hasFocusMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the fragment was created without newInstance; fetchBundles then receives
        // null list ids.
        bundlesArgs = arguments?.getParcelable(BUNDLES_AVAILABLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view; initPreviewPlayer builds a new one on the next onViewCreated.
        previewPlayer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again when the view is recreated.
        observeViewModel()
        initPreviewPlayer()
        // Results arrive through bundlesLiveData and failures through liveEvents, both observed
        // above.
        viewModel.fetchBundles(bundlesArgs?.listIds)
    }

    // endregion lifecycle

    // region view

    fun createView(): CatalogGridView = CatalogGridView(requireContext(), null, 0)

    private fun observeViewModel() {
        viewModel.bundlesLiveData.observe(viewLifecycleOwner) {
            // Each emission gets a new mapper object from the itemMapper getter.
            it.renderBundleFor(itemMapper)
        }
        viewModel.liveEvents.observe(viewLifecycleOwner) {
            // Every event, including the EmptyViewException posted by showEmptyView, ends the
            // loading state before it is shown.
            showOrHideProgress(false)
            showError(it)
        }
    }

    private fun BundleCarouselSection.renderBundleFor(mapper: CatalogItemMapper) {
        // Stops any build or focus-driven load still running, so an older result cannot overwrite
        // this one.
        disposeSubscriptions()

        // An empty section skips the background work and goes straight to the empty state.
        if (items.isEmpty()) {
            showEmptyView()
        } else {
            subscribeBundles(mapper)
        }
    }

    private fun BundleCarouselSection.subscribeBundles(mapper: CatalogItemMapper) {
        // Building runs on the io scheduler, and the grid is touched only after observeOn moves
        // back to the main thread. An exception thrown in either map, such as from the get(0) or
        // the cast in firstBundleToSection, ends in the error callback below.
        bundlesSubscription = Observable.just(this).subscribeOn(Schedulers.io())
            .map { createBundleSection(it, mapper) }
            .map(::firstBundleToSection)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (section, bundleSections) ->
                if (bundleSections.isNotEmpty() && bundleSections.first().adapter.isNotEmpty()) {
                    // Header first, then the first bundle's rows in reverse grouping order.
                    // Example: groups A, B, C give header, C, B, A.
                    val items = listOf(section) + bundleSections.reversed()

                    setItems(items, null)

                    // The header's first item becomes the selection and its preview is shown at
                    // once.
                    section.firstItem?.let {
                        selectedItem = it

                        showPreview(selectedItem, false)
                    }

                    // Stored so that the focus callback compares later sectionIds against it.
                    selectedPosition = bundleSections.first().itemCount
                } else {
                    // When the first bundle yields no rows, or its first row is empty, only the
                    // header is shown.
                    setItems(listOf(section), null)
                }
            }, { error ->
                Logger.error(error)
                // A failed build is shown the same way as an empty section.
                showEmptyView()
            })
    }

    private fun loadBundleSections(bundle: BundleItemUiModel) {
        // The delay operator emits on RxJava's computation scheduler, so sectionsFor runs there
        // 750 ms later, before observeOn moves the result to the main thread. Unlike
        // subscribeBundles, these rows are added in grouping order, not reversed.
        sectionsSubscription = Observable.just(bundle).subscribeOn(Schedulers.io())
            .delay(750L, TimeUnit.MILLISECONDS)
            .map { sectionsFor(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                currentSectionList.run {
                    // The rows are appended to a fresh list that holds only the header, so the
                    // previous bundle's rows are replaced rather than added to.
                    addAll(list)

                    setItems(this)
                }
            }, { error ->
                Logger.error(error)
                showEmptyView()
            })
    }

    /** Rows of the grid with only the first (header) row kept. */
    private val currentSectionList: MutableList<PagedSection>
        get() {
            val sections = mutableListOf<PagedSection>()
            // Copies the adapter's items and takes index 0; with no adapter the returned list is
            // empty.
            val header = getItemsAdapter()?.unmodifiableList<PagedSection>()?.toMutableList()?.get(0)
            if (header != null) {
                sections.add(header)
            }
            return sections
        }

    private fun showEmptyView() {
        // The grid is cleared before the empty state is reported.
        clearItems()
        showOrHideProgress(false)
        // Posting to liveEvents routes the empty state through the same path as real errors.
        // Setting value directly needs the main thread, which the observeOn calls before each
        // caller provide.
        viewModel.liveEvents.value = EmptyViewException()
    }

    private fun disposeSubscriptions() {
        // Both are null-safe, and disposing a job that already finished has no effect.
        bundlesSubscription?.dispose()
        sectionsSubscription?.dispose()
    }

    private fun initPreviewPlayer() {
        // hidePreview is handed to the handler as its callback.
        previewPlayer = ClickHandlerFactory().createHandler(requireContext(), ::hidePreview)
    }

    /**
     * Adds the presenter for CardState header rows; it gets a new catalogListener object, which
     * like the others keeps no state of its own.
     */
    override fun createSectionSelectorBuilder(): SingleSectionBuilder = super.createSectionSelectorBuilder()
        .addSection(
            clazz = CardState::class.java,
            presenter = SmallIndicatorPresenter(dataContext = catalogListener)
        )

    /**
     * Registers one CardPresenter per layout kind and model class on the builder prepared by
     * super.
     */
    override fun initSelectorBuilder() {
        super.initSelectorBuilder()

        // Binder for constraint-layout cards; not registered with any presenter.
        val constraintCardBinder = { view: ConstraintLayout, model: CatalogItemUiModel2 ->
            val previousListener = view.onFocusChangeListener
            view.setOnFocusChangeListener { focusedView, hasFocus ->
                previousListener.onFocusChange(focusedView, hasFocus)
                model.notifyListener(hasFocus, model, catalogListener)
            }
            view.setOnClickListener {
                getIndicatorClickListener()?.onItemSelected(model, false)
            }
        }

        // If selectorBuilder is null, the whole chain yields null and it stays null.
        // CatalogItemUiModel2 cards get click and focus handling, while ContentItem grid cards
        // drop the click action and use the EPG modifiers.
        val sectionAdapter = selectorBuilder
            ?.addGrid(
                clazz = CatalogItemUiModel2::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.create()
                )
            )
            ?.addGrid(
                clazz = ContentItem::class.java,
                presenter = CardPresenter(
                    CardModifier.create().removeClickAction(),
                    MediaCardModifier.forEpg(),
                    LayoutModifier.forEpgLayout()
                )
            )
            ?.addCarousel(
                clazz = CatalogItemUiModel2::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.loadImages().withTitle(),
                    LayoutModifier.create()
                )
            )
            ?.addCarousel(
                clazz = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.withTitle().forShowMore()
                )
            )
            ?.addList(
                clazz = CatalogItemUiModel2::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.create()
                )
            )
            ?.addList(
                clazz = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.forShowMore()
                )
            )
            ?.addText(
                clazz = CatalogItemUiModel2::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.withCardImage().withChannelInfo().bindDefaultProgress().withLiveBadge()
                        .withLiveOverlay(),
                    LayoutModifier.create()
                )
            )
            ?.addTile(
                clazz = CatalogItemUiModel2::class.java,
                presenter = CardPresenter(
                    CardModifier.withSize(width = R.dimen.card_preview_width, margin = R.dimen.card_preview_margin)
                        .withMargins()
                        .withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.withPreviewArea().withIndicator()
                )
            )
            ?.addText(
                clazz = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.forShowMore()
                )
            )
            ?.addHero(
                clazz = CatalogItemUiModel2::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.create()
                )
            )
            ?.addHero(
                clazz = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.forShowMore()
                )
            )
            ?.addInfo(
                clazz = CatalogItemUiModel2::class.java,
                presenter = CardPresenter(
                    CardModifier.create().withClickAndFocus(),
                    MediaCardModifier.create(),
                    LayoutModifier.create()
                )
            )
            ?.addInfo(
                clazz = MoreItemUiModel::class.java,
                presenter = CardPresenter(
                    CardModifier.withClickAndFocus(),
                    MediaCardModifier.forShowMore()
                )
            )

        // The builder returned by the chain replaces the one that was extended.
        selectorBuilder = sectionAdapter
    }

    /**
     * A click reports the card as selected to the indicator listener, if one is set; each focus
     * change goes through the model's notifyListener together with catalogListener.
     */
    private fun CardModifier.withClickAndFocus(): CardModifier =
        withClickListener { _, model: CatalogItemUiModel2 ->
            getIndicatorClickListener()?.onItemSelected(model, false)
        }.withFocusListener { _, hasFocus: Boolean, model: CatalogItemUiModel2 ->
            model.notifyListener(hasFocus, model, catalogListener)
        }

    /**
     * Picks the image source by model kind, checked in this order: a non-empty channel image, then
     * an icon model, then the type rules in setCardImage.
     */
    private fun MediaCardModifier.withCardImage(): MediaCardModifier =
        bindImages { view: ShimmerImageView, model: CatalogItemUiModel2 ->
            if (model is ImageItemUiModel && model.imageUiModel.channelImage.isNotEmpty()) {
                view.loadImageFor(Uri.parse(model.imageUiModel.channelImage))
            } else if (model is IconItemUiModel) {
                view.loadImageFor(model.imageUiModel.itemImageUri)
                // The drawable is cleared right after the icon load is started; whether the icon
                // shows depends on loadImageFor setting it later.
                view.setImageDrawable(null)
            } else {
                // Reached by models of neither kind and by image models whose channel image is
                // empty.
                view.setCardImage(model.type, model.imageUiModel.itemImageUri)
            }
        }

    /**
     * LIVE and DVB_LIVE cards get no image. Other types load the uri; bundle-feature types and
     * BANNER are centered without cropping, and all the rest are center-cropped. The placeholder
     * defaults to null, and the one caller here passes none.
     */
    private fun ShimmerImageView.setCardImage(type: CatalogItemType, uri: Uri, drawable: Drawable? = null) {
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

    /**
     * Returns a new object from the same getter that renderBundleFor uses.
     */
    override fun createItemMapper(): CatalogItemMapper = itemMapper

    /**
     * The getter builds a new mapper object on each access; the object has no fields, so any two
     * instances map items the same way.
     */
    private val itemMapper: CatalogItemMapper
        get() = object : CatalogItemMapper {
            override fun mapItem(
                item: ContentItem,
                index: Int,
                itemWidth: Int,
                itemHeight: Int,
                sectionKey: String?,
                previewType: PreviewType
            ): CatalogItemUiModel2 {
                val id = item.id
                val type = item.type
                // iconResId returns null for every type, so the first image is always Uri.EMPTY,
                // the same as the second.
                val images = ImageUiModel(iconUri(item.type), Uri.EMPTY, item.itemImageUri)
                val title = item.title
                val description = item.description
                val progress = item.progress
                val badge = item.badge
                val payload = item.payload
                // The index becomes sectionId, which the focus callback compares with
                // selectedPosition; the item's width and height become xAxis and yAxis.
                return CatalogItemUiModel2(
                    sectionId = index, id = id, type = type, deeplink = payload, imageUiModel = images,
                    playTime = progress, hasTrailer = item.isTeaser, durationSecs = item.duration, title = title,
                    description = description, metaData = item.metaData, paidProductInfo = item.paidProductInfo,
                    productBadges = item.displaySchedules.filterIsInstance<DisplaySchedule>().mapToBadges(),
                    tileBadge = badge, rating = item.ageRating, customData = item.tag, xAxis = itemWidth,
                    yAxis = itemHeight, previewType = previewType, showTileTitle = true
                )
            }

            // Only bundle-feature types are accepted by this mapper.
            override fun isSupported(item: ContentItem): Boolean = item.type.isBundleFeature()
        }

    override fun clickItem(
        item: CatalogItemUiModel2,
        source: VideoPreviewParams?,
        origin: ItemContext?,
        fromPlayer: Boolean,
        launcher: ActivityResultLauncher<*>?
    ) {
        // fromPlayer and launcher are not used here.
        Logger.debug("${item.deeplink} ${item.id}")
        // Does nothing while the preview handler is null.
        previewPlayer?.clickItem(item, source, origin)
    }

    override fun createItemActionListener(): CatalogActionListener = catalogListener

    /**
     * A new listener object on each access; it keeps no state itself and writes to the fragment's
     * lastClickedItem and selectedPosition.
     */
    private val catalogListener: CatalogActionListener
        get() = object : CatalogActionListener {

            override fun onItemToggled(isFocused: Boolean, catalogItemUiModel: CatalogItemUiModel2) {
                // Recorded on every focus change, whether focus is gained or lost.
                lastClickedItem = catalogItemUiModel

                handleItemAction(isFocused, catalogItemUiModel)

                // Rows reload only when focus is gained on a card whose sectionId differs from the
                // last one seen.
                if (isFocused && selectedPosition != catalogItemUiModel.sectionId) {
                    // Only a bundle tile loads rows; the bundle's content cards report here too.
                    (catalogItemUiModel as? BundleItemUiModel)?.let(::loadBundleSections)
                }

                // Updated even when focus is lost, so a later gain on the same sectionId does not
                // reload.
                selectedPosition = catalogItemUiModel.sectionId
            }

            override fun onItemDismissed(catalogItemUiModel: CatalogItemUiModel2) {
                // A dismissal is handled like a focus loss, but it leaves selectedPosition and
                // lastClickedItem unchanged.
                handleItemAction(false, catalogItemUiModel)
            }
        }

    // endregion view

    // region data

    private fun iconResId(type: CatalogItemType): Int? = null

    /**
     * A resource id is turned into a uri through ResourceUris; with no id the result is Uri.EMPTY.
     */
    private fun iconUri(type: CatalogItemType): Uri =
        iconResId(type)?.let { ResourceUris.uriOf(it) } ?: Uri.EMPTY

    /**
     * Pairs the header with the rows of its first tile. That tile must be a BundleItemUiModel, or
     * the cast throws into the subscriber's error path.
     */
    private fun firstBundleToSection(bundlesSection: CardState) =
        bundlesSection to sectionsFor(bundlesSection.adapter.get(0) as BundleItemUiModel)

    private fun sectionsFor(firstBundleOnList: BundleItemUiModel?): List<OneLineCard> {
        // Items are cast to CatalogItemUiModel2 and grouped by type, with every bundle-feature
        // type merged under SPECIAL_SERVICE; groupBy keeps the order in which types first appear.
        // Example: types A, F1, F2, A, where F1 and F2 are bundle features, give A with two items,
        // then SPECIAL_SERVICE with two.
        val groupedItems = firstBundleOnList?.items
            ?.map { it as CatalogItemUiModel2 }
            ?.groupBy { item ->
                if (item.type.isBundleFeature()) {
                    CatalogItemType.SPECIAL_SERVICE
                } else {
                    item.type
                }
            }

        val sections = ArrayList<OneLineCard>()
        // A null bundle, or a bundle with null items, yields an empty list.
        if (groupedItems != null) {
            for ((type, items) in groupedItems) {
                // getAspectRatio gives the type's tile width and height (16 to 9, 1 to 1); the row
                // height is worked out from both.
                val rows = ItemDisplayMapper.getAspectRatio(type).first
                val columns = ItemDisplayMapper.getAspectRatio(type).second
                // Every row carries the bundle's sectionId as its position.
                val position = firstBundleOnList!!.sectionId
                val title = ItemDisplayMapper.getBundleTitle(type)
                // Both parts of the ratio feed into the row height.
                val rowHeight = sectionConfig.carouselCellWidth(rows, columns)
                // Each group's items get their own adapter, using the banner row presenters.
                val adapter = ArrayObjectAdapter(getBannerRowPresenterSelector()).apply {
                    setItems(items, null)
                }
                val itemSize = sectionConfig.sectionSpacing()
                sections.add(
                    OneLineCard(position, true, title, rowHeight, rows, columns, itemSize, adapter)
                )
            }
        }
        return sections
    }

    private fun createBundleSection(
        bundleSection: BundleCarouselSection,
        catalogItemMapper: CatalogItemMapper
    ): CardState {
        val title = bundleSection.title
        // The header is sized as a 1-by-1 carousel cell.
        val rowHeight = sectionConfig.carouselCellWidth(1, 1)
        val section = ArrayObjectAdapter(getTilePresenterSelector()).apply {
            // Bundle items are converted by the section extensions, using each type's aspect
            // ratio, the given mapper and the section's video preview type.
            setItems(
                bundleSection.items
                    .toSeriesModels()
                    .toEnrichedItems(
                        { type -> ItemDisplayMapper.getAspectRatio(type) },
                        catalogItemMapper,
                        toUiVideoKind(bundleSection.videoPreviewType)
                    ),
                null
            )
        }
        val tileSize = sectionConfig.sectionSpacing()
        // The header is one row at position 0, as high as a carousel row and not expandable,
        // matching the first slot in the item list built above.
        return CardState(0, false, title, rowHeight, 1, 1, tileSize, section)
    }

    // endregion data
}
