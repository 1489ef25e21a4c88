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
import api.CatalogItemData
import api.GridSectionData
import api.HeroSectionData
import api.ListSectionData
import api.SectionData
import buttons.ButtonViewModel
import card.CardConfig
import card.CardStyles
import card.MediaConfig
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
import app.catalog.model.ImageSet
import app.catalog.model.ImageUiModel
import app.catalog.models.PaidProductInfo
import app.filters.MovieFilter
import app.preview.PreviewCustomData
import image.ProgrammeImageSet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import config.CatalogSectionConst
import logging.Logger
import mapper.CatalogItemMapper
import mediaconfig.withSorting
import pl.draribex.mobile.domain.model.WebUrl
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import pl.draribex.mobile.tv.ui.gui.sections.presenter.SectionItemPresenter
import pl.draribex.mobile.tv.ui.presenter.ConvertedVodItem
import pl.draribex.mobile.tv.ui.presenter.LivePresenter
import pl.draribex.mobile.tv.ui.presenter.ProgrammePresenter
import pl.draribex.mobile.tv.ui.presenter.epg.EpgChannelPresenter
import pl.draribex.mobile.tv.ui.presenter.epg.EpgPresenter
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withMediaImage
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withMediaProgress
import pl.galverex.androidtv.catalog.core.card.modifiers.media.withMediaTitle
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.model.CatalogSection
import pl.galverex.androidtv.catalog.model.ItemPosition
import app.catalog.models.PreviewType
import pl.galverex.androidtv.catalog.model.ProgrammeModel
import pl.galverex.androidtv.catalog.sections.buildBannerRow
import pl.galverex.androidtv.catalog.sections.buildGridRow
import pl.galverex.androidtv.catalog.sections.buildHeroRow
import pl.galverex.androidtv.catalog.sections.buildListRow
import pl.galverex.androidtv.catalog.sections.mapCatalogItem
import preview.ItemCardView
import presenters.SectionPresenters
import request.CatalogRequest
import res.SectionRes
import rows.InfoSection
import rows.LiveChannelSection
import rows.LiveEventSection
import spacing.ItemSpacing
import app.tabs.TabPresenter
import tags.toTagList
import timeline.TimeLineRow

