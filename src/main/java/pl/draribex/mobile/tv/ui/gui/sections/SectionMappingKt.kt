/*
 * Converts catalog domain models into UI models for sections, tiles, EPG channels, agreements and
 * payment schedules. The functions hold no shared state: each returns a new model, and the list
 * mappers keep the source order. toContentModels sends each section through toContentModel, which
 * dispatches on the preview type. Its items go through toItemModels to a SectionItemMapper, live
 * sections through toChannelModels and toProgrammeModels, and sorted sections through
 * toFormatSettings. toCardModels dispatches products by runtime type to the per-type mappers,
 * which share toCatalogItemType, toSectionMetaData and PaidProductInfo.empty().
 */
package pl.draribex.mobile.tv.ui.gui.sections

import app.catalog2.CatalogSection
import app.catalog2.Serial
import app.catalog.models.CatalogItemType
import app.catalog.models.DvbProgrammeUiModel
import catalogui.EpisodeUiModel
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.catalog.models.ProgrammeModel
import app.catalog.models.SerialUiModel
import catalogui.SubtitleStyle
import catalogui.VideoUiModel
import app.catalog.models.VodUiModel
import app.menu.CustomBadge as MenuCustomBadge
import app.menu.DisplaySchedule as MenuDisplaySchedule
import tvguide.BundledLive as ChannelProgrammes
import episode.LiveItem as EpgProgramme
import app.epg.ChannelModel
import app.epg.EpgRowItemModel as EpgProgrammeModel
import app.filters.MovieFilter as MetaData
import content.BaseItem
import itemui.ContentAgreement
import itemui.ContentAgreementVersion
import content.CustomBadge
import content.DisplaySchedule
import itemui.EmptyProgrammeItem
import itemui.PaymentSchedule
import model.Agreement
import model.AgreementVersion
import model.PaymentSchedule as ModelPaymentSchedule
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toSectionMetaData as toSectionFilterParams
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.sections.formatBadges as toSectionInfo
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
import app.catalog.model2.CatalogSectionItemModel as ContentItem
import app.catalog.model2.CountPreview
import app.catalog.model2.EmptyPreview
import app.catalog.model2.TitledRange as EpgTab
import app.catalog.model2.ItemsPreview
import app.catalog.model2.LivePreview
import app.catalog.model2.RowPreview
import pl.draribex.mobile.domain.model.section.CatalogSectionModel as SearchParams
import app.catalog.model2.SeriesProductItem
import app.catalog.model2.ShortProductItem
import app.catalog.model2.SortOrder
import app.catalog.model2.SortedPreview
import app.catalog.model2.TextPreview
import app.catalog.model2.TilePreview
import app.catalog.model2.LogoPreview
import app.content.BillboardSection as BannerCarouselSection
import app.content.BannerSection
import app.content.Section as BaseSection
import app.content.ChannelList
import app.content.ContentItem as ContentItemModel
import app.content.PreviewOnlySection as EmptySection
import app.content.NamedItem as EpgTabModel
import app.content.GridList
import app.content.EpgSection as LiveEpgSection
import app.content.LogoList as PosterSection
import app.content.RailList
import app.content.ScheduledItem
import app.content.FeedList as SectionHeader
import app.content.SortedList as SimpleSection
import app.content.SortingSection as SortableSection
import app.content.BundleSection as TeaserCarouselSection
import app.content.TeaserItem
import app.content.PagedList as TeaserSection
import app.content.BaseList as TextSection
import app.content.TabList as TileSection
import app.catalog.util.AbstractSortingType
import sorting.ByDateSorting
import sorting.ByPopularitySorting
import sorting.ByRankSorting
import sorting.ByTitleSorting
import sorting.ByYearSorting
import util.DefaultSortingType as DefaultSorting
import time.Timestamp

fun toUiVideoKind(kind: CatalogSection.VideoPreviewType): PreviewType {
  return when (kind) {
    CatalogSection.VideoPreviewType.NONE -> PreviewType.NONE
    CatalogSection.VideoPreviewType.TRAILER -> PreviewType.TRAILER
    CatalogSection.VideoPreviewType.MAIN_VIDEO -> PreviewType.MAIN_VIDEO
  }
}

/**
 * Copies id, key and name into a content badge. Callers reach it only through customBadge?.let, so
 * a missing badge stays null instead of calling this.
 */
private fun toAgeRating(tab: MenuCustomBadge): CustomBadge {
  return CustomBadge(tab.id, tab.key, tab.name)
}

/**
 * Inverse of toUiVideoKind; a value converted in one direction and then back gives the starting
 * value.
 */
