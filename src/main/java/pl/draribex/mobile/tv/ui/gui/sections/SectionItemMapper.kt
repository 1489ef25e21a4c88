package pl.draribex.mobile.tv.ui.gui.sections

import app.content.ContentItem
import app.content.ScheduledItem
import app.content.TeaserItem
import app.catalog.model2.CatalogSectionItemModel
import app.catalog.models.PreviewType
import app.catalog2.CatalogSection
import app.catalog.Product
import programme.ProgrammeCatalogItem
import app.catalog.models.PaidProductInfo
import app.filters.MovieFilter
import content.CustomBadge
import app.menu.Category
import app.menu.CustomBadge as MenuCustomBadge
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams
import pl.galverex.androidtv.catalog.sections.formatBadges
import app.preview.PreviewCustomData
import app.preview.PreviewItem
import app.catalog.model2.ProductItem
import app.catalog.model2.SeriesProductItem
import app.catalog.model2.ShortProductItem
import app.programme.ProgrammeItem
import app.programme.ProgrammeItemWithLabel

/**
 * Converts catalog product items into the preview models shown in section rows; the branch taken
 * depends on the runtime subtype of the item.
 */
class SectionItemMapper : SectionsBase() {

  fun toUiItem(item: CatalogSectionItemModel): ContentItem {
    // Branch order matters: ProgrammeItemWithLabel is tested before ProgrammeItem, so if it is a
    // subtype of ProgrammeItem, moving it lower would make it map to a plain PreviewItem and lose
    // its label.
    return when (item) {
      is ProgrammeItemWithLabel -> {
        item.run {
          // Labelled programmes carry their serial title, HD flag and badge key as label; season
          // and episode go to the seasons and episodes slots of customData.
          val customData = PreviewCustomData(
            mainCategory = mainCategory,
            tags = tags,
            genres = genres,
            customLabel = badgeKey,
            year = year,
            isHd = isHd,
            epgStartTime = availableFrom,
            epgEndTime = availableTo,
            numberOfSeasons = seasonNumber,
            numberOfEpisodes = episodeNumber,
            serialTitle = serialTitle,
            logo3x4 = image3x4
          )
          PreviewItem(
            id = id,
            type = type.toContentType(),
            data = deeplink,
            title = title,
            itemImageUri = image2x3,
            previewImageUri = image16x9,
            viewDurationPosition = bookmark,
            totalDuration = progress,
            visible = isRestricted,
            displaySchedules = displaySchedules.toDisplaySchedules(),
            customBadge = customBadge?.toBadge(),
            position = rating,
            description = description,
            metaData = sectionFilterParams.toSectionInfo(),
            paidProductInfo = PaidProductInfo.empty(),
            channelImage = channelImage,
            isPremium = isNew,
            footerIcon = customData,
            isLocked = false,
            footerText = subtitleUrl,
            customData = customData
          )
        }
      }
      is ProgrammeItem -> {
        item.run {
          // Plain programmes map to PreviewItem with an empty PaidProductInfo, and pass airing
          // times and channel data through customData.
          val customData = PreviewCustomData(
            mainCategory = mainCategory,
            tags = tags,
            genres = genres,
            customLabel = badgeKey,
            year = year,
            channelTitle = ottLiveTitle,
            epgStartTime = availableFrom,
            epgEndTime = availableTo,
            numberOfSeasons = seasonNumber,
            numberOfEpisodes = episodeNumber,
            channelLogo = ottLiveCaptureUri,
            channelCover = ottLiveCoverUri,
            logo3x4 = image3x4
          )
          PreviewItem(
            id = id,
            type = type.toContentType(),
            data = deeplink,
            title = title,
            itemImageUri = image2x3,
            previewImageUri = image16x9,
            viewDurationPosition = bookmark,
            totalDuration = progress,
            visible = isRestricted,
            displaySchedules = displaySchedules.toDisplaySchedules(),
            customBadge = customBadge?.toBadge(),
            position = rating,
            description = description,
            metaData = sectionFilterParams.toSectionInfo(),
            paidProductInfo = PaidProductInfo.empty(),
            channelImage = channelImage,
            isPremium = isNew,
            footerIcon = customData,
            isLocked = false,
            footerText = subtitleUrl,
            customData = customData
          )
        }
      }
      is ShortProductItem -> {
        // Short items use the description (the lead where there is one) as the note text and
        // have no image16x9, duration or labels.
        item.run {
          TeaserItem(
            id = id,
            type = type.toContentType(),
            payload = deeplink,
            title = title,
            image = image2x3,
            lead = description,
            metaData = sectionFilterParams.toSectionInfo().formatBadges(),
            isLocked = isRestricted,
            isTeaser = isNew,
            tag = extra,
            isWebViewRequired = false,
            localSubtitlePath = subtitleUrl
          )
        }
      }
      is SeriesProductItem -> {
        item.run {
          // Series items carry their episodes and payment schedules; the row has no position of
          // its own and is not known to be purchased here.
          ScheduledItem(
            id = id,
            type = item.type.toContentType(),
            payload = item.deeplink,
            title = item.title,
            image = item.image2x3,
            lead = description,
            index = bookmark,
            isLocked = item.isRestricted,
            elements = items,
            paymentSchedules = paymentSchedules,
            isPurchased = false,
            paidProductInfo = PaidProductInfo.empty(),
            isTeaser = item.isNew,
            tag = item.extra,
            isWebViewRequired = false
          )
        }
      }
      is ProgrammeCatalogItem -> {
        // A live channel item has no id or deeplink of its own; its id, title and airing window
        // come from the programme on air, its deeplink and images from the channel.
        item.run {
          // Either part may be null: without a programme the channel's own data is shown.
          val customData = PreviewCustomData(
            mainCategory = product?.mainCategory ?: epgItem?.mainCategory ?: Category.empty,
            tags = product?.tags ?: epgItem?.tags.orEmpty(),
            genres = epgItem?.genres ?: product?.genres.orEmpty(),
            channelTitle = product?.title,
            epgStartTime = epgItem?.sinceTime,
            epgEndTime = epgItem?.tillTime,
            channelLogo = ottLiveLogo,
            channelCover = ottCoverImage,
            logo1x1 = product?.logo1x1Uri,
            logo3x4 = product?.logo3x4Uri
          )

          PreviewItem(
            id = epgItem?.id ?: product?.id ?: 0,
            type = (epgItem?.type ?: product?.type ?: Product.ProductType.OTT_LIVE).toContentType(),
            data = product?.deeplink,
            title = epgItem?.title ?: product?.title ?: "",
            itemImageUri = ottCoverImage,
            previewImageUri = epgItem?.imageArt16x9Uri ?: product?.imageArt16x9Uri ?: "",
            viewDurationPosition = 0,
            totalDuration = epgItem?.durationMinutes ?: 0,
            visible = false,
            displaySchedules = (epgItem?.displaySchedules ?: product?.displaySchedules).orEmpty().toDisplaySchedules(),
            customBadge = product?.customBadge?.toBadge(),
            position = epgItem?.rating ?: product?.rating,
            description = epgItem?.description ?: product?.description ?: "",
            metaData = MovieFilter.empty(),
            paidProductInfo = PaidProductInfo.empty(),
            channelImage = ottLiveLogo,
            isPremium = false,
            footerIcon = customData,
            isLocked = false,
            footerText = null,
            customData = customData
          )
        }
      }
      else -> {
        // Every other ProductItem falls back to a generic PreviewItem, without the
        // programme-only fields.
        (item as ProductItem).run {
          val customData = PreviewCustomData(
            mainCategory = mainCategory,
            tags = tags,
            additionalCategories = additionalCategories.map { it.name },
            genres = genres,
            customLabel = badgeKey,
            year = year,
            epgStartTime = availableFrom,
            epgEndTime = availableTo,
            numberOfSeasons = seasonNumber,
            numberOfEpisodes = totalEpisodes ?: episodeNumber,
            logo3x4 = image3x4
          )
          PreviewItem(
            id = id,
            type = type.toContentType(),
            data = deeplink,
            title = title,
            itemImageUri = image2x3,
            previewImageUri = image16x9,
            viewDurationPosition = bookmark,
            totalDuration = progress,
            visible = isRestricted,
            displaySchedules = displaySchedules.toDisplaySchedules(),
            customBadge = customBadge?.toBadge(),
            position = rating,
            description = description,
            metaData = sectionFilterParams.toSectionInfo(),
            paidProductInfo = PaidProductInfo.empty(),
            channelImage = channelImage,
            // The teaser slot is the card's trailer flag (the preview of a TRAILER section plays it).
            isPremium = hasTrailer,
            footerIcon = customData,
            isLocked = false,
            footerText = subtitleUrl,
            customData = customData
          )
        }
      }
    }
  }

  // PreviewItem hands its arguments to ContentItem in order: bookmark is the watched position,
  // progress the duration, isRestricted the lock, isNew the trailer (teaser) flag and subtitleUrl
  // the subtitle path; the custom data also goes in the tag slot, which the tile mapping reads as
  // the tile's custom data.
  private fun MenuCustomBadge.toBadge(): CustomBadge = CustomBadge(id, key, name)

  /** Genres, countries and the year as both year bounds, as the filter rows show them. */
  private fun SectionFilterParams.toSectionInfo(): MovieFilter =
    MovieFilter(genreIds, countryIds, year, year, false, false)
}

fun CatalogSection.VideoPreviewType.toUiVideoKind(): PreviewType = PreviewType.valueOf(name)

/**
 * SectionItemMapper picks the tile model by the item's subtype: product items and live programme items.
 */
fun CatalogSectionItemModel.toImageModel(): ContentItem = SectionItemMapper().toUiItem(this)

fun List<CatalogSectionItemModel>.toImageModels(): List<ContentItem> = map { it.toImageModel() }
