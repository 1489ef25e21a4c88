package pl.draribex.mobile.tv.ui.gui.sections

import app.catalog2.CatalogSection
import app.catalog2.Serial
import app.catalog.models.CatalogItemType
import app.catalog.models.DvbProgrammeUiModel
import uimodel.EpisodeUiModel
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.catalog.models.ProgrammeModel
import app.catalog.models.SerialUiModel
import catalogui.SubtitleStyle
import catalogui.VideoUiModel
import app.catalog.models.VodUiModel
import app.menu.CustomBadge as MenuCustomBadge
import app.menu.DisplaySchedule as MenuDisplaySchedule
import epg.ChannelProgrammes
import epg.EpgProgramme
import app.epg.ChannelModel
import epgui.EpgProgrammeModel
import filterui.MetaData
import content.BaseItem
import itemui.ContentAgreement
import itemui.ContentAgreementVersion
import content.CustomBadge
import content.DisplaySchedule
import itemui.EmptyProgrammeItem
import model.PaymentSchedule
import model.Agreement
import model.AgreementVersion
import media.ModelPaymentSchedule
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toSectionFilterParams
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.sections.toSectionInfo
import app.catalog.Product
import app.catalog.model2.ProductItem
import app.model.episode.BaseProgramme
import app.model.episode.Episode
import app.model.episode.Programme2
import app.model.episode.ProgrammeSummary
import app.model.episode.Vod
import app.ids.ResourceIds2
import app.catalog.model2.BannerPreview
import app.catalog.model2.BasicPreview
import app.catalog.model2.BillboardCarouselSection
import app.catalog.model2.BundleCarouselSection
import app.catalog.model2.CardPreview
import app.catalog.model2.ChannelPreview
import sectiondata.ContentItem
import app.catalog.model2.CountPreview
import app.catalog.model2.EmptyPreview
import sectiondata.EpgTab
import app.catalog.model2.ItemsPreview
import app.catalog.model2.LivePreview
import app.catalog.model2.RowPreview
import app.catalog.model2.SearchParams
import app.catalog.model2.SeriesProductItem
import app.catalog.model2.ShortProductItem
import app.catalog.model2.SortOrder
import app.catalog.model2.SortedPreview
import app.catalog.model2.TextPreview
import app.catalog.model2.TilePreview
import app.catalog.model2.TitledRange
import sectionui.BannerCarouselSection
import app.content.BannerSection
import section.BaseSection
import app.content.ChannelList
import sectionui.ContentItemModel
import sectionui.EmptySection
import sectionui.EpgTabModel
import app.content.GridList
import sectionui.LiveEpgSection
import sectionui.PosterSection
import app.content.RailList
import app.content.ScheduledItem
import sectionui.SectionHeader
import sectionui.SimpleSection
import sectionui.SortableSection
import sectionui.TeaserCarouselSection
import app.content.TeaserItem
import sectionui.TeaserSection
import sectionui.TextSection
import sectionui.TileSection
import app.catalog.util.AbstractSortingType
import sorting.ByDateSorting
import sorting.ByPopularitySorting
import sorting.ByRankSorting
import sorting.ByTitleSorting
import sorting.ByYearSorting
import sorting.DefaultSorting
import time.Timestamp

fun toUiVideoKind(kind: CatalogSection.VideoPreviewType): PreviewType {
  return when (kind) {
    CatalogSection.VideoPreviewType.NONE -> PreviewType.NONE
    CatalogSection.VideoPreviewType.TRAILER -> PreviewType.TRAILER
    CatalogSection.VideoPreviewType.MAIN_VIDEO -> PreviewType.MAIN_VIDEO
  }
}

/**
 * The badge keeps id, key and name exactly as given; nothing else is carried over.
 */
private fun toAgeRating(tab: MenuCustomBadge): CustomBadge {
  return CustomBadge(tab.id, tab.key, tab.name)
}