fun toDomainVideoKind(kind: PreviewType): CatalogSection.VideoPreviewType {
  return when (kind) {
    PreviewType.NONE -> CatalogSection.VideoPreviewType.NONE
    PreviewType.TRAILER -> CatalogSection.VideoPreviewType.TRAILER
    PreviewType.MAIN_VIDEO -> CatalogSection.VideoPreviewType.MAIN_VIDEO
  }
}

/**
 * Positional copy of five fields, so the argument order must match the ContentAgreement
 * constructor.
 */
fun Agreement.toUiBanner(): ContentAgreement {
  return ContentAgreement(id, name, obligatory, rank, type)
}

/**
 * Each version carries its agreement, which is converted with toUiBanner and nested inside the UI
 * version.
 */
fun List<AgreementVersion>.toEpisodeModels(): List<ContentAgreementVersion> {
  return map { ContentAgreementVersion(it.description, it.id, it.value, it.content, it.since, it.agreement.toUiBanner()) }
}

/**
 * Every teaser is built with false in the flag slot after the lock, whatever the source item holds.
 */
fun List<ShortProductItem>.toVodModels(): List<TeaserItem> {
  // The item type is matched by name in toCatalogItemType, so an unknown type becomes NOT_KNOWN.
  // The filter params become MetaData through toSectionMetaData and are then passed to the
  // imported toSectionInfo. The second literal false, after extra, is also fixed for every teaser.
  return map {
    TeaserItem(
      it.id,
      it.type.toCatalogItemType(),
      it.deeplink,
      it.title,
      it.image2x3,
      it.description,
      it.sectionFilterParams.toSectionMetaData().toSectionInfo(),
      it.isRestricted,
      false,
      it.extra,
      false,
      it.subtitleUrl
    )
  }
}

/**
 * One item per bundle, numbered by its place in the list: the bundle's products are its elements
 * and its paid state is the availability set on it (isExpanded). Paid info is always empty and
 * nothing is locked.
 */