class CatalogSectionFragment : CardSectionFragment() {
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
				// A missing result intent or a missing "id" extra both collapse to -1, which
				// playItemById treats as "no item" and ignores.
				playItemById(result.data?.getIntExtra("id", -1) ?: -1)
			}
		}
	/**
	 * Null when the section has no item.
	 */
	private fun buildPlaceholder(section: CatalogSection): ConvertedVodItem? =
		section.item?.let { ConvertedVodItem(it) }

    override fun buildRowSetup(): SectionPresenters.Builder {
        val actionListener =
            object : LivePresenter.BannerActionListener {
                override fun onPlay(
                    context: Context,
                    item: CatalogItemUiModel2,
                ) {
                    PlaybackActivity.start(context, item.id)
                }

                override fun onProgrammeSelected(item: DvbProgrammeItem) {
                    getDetailsView()?.setTextMovieDetails(item)
                }

                override fun onPlayInOverlay(
                    context: Context,
                    item: CatalogItemUiModel2,
                ) {
                    PlaybackActivity.start(this@CatalogSectionFragment.requireContext(), item.id, true)
                }
            }
        return super.buildRowSetup()
            .addPresenter(
                type = LiveChannelSection::class.java,
                presenter = LivePresenter(
                    WeakReference(lifecycle),
                    catalogCache(),
                    sectionLayoutState(),
                    actionListener,
                ),
            ).addPresenter(
                type = LiveEventSection::class.java,
                presenter = LivePresenter(
                    WeakReference(lifecycle),
                    catalogCache(),
                    sectionLayoutState(),
                    actionListener,
                ),
            ).addPresenter(type = InfoSection::class.java, presenter = SectionItemPresenter())
    }

	override fun buildAdapterChain(): EpgRowConfig =
        EpgRowConfig
            .Builder()
            .itemPresenter(EpgPresenter())
            .channelPresenter(EpgChannelPresenter())
            .timeLine(TimeLineRow())
            .build()

	override fun setupItemPresenters() {
		super.setupItemPresenters()
		getItemPresenterBuilder()?.addPresenter(
			type = DvbProgrammeItem::class.java,
			presenter = ProgrammePresenter(
				getProgrammePresenter(CardStyles.programme()),
				getDefaultCardConfig(),
				getDefaultMediaConfig(),
				createAdapterFactory(),
				::setupPreviewWithDelay,
				WeakReference(lifecycle),
			),
		)
	}

	private fun applyStartMargin() {
		// The live category keeps the layout's own start margin; every other category gets the
		// section start margin.
		if (getCategory() != "live") {
			// The cast assumes the sections view sits in a ConstraintLayout; if the context is
			// gone the margin falls back to 0.
			getSectionsView()?.layoutParams = (getSectionsView()?.layoutParams as ConstraintLayout.LayoutParams).apply {
				marginStart = context?.resources?.getDimension(SectionRes.sectionStartMargin)?.toInt() ?: 0
			}
		}
	}

	override fun mapUnimplementedItem(
		sectionLeft: Int,
		item: SectionData,
		idx: Boolean,
	): CatalogSection =
		(item as CarouselSectionData).buildSection(
			catalogSectionConst = sectionConfig,
			sectionLeft = sectionLeft,
			isLast = idx,
			presenter = getCarouselPresenterSelector(),
			catalogItemMapper = createAdapterFactory(),
			topStart = createRowOptions(),
		)

	override fun mapItemToRow(
		item: SectionData,
		sectionLeft: Int,
		idx: Boolean,
	): CatalogSection =
		when {
			// This check must stay first: isSpecialItem is true for every CarouselSectionData, so
			// the later carousel branch is only reached if isSpecialItem is overridden.
			isSpecialItem(item) -> {
				mapUnimplementedItem(sectionLeft, item, idx)
			}

			item is CarouselSectionData -> {
				item.buildSection(
					catalogSectionConst = sectionConfig,
					sectionLeft = sectionLeft,
					isLast = idx,
					presenter = getCarouselPresenterSelector(),
					catalogItemMapper = createAdapterFactory(),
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
					createAdapterFactory(),
					createRowOptions(),
				)
			}

			item is GridSectionData -> {
				buildGridRow(
					item,
					sectionConfig,
					sectionLeft,
					idx,
					getGridPresenterSelector(),
					createAdapterFactory(),
					createRowOptions(),
				)
			}

			// List sections reuse the grid presenter selector; only the row builder differs.
			item is ListSectionData -> {
				buildListRow(
					item,
					sectionConfig,
					sectionLeft,
					idx,
					getGridPresenterSelector(),
					createAdapterFactory(),
					createRowOptions(),
				)
			}

			item is HeroSectionData -> {
				buildHeroRow(
					item,
					sectionConfig,
					sectionLeft,
					idx,
					getHeroPresenterSelector(),
					createAdapterFactory(),
					createRowOptions(),
				)
			}

			else -> super.mapItemToRow(item, sectionLeft, idx)
		}

	private fun createRowOptions(): ItemSpacing =
		ItemSpacing(
			descriptionPaddingHorizontal = SectionRes.descriptionPadding,
			spacing = sectionConfig.sectionSpacing(),
			gridEdgeSpacingDecoration =
				GridEdgeSpacingDecoration(SectionRes.gridEdgeSpacing, SectionRes.gridItemSpacing),
			paddingStart = SectionRes.rowPaddingStart,
		)

	override fun createAdapterFactory(): CatalogItemMapper =
		object : CatalogItemMapper {
			override fun mapItem(
				item: CatalogItemData,
				sectionItemIndex: Int,
				sectionLeft: Int,
				sectionAdapterIndex: Int,
				sectionId: String?,
				itemPreviewType: PreviewType,
			): CatalogItemUiModel2 {
				// OTT_LIVE items always preview the main video, whatever preview type the section
				// asked for.
				val previewType: PreviewType =
					when (item.type) {
						CatalogItemType.OTT_LIVE -> PreviewType.MAIN_VIDEO
						else -> itemPreviewType
					}

				// Dvb event, recording and channel data get dedicated UI models; everything else
				// goes through the shared mapCatalogItem path.
				return when {
					item is DvbEventData -> {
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
						// Set after construction because the linked programme copies availability
						// and isPlayable from the finished uiModel.
						uiModel.linkedProgramme =
							(item as? DvbEventData)?.programme?.let {
								// Unchecked cast: the programme is assumed to carry WebUrl links;
								// a different link type fails only where a link is read.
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

					item is DvbRecordingData -> {
						DvbChannelItem(
							sectionItemIndex,
							item.id,
							item.type,
							item.link as? WebUrl,
							ImageSet(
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

					item is DvbChannelData -> {
						DvbChannelItem(
							sectionItemIndex,
							item.id,
							item.type,
							item.link as? WebUrl,
							ImageSet(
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
						item.mapCatalogItem(
							sectionItemIndex,
							sectionLeft,
							sectionAdapterIndex,
							this@CatalogSectionFragment.createAdapterFactory(),
							previewType,
						)
					}
				}
			}

			// Live and OTT live types are accepted by type alone; Dvb channels and recordings by
			// class, so Dvb events of other types are not reported as supported.
			override fun isSupported(item: CatalogItemData): Boolean =
				item.type == CatalogItemType.LIVE ||
					item.type == CatalogItemType.OTT_LIVE ||
					item is DvbChannelData ||
					item is DvbRecordingData
		}

	override val sectionConfig: CatalogSectionConst get() = layoutState

	override fun clickItem(
		item: CatalogItemUiModel2,
		cardView: ItemCardView?,
		position: ItemPosition?,
		fromPlayer: Boolean,
		launcher: ActivityResultLauncher<Intent>?,
	) {
		// The running preview is cancelled before the click is handled and passed on.
		cancelPreview()
		handleItemAction(item, false)
		// The caller's launcher is replaced with this fragment's own, so a finished playback
		// always comes back through playItemById.
		super.clickItem(
			item,
			cardView,
			position,
			fromPlayer,
			playbackActivityLauncher,
		)
	}

	override fun restoreFocus() {
		getSelectedItem()?.let {
			// Re-showing the preview of the selected item with autoplay takes the place of
			// restoring view focus.
			getPreviewView()?.showPreview(it, true, autoPlay = true)
		}
	}

	override fun onDestroyView() {
        // Clearing before super cancels pending item lookups, so no result reaches a row after the
        // view is gone.
        disposables.clear()
        super.onDestroyView()
	}

	override fun isSpecialItem(item: SectionData): Boolean = item is CarouselSectionData

	override fun getLayoutId(): Int = SectionRes.sectionsLayout

	/**
	 * Only acts while an item is selected; its sectionId picks the row whose items are reloaded,
	 * and only a CarouselRow receives the returned id.
	 */
	private fun playItemById(itemId: Int) {
        getSelectedItem()?.run {
            // -1 is the sentinel for a missing id, so no request is made for it.
            if (itemId != -1) {
                // Loading runs on the io scheduler and the result is delivered on the main thread;
                // the subscription is kept in disposables so onDestroyView can cancel it.
                getSectionItems(sectionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { section ->
                            (section as? CarouselRow)?.onItemIdResult?.invoke(itemId)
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
        // Runs after super so the sections view already exists when its layout params are changed.
        applyStartMargin()
	}

	override fun createAdapterSelector(): PresenterSelector =
		ClassPresenterSelector().apply {
			addClassPresenter(
				ButtonViewModel::class.java,
				TabPresenter(getTabStyle(), false, false),
			)
		}

	/**
	 * Returns null for an empty list. Live sections yield a placeholder built from their item
	 * rather than the raw item.
	 */
	override fun findLastSection(list: List<CatalogSection>): CatalogItemUiModel2? =
        list.lastOrNull()?.run {
			when (this) {
				is LiveChannelSection, is LiveEventSection -> {
					buildPlaceholder(this)
				}

				else -> {
					item
				}
			}
		}

	companion object {
		/**
		 * Default media config is MediaConfig.DEFAULT with sorting applied.
		 */
		fun defaultSort(): MediaConfig = withSorting(MediaConfig.DEFAULT)

		/**
		 * Default card config adds image, then title, then progress to CardConfig.DEFAULT,
		 * innermost first.
		 */
		fun defaultFilter(): CardConfig =
            withMediaProgress(
                withMediaTitle(
                    withMediaImage(
                        CardConfig.DEFAULT,
                    ),
                ),
            )

		fun newInstance(
			categoryName: String,
		): Fragment =
			CatalogSectionFragment().apply {
                // The category name is stored under "label"; getCategory is compared with "live"
                // elsewhere in this class.
                arguments = bundleOf("label" to categoryName)
            }
	}

	override fun getDefaultCardConfig(): CardConfig = defaultFilter()

	override fun getDefaultMediaConfig(): MediaConfig = defaultSort()

	/**
	 * Restricted content is always excluded. Both middle options are true except in the live
	 * category; the last option is always false.
	 */
	override fun createDefaultConfig(): CatalogRequest {
        val ordering = super.createDefaultConfig()
        val filter = ordering.filter.withRestricted(false)
        val notLive = getCategory() != "live"
        return ordering.withOptions(filter, getCategory() != "live", notLive, false)
	}
}