fun toDomainVideoKind(kind: PreviewType): CatalogSection.VideoPreviewType {
  return when (kind) {
    PreviewType.NONE -> CatalogSection.VideoPreviewType.NONE
    PreviewType.TRAILER -> CatalogSection.VideoPreviewType.TRAILER
    PreviewType.MAIN_VIDEO -> CatalogSection.VideoPreviewType.MAIN_VIDEO
  }
}

fun Agreement.toUiBanner(): ContentAgreement {
  return ContentAgreement(id, name, obligatory, rank, type)
}

/**
 * Each version's agreement is converted with it, so a version whose agreement is null cannot be
 * mapped here.
 */
fun List<AgreementVersion>.toEpisodeModels(): List<ContentAgreementVersion> {
  return map { ContentAgreementVersion(it.description, it.id, it.value, it.content, it.since, it.agreement.toUiBanner()) }
}

/**
 * Every teaser is built with false in the flag slot after rank, whatever the source item holds.
 */
fun List<ShortProductItem>.toVodModels(): List<TeaserItem> {
  return map {
    TeaserItem(
      it.id,
      it.type.toCatalogItemType(),
      it.title,
      it.lead,
      it.description,
      it.image,
      it.filterParams.toSectionMetaData().toSectionInfo(),
      it.rank,
      false,
      it.genres,
      it.duration,
      it.payload
    )
  }
}

/**
 * One item per bundle, numbered by its place in the list: the bundle's products are its elements
 * and its paid state is the availability set on it (isExpanded). Paid info is always empty and
 * nothing is locked.
 */
fun List<SeriesProductItem>.toSeriesModels(): List<ScheduledItem> {
  return mapIndexed { index, it ->
    ScheduledItem(
      id = it.id,
      type = it.type.toContentType(),
      payload = it.deeplink,
      title = it.title,
      image = it.image2x3,
      lead = it.description,
      index = index,
      isLocked = false,
      elements = it.items,
      paymentSchedules = it.paymentSchedules,
      isPurchased = it.isExpanded,
      paidProductInfo = PaidProductInfo.empty(),
      isTeaser = it.showTileTitle,
      tag = null,
      isWebViewRequired = false
    )
  }
}

/**
 * The order of the is checks matters where one preview type extends another: the first matching
 * branch wins. Every branch passes disableMovieFilter through. EmptyPreview and the else branch
 * always use PreviewType.NONE and ignore any preview type set on the item.
 */
