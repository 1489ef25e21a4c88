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
          toPreviewItem(
            PreviewCustomData(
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
          )
        }
      }
      is ProgrammeItem -> {
        item.run {
          // Plain programmes map to PreviewItem with an empty PaidProductInfo, and pass airing
          // times and channel data through customData.
          toPreviewItem(
            PreviewCustomData(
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
          )
        }
      }
      is ShortProductItem -> {
        // Short items use the description (the lead where there is one) as the note text and
        // have no image16x9, duration or labels.
        item.run {
          TeaserItem(
            id,
            type.toContentType(),
            deeplink,
            title,
            image2x3,
            description,
            sectionFilterParams.toSectionInfo().formatBadges(),
            isRestricted,
            isNew,
            extra,
            false,
            subtitleUrl
          )
        }
      }
      is SeriesProductItem -> {
        item.run {
          // Series items carry their episodes and payment schedules; the row has no position of
          // its own and is not known to be purchased here.
          ScheduledItem(
            id,
            type.toContentType(),
            deeplink,
            title,
            image2x3,
            description,
            bookmark,
            isRestricted,
            items,
            paymentSchedules,
            false,
            PaidProductInfo.empty(),
            isNew,
            extra,
            false
          )
        }
      }
      is ProgrammeCatalogItem -> {
        // A live channel item has no id or deeplink of its own; its id, title and airing window
        // come from the programme on air, its deeplink and images from the channel.
        item.run {
          // Either part may be null: without a programme the channel's own data is shown.
          PreviewItem(
            epgItem?.id ?: product?.id ?: 0,
            (epgItem?.type ?: product?.type ?: Product.ProductType.OTT_LIVE).toContentType(),
            product?.deeplink,
            epgItem?.title ?: product?.title ?: "",
            ottCoverImage,
            epgItem?.imageArt16x9Uri ?: product?.imageArt16x9Uri ?: "",
            0,
            epgItem?.durationMinutes ?: 0,
            false,
            (epgItem?.displaySchedules ?: product?.displaySchedules).orEmpty().map { it.type.name },
            null,
            epgItem?.rating ?: product?.rating,
            epgItem?.description ?: product?.description ?: "",
            MovieFilter.empty(),
            PaidProductInfo.empty(),
            ottLiveLogo,
            false,
            null,
            false,
            null,
            PreviewCustomData(
              mainCategory = product?.mainCategory ?: epgItem?.mainCategory ?: app.menu.Category.empty,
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
          )
        }
      }
      else -> {
        // Every other ProductItem falls back to a generic PreviewItem, without the
        // programme-only fields.
        (item as ProductItem).run {
          toPreviewItem(
            PreviewCustomData(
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
          )
        }
      }
    }
  }

  /**
   * Slots of ContentItem by meaning: bookmark is the watched position, progress the duration,
   * isRestricted the lock, isNew the trailer (teaser) flag, extra the tag and subtitleUrl the
   * subtitle path.
   */
  private fun ProductItem.toPreviewItem(customData: PreviewCustomData): PreviewItem =
    PreviewItem(
      id,
      type.toContentType(),
      deeplink,
      title,
      image2x3,
      image16x9,
      bookmark,
      progress,
      isRestricted,
      displaySchedules.map { it.type.name },
      customBadge?.let { CustomBadge(it.id, it.key, it.name) },
      rating,
      description,
      sectionFilterParams.toSectionInfo(),
      PaidProductInfo.empty(),
      channelImage,
      isNew,
      extra,
      false,
      subtitleUrl,
      customData
    )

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