fun List<SeriesProductItem>.toSeriesModels(): List<ScheduledItem> {
  // mapIndexed gives zero-based positions, so the first bundle gets index 0 and a list of three
  // gets 0, 1 and 2. tag is always null, and isWebViewRequired is always false.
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
 * branch wins. Every branch passes isShowTileTitle through. EmptyPreview and the else branch
 * always use PreviewType.NONE and ignore any preview type set on the item.
 */
fun toContentModel(item: SearchParams): BaseSection {
  // Constructor arguments are positional and their order differs between section types. For
  // example, SimpleSection takes category, heightFit, widthFit and then title, while
  // SortableSection takes category and title before the sizes. LogoPreview, TextPreview and
  // BannerPreview pass height and width instead of heightFit and widthFit. For LivePreview,
  // filterIsInstance drops any epgs element that is not ChannelProgrammes before the channels are
  // built. SortedPreview resolves its sortingEnum through toFormatSettings.
  return when (item) {
    is BillboardCarouselSection -> BannerCarouselSection(item.title, item.items.toVodModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is BundleCarouselSection -> TeaserCarouselSection(item.title, item.items.toSeriesModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is RowPreview -> RailList(item.heightFit, item.widthFit, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is BasicPreview -> GridList(item.heightFit, item.widthFit, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is ItemsPreview -> ChannelList(item.heightFit, item.widthFit, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is EmptyPreview -> EmptySection(item.isShowTileTitle, PreviewType.NONE)
    is LivePreview -> LiveEpgSection(item.title, item.mainCategoryId, item.timeStamp, item.epgs.filterIsInstance<ChannelProgrammes>().toChannelModels(), item.tabs.toEpgTabModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is CountPreview -> SimpleSection(item.category, item.heightFit, item.widthFit, item.title, item.items.toItemModels(), item.itemsCount, item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is SortedPreview -> SortableSection(item.category, item.title, item.heightFit, item.widthFit, item.items.toItemModels(), item.itemsCount, item.tabs.toEpgTabModels(), toFormatSettings(item.sortingEnum), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is LogoPreview -> PosterSection(item.imageUrl, item.height, item.width, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is TextPreview -> TextSection(item.height, item.width, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is CardPreview -> TileSection(item.heightFit, item.widthFit, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is TilePreview -> TeaserSection(item.heightFit, item.widthFit, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is BannerPreview -> BannerSection(item.height, item.width, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    is ChannelPreview -> SectionHeader(item.heightFit, item.widthFit, item.title, item.items.toItemModels(), item.isShowTileTitle, toUiVideoKind(item.videoPreviewType))
    // Unsupported section kinds are shown as an empty section
    else -> EmptySection(item.isShowTileTitle, PreviewType.NONE)
  }
}

/**
 * A null coverImage becomes an empty string, and the same value fills all three image slots. The
 * last two arguments are always an empty list and null. The programme type goes through
 * toCatalogItemType.
 */
fun List<EpgProgramme>.toProgrammeModels(): List<EpgProgrammeModel> {
  return map {
    EpgProgrammeModel(
      it.id,
      it.coverImage.orEmpty(),
      it.progId,
      it.title,
      it.type.toCatalogItemType(),
      it.deeplink,
      it.authOnly,
      it.available,
      it.coverImage.orEmpty(),
      it.coverImage.orEmpty(),
      it.labels.toSectionMetaData(),
      it.time,
      it.startTime,
      it.endTime,
      it.summary,
      it.delegateRating,
      emptyList(),
      null
    )
  }
}

fun List<ChannelProgrammes>.toChannelModels(): List<ChannelModel> {
  // A null coverImageUrl becomes an empty string. Each channel's nested items are mapped with
  // toProgrammeModels, so their order is kept.
  return map { ChannelModel(it.id, it.title, it.coverImageUrl.orEmpty(), it.authenticatedOnly, it.available, it.addKidSegment, it.isAddFreeAccount, it.items.toProgrammeModels()) }
}

/**
 * The filter metadata comes from the imported toSectionFilterParams result passed through
 * toSectionMetaData. The paid info is always empty, and a null customBadge yields a null badge.
 */
fun Episode.toMovieUi(isFavourite: Boolean): EpisodeUiModel {
  return EpisodeUiModel(
    id,
    type.toCatalogItemType(),
    deeplink,
    imageCover16x9Uri,
    imageArt16x9Uri,
    image3x4Uri,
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
  // year is passed twice, into both adjacent year slots. The availability slot gets !isExpired, so
  // an expired programme maps to false. Both literal false slots are fixed whatever the source
  // holds.
  return SerialUiModel(id, type.toCatalogItemType(), title, deeplink, imageCover16x9Uri, imageArt16x9Uri, image3x4Uri, image1x1Uri, false, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, PaidProductInfo.empty(), duration, description, genres, countries, year, year, isFavourite, !isExpired, hasTrailer, false)
}

fun Product.toClipUi(isFavourite: Boolean): DvbProgrammeUiModel {
  // Only id, type, title, subtitle (null becomes an empty string) and isFavourite come from the
  // product. All other slots are fixed blanks, zeros, empty lists or nulls.
  return DvbProgrammeUiModel(id, type.toCatalogItemType(), null, "", "", "", "", title, subtitle.orEmpty(), 0, false, emptyList(), null, PaidProductInfo.empty(), null, emptyList(), isFavourite)
}

fun SectionFilterParams.toSectionMetaData(): MetaData {
  // The single year fills both year slots, so the filter covers exactly one year: a year value Y
  // gives the bounds Y and Y. Both flags are always false.
  return MetaData(genreIds, countryIds, year, year, false, false)
}

fun TextPreview.toTextSection(): TextSection {
  // Builds the same TextSection as the TextPreview branch of toContentModel, so a change to either
  // should be mirrored in the other.
  return TextSection(height, width, title, items.toItemModels(), isShowTileTitle, toUiVideoKind(videoPreviewType))
}

fun List<ModelPaymentSchedule>.toPaymentSchedules(): List<PaymentSchedule> {
  // A positional copy in which each schedule's agreementVersion list is converted with
  // toEpisodeModels, nesting the converted agreement as well.
  return map {
    PaymentSchedule(
      it.id,
      it.name,
      it.prices,
      it.since,
      it.till,
      it.active,
      it.type,
      it.agreementVersion.toEpisodeModels(),
      it.rank,
      it.duration
    )
  }
}

fun Programme2.toTrailerUi(isFavourite: Boolean): ProgrammeModel {
  // previewType, ottLive, deeplinkUrl and catchupTill are passed as they are, without conversion.
  // The paid info is always empty.
  return ProgrammeModel(id, type.toCatalogItemType(), deeplink, imageCover16x9Uri, imageArt16x9Uri, image3x4Uri, mainCategory, toSectionFilterParams().toSectionMetaData(), PaidProductInfo.empty(), title, premium, description, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, rating, genres, deeplinkUrl, previewType, ottLive, isFavourite, catchupTill)
}

fun List<Product>.toCardModels(isFavourite: Boolean): List<BaseItem> {
  // The first matching is branch wins, so a specific product type must stay above any broader type
  // it extends, and the Product branch must stay last. The same isFavourite value is applied to
  // every item in the list.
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
        I18nManager.getStringResource(ResourceIds2.Map),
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
 * The item carries no paid state of its own, so PaidProductInfo.empty() fills the paid-info slot,
 * as in the other product mappers.
 */
fun Serial.toLiveUi(isFavourite: Boolean): VideoUiModel {
  // The filter metadata follows the same toSectionFilterParams and toSectionMetaData chain as the
  // Episode and Vod mappers. A null customBadge yields a null badge.
  return VideoUiModel(id, type.toCatalogItemType(), deeplink, imageCover16x9Uri, imageArt16x9Uri, image3x4Uri, mainCategory, toSectionFilterParams().toSectionMetaData(), PaidProductInfo.empty(), title, description, isHd, isUhd, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, rating, genres, isFavourite)
}

fun List<EpgTab>.toEpgTabModels(): List<EpgTabModel> {
  // Copies start, end and name for each tab and keeps the tab order.
  return map { EpgTabModel(it.start, it.end, it.name) }
}

fun Product.ProductType.toCatalogItemType(): CatalogItemType {
  // Matches by exact, case-sensitive enum name with a linear search over values(). For example, a
  // product type named MOVIE maps to CatalogItemType.MOVIE if that constant exists, and otherwise
  // to NOT_KNOWN.
  return CatalogItemType.values().find { (it.name == this.name) } ?: CatalogItemType.NOT_KNOWN
}

/**
 * Each known sorting is recognised only when both its field and its direction match; a known field
 * with the other direction, or an unknown pair, falls back to DefaultSorting. DefaultSorting is
 * checked first, so if another sorting shares its sort and order pair, DefaultSorting wins.
 */
private fun toFormatSettings(sortMode: SortOrder): AbstractSortingType {
  // Each condition creates new sorting instances only to read their sort and order values, so the
  // result is always a newly created object.
  return when {
    sortMode.sortField == DefaultSorting().sort && sortMode.order == DefaultSorting().order -> DefaultSorting()
    sortMode.sortField == ByTitleSorting().sort && sortMode.order == ByTitleSorting().order -> ByTitleSorting()
    sortMode.sortField == ByRankSorting().sort && sortMode.order == ByRankSorting().order -> ByRankSorting()
    sortMode.sortField == ByDateSorting().sort && sortMode.order == ByDateSorting().order -> ByDateSorting()
    sortMode.sortField == ByYearSorting().sort && sortMode.order == ByYearSorting().order -> ByYearSorting()
    sortMode.sortField == ByPopularitySorting().sort && sortMode.order == ByPopularitySorting().order -> ByPopularitySorting()
    else -> DefaultSorting()
  }
}

fun List<ContentItem>.toItemModels(): List<ContentItemModel> {
  // Keeps the item order and maps each item on its own through toItemModel.
  return map { it.toItemModel() }
}

fun ContentItem.toItemModel(): ContentItemModel {
  // Creates a new SectionItemMapper for every item instead of reusing one across the list.
  return SectionItemMapper().toUiItem(this)
}

fun List<SearchParams>.toContentModels(): List<BaseSection> {
  // Produces one section for each input in the same order. Unsupported kinds become EmptySection,
  // so the output has the same length as the input.
  return map { toContentModel(it) }
}

fun ChannelPreview.toSectionHeader(): SectionHeader {
  // Builds the same SectionHeader as the ChannelPreview branch of toContentModel, so the two must
  // be kept in step.
  return SectionHeader(heightFit, widthFit, title, items.toItemModels(), isShowTileTitle, toUiVideoKind(videoPreviewType))
}

fun ProgrammeSummary.toNewsUi(isFavourite: Boolean): SubtitleStyle {
  // Keeps only id, type, title and the favourite flag; the summary's other fields are not carried
  // over.
  return SubtitleStyle(id, type.toCatalogItemType(), title, isFavourite)
}

fun Vod.toEpisodeUi(isFavourite: Boolean): VodUiModel {
  // Unlike the Serial and Episode mappers, this one carries image1x1Uri, duration and hasTrailer.
  // The slot before isFavourite is always null.
  return VodUiModel(id, type.toCatalogItemType(), deeplink, imageCover16x9Uri, imageArt16x9Uri, image3x4Uri, image1x1Uri, toSectionFilterParams().toSectionMetaData(), PaidProductInfo.empty(), title, description, duration, hasTrailer, displaySchedules.toDisplaySchedules(), customBadge?.let { toAgeRating(it) }, rating, genres, null, isFavourite)
}