fun toContentModel(item: SearchParams): BaseSection {
  return when (item) {
    is BillboardCarouselSection -> BannerCarouselSection(item.id, item.items.toVodModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is BundleCarouselSection -> TeaserCarouselSection(item.id, item.items.toSeriesModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is RowPreview -> RailList(item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is BasicPreview -> GridList(item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is ItemsPreview -> ChannelList(item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is EmptyPreview -> EmptySection(item.disableMovieFilter, PreviewType.NONE)
    is LivePreview -> LiveEpgSection(item.skipped, item.title, item.append, item.channels.toChannelModels(), item.tabs.toEpgTabModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is CountPreview -> SimpleSection(item.take, item.flag, item.title, item.label, item.items.toItemModels(), item.offset, item.disableMovieFilter, toUiVideoKind(item.previewType))
    is SortedPreview -> SortableSection(item.refreshSearch, item.orderByMenu, item.disableListSearch, item.disableGridSearch, item.items.toItemModels(), item.enableClear, item.tabs.toEpgTabModels(), toFormatSettings(item.sortOrder), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is TextPreview -> TextSection(item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is CardPreview -> TileSection(item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is TilePreview -> TeaserSection(item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is BannerPreview -> BannerSection(item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is ChannelPreview -> PosterSection(item.logo, item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    is TitledRange -> SectionHeader(item.flag, item.label, item.title, item.items.toItemModels(), item.disableMovieFilter, toUiVideoKind(item.previewType))
    // Unsupported section kinds are shown as an empty section
    else -> EmptySection(item.disableMovieFilter, PreviewType.NONE)
  }
}

/**
 * Every programme model gets an empty list and null in its last two slots, since EpgProgramme does
 * not supply those values here.
 */
fun List<EpgProgramme>.toProgrammeModels(): List<EpgProgrammeModel> {
  return map {
    EpgProgrammeModel(
      it.id,
      it.channelId,
      it.title,
      it.lead,
      it.type.toCatalogItemType(),
      it.image,
      it.startTime,
      it.endTime,
      it.isCatchup,
      it.isReplay,
      it.filterParams.toSectionMetaData(),
      it.genres,
      it.ageRating,
      it.deeplinkUrl,
      it.isLive,
      it.isReminder,
      emptyList(),
      null
    )
  }
}

fun List<ChannelProgrammes>.toChannelModels(): List<ChannelModel> {
  return map { ChannelModel(it.id, it.title, it.imageUrl, it.isMain, it.isPremium, it.isCatchup, it.isReplay, it.programmes.toProgrammeModels()) }
}

fun Episode.toMovieUi(isFavourite: Boolean): EpisodeUiModel {
  return EpisodeUiModel(
    id,
    type.toCatalogItemType(),
    paidProductInfo,
    image,
    imageArt,
    imageCover,
    mainCategory,
    toSectionFilterParams().toSectionMetaData(),
    PaidProductInfo.empty(),
    title,
    description,
    isHd,
    isUhd,
    displaySchedules.toDisplaySchedules(),
    customBadge?.let { toAgeRating(it) },
    rating,
    genres,
    episodeNumber,
    isFavourite
  )
}

fun BaseProgramme.toSeriesUi(isFavourite: Boolean): SerialUiModel {
  return SerialUiModel(id, type.toCatalogItemType(), title, paidProductInfo, image, imageArt, imageCover, mainCategory, isUhd, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, PaidProductInfo.empty(), rating, description, genres, tags, isHd, duration, isFavourite, rights, isCatchupAvailable, isReplayable)
}

fun Product.toClipUi(isFavourite: Boolean): DvbProgrammeUiModel {
  return DvbProgrammeUiModel(id, type.toCatalogItemType(), paidProductInfo, image, imageArt, imageCover, mainCategory, title, description, duration, isUhd, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, PaidProductInfo.empty(), rating, genres, isFavourite)
}

/**
 * The filter fields are copied unchanged and in this order; MetaData relies on the positional
 * constructor, so reordering its parameters would silently swap values of the same type.
 */
fun SectionFilterParams.toSectionMetaData(): MetaData {
  return MetaData(id, categories, genres, countries, years, order)
}

fun TextPreview.toTextSection(): TextSection {
  return TextSection(flag, label, title, items.toItemModels(), disableMovieFilter, toUiVideoKind(previewType))
}

fun List<ModelPaymentSchedule>.toPaymentSchedules(): List<PaymentSchedule> {
  return map {
    PaymentSchedule(
      it.id,
      it.name,
      it.price,
      it.currency,
      it.period,
      it.available,
      it.description,
      it.agreementVersions.toEpisodeModels(),
      it.rank,
      it.externalId
    )
  }
}

fun Programme2.toTrailerUi(isFavourite: Boolean): ProgrammeModel {
  return ProgrammeModel(id, type.toCatalogItemType(), paidProductInfo, image, imageArt, imageCover, mainCategory, toSectionFilterParams().toSectionMetaData(), PaidProductInfo.empty(), title, premium, description, isHd, isUhd, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, rating, genres, deeplinkUrl, previewType, ottLive, isFavourite, catchupTill)
}

/**
 * The order of the type checks matters: the first matching branch wins, so a type that is a
 * subtype of another listed type must be checked before it. The shown code does not say which of
 * these types extend one another, so when adding or reordering a branch, keep narrower types above
 * broader ones. Any item matching none of them becomes an EmptyProgrammeItem placeholder, so the
 * output list is always as long as the input.
 */
fun List<ProductItem>.toCardModels(isFavourite: Boolean): List<BaseItem> {
  return this.map { item ->
    when (item) {
      is ProgrammeSummary -> item.toNewsUi(isFavourite)
      is Vod -> item.toEpisodeUi(isFavourite)
      is Serial -> item.toLiveUi(isFavourite)
      is Episode -> item.toMovieUi(isFavourite)
      is BaseProgramme -> item.toSeriesUi(isFavourite)
      is Programme2 -> item.toTrailerUi(isFavourite)
      is Product -> item.toClipUi(isFavourite)
      else -> EmptyProgrammeItem(
        CatalogItemType.EMPTY_PROGRAMME,
        I18nManager.instance.getStringResource(ResourceIds2.Map),
        Timestamp.now(),
        Timestamp.now(),
        0,
        "",
        false,
        0,
        0L
      )
    }
  }
}

/**
 * PaidProductInfo.empty() fills the second paid-info slot here, as in the other product mappers,
 * while the item's own paidProductInfo fills the first.
 */
fun Serial.toLiveUi(isFavourite: Boolean): VideoUiModel {
  return VideoUiModel(id, type.toCatalogItemType(), paidProductInfo, image, imageArt, imageCover, mainCategory, toSectionFilterParams().toSectionMetaData(), PaidProductInfo.empty(), title, description, isHd, isUhd, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, rating, genres, isFavourite)
}

fun List<EpgTab>.toEpgTabModels(): List<EpgTabModel> {
  return map { EpgTabModel(it.id, it.name, it.value) }
}

/**
 * Types are matched by enum constant name, so renaming a constant on either side silently maps
 * that type to NOT_KNOWN instead of failing to compile.
 */
fun ProductItem.Type.toCatalogItemType(): CatalogItemType {
  return CatalogItemType.values().find { (it.name == this.name) } ?: CatalogItemType.NOT_KNOWN
}

/**
 * Each known sorting is recognised only when both its field and its direction match; a known field
 * with the other direction, or an unknown pair, falls back to DefaultSorting. DefaultSorting is
 * checked first, so if another sorting shares its title and sort pair, DefaultSorting wins.
 */
private fun toFormatSettings(sortMode: SortOrder): AbstractSortingType {
  return when {
    sortMode.sortField == DefaultSorting().title && sortMode.order == DefaultSorting().sort -> DefaultSorting()
    sortMode.sortField == ByTitleSorting().title && sortMode.order == ByTitleSorting().sort -> ByTitleSorting()
    sortMode.sortField == ByRankSorting().title && sortMode.order == ByRankSorting().sort -> ByRankSorting()
    sortMode.sortField == ByDateSorting().title && sortMode.order == ByDateSorting().sort -> ByDateSorting()
    sortMode.sortField == ByYearSorting().title && sortMode.order == ByYearSorting().sort -> ByYearSorting()
    sortMode.sortField == ByPopularitySorting().title && sortMode.order == ByPopularitySorting().sort -> ByPopularitySorting()
    else -> DefaultSorting()
  }
}

fun List<ContentItem>.toItemModels(): List<ContentItemModel> {
  return map { it.toItemModel() }
}

/**
 * A new SectionItemMapper is created for every item; toItemModels therefore allocates one per list
 * element.
 */
fun ContentItem.toItemModel(): ContentItemModel {
  return SectionItemMapper().map(this)
}

fun List<SearchParams>.toContentModels(): List<BaseSection> {
  return map { toContentModel(it) }
}

fun TitledRange.toSectionHeader(): SectionHeader {
  return SectionHeader(flag, label, title, items.toItemModels(), disableMovieFilter, toUiVideoKind(previewType))
}

/**
 * Only id, type, title and the favourite flag survive; all other summary fields are dropped.
 */
fun ProgrammeSummary.toNewsUi(isFavourite: Boolean): SubtitleStyle {
  return SubtitleStyle(id, type.toCatalogItemType(), title, isFavourite)
}

fun Vod.toEpisodeUi(isFavourite: Boolean): VodUiModel {
  return VodUiModel(id, type.toCatalogItemType(), paidProductInfo, image, imageArt, imageCover, mainCategory, toSectionFilterParams().toSectionMetaData(), PaidProductInfo.empty(), title, description, isHd, isUhd, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, rating, genres, isFavourite)
}

