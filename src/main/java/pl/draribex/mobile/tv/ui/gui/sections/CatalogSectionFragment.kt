/*
 * Builds a TV catalog screen on top of CardSectionFragment. It registers presenters for
 * live-channel, live-event and info sections and for live programme cards, then turns each catalog
 * section item (carousel, banner, grid, list or hero) into a row that shares one spacing setup and
 * a custom item mapper. The mapper turns DVB events, recordings and channels into UI models,
 * giving events a linked programme, and hands all other content to a default mapper. A click hides
 * the preview and sends playback through this fragment's launcher; the id that playback returns is
 * looked up in the selected item's section and passed to a carousel row's content callback. The
 * grid margin and the catalog config change when the label is "live".
 */
package pl.draribex.mobile.tv.ui.gui.sections

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import api.BannerSectionData
import api.CarouselSectionData
import app.content.ContentItem
import app.content.GridList
import api.HeroSectionData
import api.ListSectionData
import catalog.section.CatalogSectionItem
import buttons.ButtonViewModel
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import app.carousel.CarouselRow
import tv.grid.decor.GridEdgeSpacingDecoration
import dvb.DvbChannelData
import dvb.DvbChannelItem
import dvb.DvbDetails
import dvb.DvbEventData
import app.preview.DvbProgrammeItem
import dvb.DvbRecordingData
import dvb.LinkedProgrammeItem
import epg.presenter.EpgRowConfig
import app.catalog.Product
import app.catalog.model.ImageUiModel
import app.catalog.models.PaidProductInfo
import app.filters.MovieFilter
import app.preview.PreviewCustomData
import app.catalog.model.ImageUiModelFactory as ProgrammeImageSet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import config.CatalogSectionConst
import logging.Logger
import mapper.CatalogItemMapper
import mediaconfig.withSorting
import pl.draribex.mobile.domain.model.WebUrl
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import pl.draribex.mobile.tv.ui.gui.sections.presenter.SectionItemPresenter
import pl.draribex.mobile.tv.ui.presenter.ConvertedVodItem
import pl.draribex.mobile.tv.ui.presenter.KeshetBannerPresenter
import pl.draribex.mobile.tv.ui.presenter.KeshetLiveCardPresenter
import pl.draribex.mobile.tv.ui.presenter.epg.EpgChannelPresenter
import epg.presenter.EpgProgramPresenter as EpgPresenter
import pl.galverex.androidtv.catalog.core.card.modifiers.media.bindDefaultProgress
import pl.galverex.androidtv.catalog.core.card.modifiers.media.loadImages
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withTitle
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PagedSection
import app.catalog.models.ItemContext
import app.catalog.models.PreviewType
import pl.galverex.androidtv.catalog.model.ProgrammeModel
import pl.galverex.androidtv.catalog.sections.buildBannerRow
import pl.galverex.androidtv.catalog.sections.toFlowSection
import pl.galverex.androidtv.catalog.sections.buildHeroRow
import pl.galverex.androidtv.catalog.sections.buildListRow
import pl.galverex.androidtv.catalog.sections.toItemUiModel
import app.cardview.VideoPreviewParams
import app.sections.SingleSectionRegistry
import mapper.DefaultCatalogItemMapper
import pl.draribex.mobile.tv.ui.preview.ShelfPreviewView
import catalog.config.CatalogConfig as CatalogRequest
import res.SectionRes
import rows.InfoSection
import rows.LiveChannelSection
import rows.LiveEventSection
import spacing.ItemSpacing
import app.tabs.TabPresenter
import tags.toTagList
import pl.galverex.androidtv.catalog.epg.view.timeline.HalfHourTimelineAdapter

class CatalogSectionFragment : CardSectionFragment() {
    /**
     * Holds the section lookups started by playItemById; onDestroyView clears it so these
     * subscriptions are disposed along with the view.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
	/**
	 * Built once from the preview bounds at construction and returned by every sectionConfig call.
	 */
	private val layoutState: CatalogSectionConst =
		SectionItemSpacing(getPreviewBounds().first, getPreviewBounds().second)
	// Playback returns the id of an item, which is handed to the carousel row
	private val playbackActivityLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				// A missing result intent and a missing extra both become -1, which playItemById
				// ignores.
				playItemById(result.data?.getIntExtra("id", -1) ?: -1)
			}
		}
	/**
	 * Returns null when the section has no first item; findLastSection uses this only for live
	 * channel and live event sections.
	 */
	private fun buildPlaceholder(section: PagedSection): ConvertedVodItem? =
		section.firstItem?.let { ConvertedVodItem(it) }

    /**
     * Adds to the parent registry one KeshetBannerPresenter for each live section class, channel
     * and event, each its own instance but sharing the one action listener below, plus a
     * SectionItemPresenter for InfoSection.
     */
    override fun createSectionSelectorBuilder(): SingleSectionRegistry.SingleSectionBuilder {
        val actionListener =
            object : KeshetBannerPresenter.BannerActionListener {
                // Starts playback with the item id and a product type found by matching the name
                // of the item's catalog type.
                override fun onPlay(
                    context: Context,
                    item: CatalogItemUiModel2,
                ) {
                    PlaybackActivity.start(context, item.id, type = Product.ProductType.fromName(item.type.name))
                }

                // Updates the text only when the preview view is a ShelfPreviewView; with any
                // other preview view nothing happens.
                override fun onLiveItemSelected(item: DvbProgrammeItem) {
                    (getPreviewView() as? ShelfPreviewView)?.setTextMovieDetails(item)
                }

                // Unlike onPlay, this ignores the passed context and uses the fragment's own, so
                // it throws if the fragment is no longer attached; it also passes true as the
                // third argument.
                override fun onRestart(
                    context: Context,
                    item: CatalogItemUiModel2,
                ) {
                    PlaybackActivity.start(this@CatalogSectionFragment.requireContext(), item.id, true, Product.ProductType.fromName(item.type.name))
                }
            }
        return super.createSectionSelectorBuilder()
            .addSection(
                clazz = LiveChannelSection::class.java,
                presenter = KeshetBannerPresenter(
                    WeakReference(lifecycle),
                    getIndicatorClickListener(),
                    getIndicatorActionListener(),
                    actionListener,
                ),
            ).addSection(
                clazz = LiveEventSection::class.java,
                presenter = KeshetBannerPresenter(
                    WeakReference(lifecycle),
                    getIndicatorClickListener(),
                    getIndicatorActionListener(),
                    actionListener,
                ),
            ).addSection(clazz = InfoSection::class.java, presenter = SectionItemPresenter())
    }

	/**
	 * EPG rows use the programme presenter for cells, the channel presenter for rows and a
	 * half-hour timeline.
	 */
	override fun createEpgConfig(): EpgRowConfig =
        EpgRowConfig
            .Builder()
            .setItemPresenter(EpgPresenter())
            .setRowPresenter(EpgChannelPresenter())
            .setTimelineAdapter(HalfHourTimelineAdapter())
            .build()

	/**
	 * Must run after the parent has built selectorBuilder; if that builder is still null, the safe
	 * call skips adding the live card presenter.
	 */
	override fun initSelectorBuilder() {
		super.initSelectorBuilder()
		// The DvbProgrammeItem presenter gets setupPreviewWithDelay as its preview callback and
		// holds the lifecycle only through a weak reference.
		selectorBuilder = selectorBuilder?.addText(
			clazz = DvbProgrammeItem::class.java,
			presenter = KeshetLiveCardPresenter(
				CardModifier.create().withCardListeners(),
				getDefaultCardConfig(),
				getDefaultMediaConfig(),
				createItemMapper(),
				::setupPreviewWithDelay,
				WeakReference(lifecycle),
			),
		)
	}

	/**
	 * Does nothing for the "live" label; otherwise it sets the start margin of the grid from a
	 * dimension resource, or 0 when there is no context. It expects the grid's layout params to be
	 * ConstraintLayout.LayoutParams.
	 */
	private fun applyStartMargin() {
		if (label != "live") {
			getGridView()?.layoutParams = (getGridView()?.layoutParams as ConstraintLayout.LayoutParams).apply {
				marginStart = context?.resources?.getDimension(SectionRes.sectionStartMargin)?.toInt() ?: 0
			}
		}
	}

	/**
	 * The cast assumes isCustomItem has already accepted the item, so only CarouselSectionData
	 * arrives here; it builds the same carousel row as the carousel branch of mapItem.
	 */
	override fun mapCustomItem(
		sectionLeft: Int,
		item: CatalogSectionItem,
		idx: Boolean,
	): Any =
		(item as CarouselSectionData).buildSection(
			catalogSectionConst = sectionConfig,
			sectionLeft = sectionLeft,
			isLast = idx,
			presenter = getBannerRowPresenterSelector(),
			catalogItemMapper = createItemMapper(),
			topStart = createRowOptions(),
		)

	/**
	 * Every branch passes the same sectionConfig, sectionLeft and last-row flag, plus a fresh item
	 * mapper and fresh row options. They differ only in the builder and presenter selector:
	 * banners use the banner selector, grids and lists the grid selector, heroes the list
	 * selector. Anything else goes to the parent.
	 */
	override fun mapItem(
		item: CatalogSectionItem,
		sectionLeft: Int,
		idx: Boolean,
	): Any =
		when {
			// This check must stay first: isCustomItem is true for every CarouselSectionData, so
			// the later carousel branch is only reached if isCustomItem is overridden.
			isCustomItem(item) -> {
				mapCustomItem(sectionLeft, item, idx)
			}

			item is CarouselSectionData -> {
				item.buildSection(
					catalogSectionConst = sectionConfig,
					sectionLeft = sectionLeft,
					isLast = idx,
					presenter = getBannerRowPresenterSelector(),
					catalogItemMapper = createItemMapper(),
					topStart = createRowOptions(),
				)
			}

			item is BannerSectionData -> {
				buildBannerRow(
					item,
					sectionConfig,
					sectionLeft,
					idx,
					getBannerPresenterSelector(),
					createItemMapper(),
					createRowOptions(),
				)
			}

			item is GridList -> {
				item.toFlowSection(
					sectionConfig,
					sectionLeft,
					idx,
					getGridPresenterSelector(),
					createItemMapper(),
					createRowOptions(),
				)
			}

			item is ListSectionData -> {
				buildListRow(
					item,
					sectionConfig,
					sectionLeft,
					idx,
					getGridPresenterSelector(),
					createItemMapper(),
					createRowOptions(),
				)
			}

			item is HeroSectionData -> {
				buildHeroRow(
					item,
					sectionConfig,
					sectionLeft,
					idx,
					getListPresenterSelector(),
					createItemMapper(),
					createRowOptions(),
				)
			}

			else -> super.mapItem(item, sectionLeft, idx)
		}

	/**
	 * Creates new options on each call: the orientation comes from sectionConfig.sectionSpacing(),
	 * with edge and item spacing decoration for grids and the row title's start padding.
	 */
	private fun createRowOptions(): ItemSpacing =
		ItemSpacing(
			orientation = sectionConfig.sectionSpacing(),
			itemDecorator =
				GridEdgeSpacingDecoration(SectionRes.gridEdgeSpacing, SectionRes.gridItemSpacing),
			titleStartMargin = SectionRes.rowPaddingStart,
		)

	/**
	 * Each call returns a new stateless mapper; mapItem picks the model by the item's class,
	 * checking event, then recording, then channel, then everything else.
	 */
	override fun createItemMapper(): CatalogItemMapper =
		object : CatalogItemMapper {
			override fun mapItem(
				item: ContentItem,
				sectionItemIndex: Int,
				sectionLeft: Int,
				sectionAdapterIndex: Int,
				sectionId: String?,
				itemPreviewType: PreviewType,
			): CatalogItemUiModel2 {
				// OTT_LIVE items always get MAIN_VIDEO previews, whatever the caller asked for;
				// every other type keeps the requested preview type.
				val previewType: PreviewType =
					when (item.type) {
						CatalogItemType.OTT_LIVE -> PreviewType.MAIN_VIDEO
						else -> itemPreviewType
					}

				return when {
					item is DvbEventData -> {
						// Filters and paid info are left empty, the tags go into the preview data,
						// and the channel id is set to the event's own id.
						val uiModel: DvbProgrammeItem =
							DvbProgrammeItem(
								sectionItemIndex,
								item.id,
								item.type,
								item.link as? WebUrl,
								ImageUiModel(
									Uri.parse(item.itemImageUri),
									Uri.parse(item.previewImageUri),
									item.title,
								),
								item.title,
								item.description,
								MovieFilter.empty(),
								PaidProductInfo.empty(),
								item.badge,
								item.ageRating,
								PreviewCustomData(tags = toTagList(item.tags)),
								sectionLeft,
								sectionAdapterIndex,
								previewType = previewType,
								channelId = item.id,
							)
						// Stays null when the event has no programme. The programme is cast to
						// ProgrammeModel<WebUrl> without a check. Its image set takes the event's
						// title, while DvbDetails combines event data (categories, recordable
						// flag, synopsis, defaulting to empty, false and "") with the programme's
						// times and credits. Availability and playability are read from uiModel,
						// which is why uiModel is built first.
						uiModel.linkedProgramme =
							(item as? DvbEventData)?.programme?.let {
								val programme = it as ProgrammeModel<WebUrl>
								LinkedProgrammeItem(
									programme.id,
									programme.type,
									programme.link,
									programme.startTime,
									programme.endTime,
									ProgrammeImageSet(
										Uri.parse(programme.imageArt16x9Uri),
										Uri.parse(programme.image3x4Uri),
										item.title,
										programme.logoUri,
										programme.backgroundUri,
									),
									uiModel.availability,
									programme.description,
									programme.title,
									programme.subtitle,
									programme.ageRating,
									programme.progress,
									null,
									item.badge,
									programme.payload,
									sectionLeft,
									sectionAdapterIndex,
									uiModel.isPlayable,
									previewType,
									DvbDetails(
										categories = item.details?.categories ?: emptyList(),
										credits = programme.credits,
										isRecordable = item.details?.isRecordable ?: false,
										programmeDescription = programme.description,
										startTime = programme.startTime,
										endTime = programme.endTime,
										synopsis = item.details?.synopsis ?: "",
										title = item.title,
										channelName = item.channel?.name,
									),
								)
							}
						uiModel
					}

					// Recordings keep their tags, converted to a list, and their details; the
					// fifth argument is an empty string.
					item is DvbRecordingData -> {
						DvbChannelItem(
							sectionItemIndex,
							item.id,
							item.type,
							item.link as? WebUrl,
							ImageUiModel(
								Uri.parse(item.itemImageUri),
								Uri.parse(item.previewImageUri),
								item.title,
							),
							"",
							item.sortOrder,
							item.isLocked,
							item.seasonNumber,
							item.description,
							item.subtitle,
							item.ageRating,
							item.availability,
							toTagList(item.tags),
							item.badge,
							item.progress,
							item.isFree,
							item.payload,
							sectionLeft,
							sectionAdapterIndex,
							item.isNew,
							item.trailerUrl?.toUri(),
							sectionId,
							previewType = previewType,
							details = (item as DvbRecordingData).details,
						)
					}

					// Built like a recording, but with null tags and the channel number added.
					item is DvbChannelData -> {
						DvbChannelItem(
							sectionItemIndex,
							item.id,
							item.type,
							item.link as? WebUrl,
							ImageUiModel(
								Uri.parse(item.itemImageUri),
								Uri.parse(item.previewImageUri),
								item.title,
							),
							"",
							item.sortOrder,
							item.isLocked,
							item.seasonNumber,
							item.description,
							item.subtitle,
							item.ageRating,
							item.availability,
							null,
							item.badge,
							item.progress,
							item.isFree,
							item.payload,
							sectionLeft,
							sectionAdapterIndex,
							item.isNew,
							item.trailerUrl?.toUri(),
							sectionId,
							previewType = previewType,
							channelNumber = (item as DvbChannelData).channelNumber,
							details = (item as DvbChannelData).details,
						)
					}

					else -> {
						// Other content goes through DefaultCatalogItemMapper, still using the
						// preview type adjusted above.
						item.toItemUiModel(
							sectionItemIndex,
							sectionLeft,
							sectionAdapterIndex,
							DefaultCatalogItemMapper(),
							previewType,
						)
					}
				}
			}

			// True for the LIVE and OTT_LIVE types whatever the class, and for DvbChannelData or
			// DvbRecordingData whatever the type.
			override fun isSupported(item: ContentItem): Boolean =
				item.type == CatalogItemType.LIVE ||
					item.type == CatalogItemType.OTT_LIVE ||
					item is DvbChannelData ||
					item is DvbRecordingData
		}

	/**
	 * Returns the single layoutState instance, so every row built here shares one config.
	 */
	override val sectionConfig: CatalogSectionConst get() = layoutState

	/**
	 * The preview is hidden before the parent handles the click. The launcher argument is replaced
	 * with playbackActivityLauncher, so results always come back to playItemById.
	 */
	override fun clickItem(
		item: CatalogItemUiModel2,
		cardView: VideoPreviewParams?,
		position: ItemContext?,
		fromPlayer: Boolean,
		launcher: ActivityResultLauncher<*>?,
	) {
		hidePreview()
		handleItemAction(false, item)
		super.clickItem(
			item,
			cardView,
			position,
			fromPlayer,
			playbackActivityLauncher,
		)
	}

	/**
	 * Shows the selected item again, passing true; does nothing when no item is selected.
	 */
	override fun resumePreview() {
		selectedItem?.let {
			getPreviewView()?.showItem(it, true)
		}
	}

	/**
	 * Clearing before super disposes pending section lookups before the view is torn down.
	 */
	override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
	}

	/**
	 * Only carousel data counts as custom, which sends it through mapCustomItem.
	 */
	override fun isCustomItem(item: CatalogSectionItem): Boolean = item is CarouselSectionData

	override fun getLayoutId(): Int = SectionRes.sectionsLayout

	/**
	 * Works only when an item is selected and the id is not -1. The selected item's section is
	 * looked up on the io scheduler and handled on the main thread. If it is a CarouselRow whose
	 * content is an (Int) -> Unit, that content is called with the id, so a returned id of 42
	 * calls content(42). Any other section is ignored, and errors are only logged.
	 */
	private fun playItemById(itemId: Int) {
        selectedItem?.run {
            if (itemId != -1) {
                findSection<Any>(sectionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { section ->
                            @Suppress("UNCHECKED_CAST")
                            ((section as? CarouselRow)?.content as? (Int) -> Unit)?.invoke(itemId)
                        },
                        { Logger.e(it) },
                    )
                    .addTo(disposables)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the grid view has been created before its margin is changed.
        applyStartMargin()
	}

	/**
	 * Pager buttons (ButtonViewModel) are shown with TabPresenter, with both flags false.
	 */
	override fun createPagerPresenterSelector(): PresenterSelector =
		ClassPresenterSelector().apply {
			addClassPresenter(
				ButtonViewModel::class.java,
				TabPresenter(gridPagerListener, false, false),
			)
		}

	/**
	 * Looks only at the last element, and an empty list gives null. Live channel and live event
	 * sections give a placeholder wrapping their first item; any other PagedSection gives its
	 * first item; anything that is not a PagedSection gives null.
	 */
	override fun findLastSection(list: List<Any>): CatalogItemUiModel2? =
        list.lastOrNull()?.run {
			when (this) {
				is LiveChannelSection, is LiveEventSection -> {
					(this as? PagedSection)?.let { buildPlaceholder(it) }
				}

				else -> {
					(this as? PagedSection)?.firstItem
				}
			}
		}

	companion object {
		/**
		 * Applies withSorting to a new LayoutModifier.
		 */
		fun defaultSort(): LayoutModifier = withSorting(LayoutModifier.create())

		/**
		 * Card modifier that loads images, sets the title and binds the default progress.
		 */
		fun defaultFilter(): MediaCardModifier =
            MediaCardModifier.create()
                .loadImages()
                .withTitle()
                .bindDefaultProgress()

		fun newInstance(
			categoryName: String,
		): Fragment =
			CatalogSectionFragment().apply {
                // The category is stored as the "label" argument, which is the value the "live"
                // checks in this class compare against.
                arguments = bundleOf("label" to categoryName)
            }
	}

	/**
	 * A new modifier is built on each call, through the companion factories.
	 */
	override fun getDefaultCardConfig(): MediaCardModifier = defaultFilter()

	override fun getDefaultMediaConfig(): LayoutModifier = defaultSort()

	/**
	 * The EPG tabs are always hidden. Menu tab and floating logo are shown except in the live
	 * category; the last option is always false.
	 */
	override fun createCatalogConfig(): CatalogRequest {
        val ordering = super.createCatalogConfig()
        // Only showTabs is changed; every other EPG setting is kept from the parent config.
        val filter = ordering.epgConfig.copy(showTabs = false)
        val notLive = label != "live"
        return ordering.copy(filter, label != "live", notLive, false)
	}
}
