package pl.draribex.mobile.tv.ui.gui.sections

import app.content.ContentItem
import app.catalog.model2.CatalogSectionItemModel
import app.catalog.models.PreviewType
import app.catalog2.CatalogSection
import live.ProgrammeContentItem
import app.catalog.models.PaidProductInfo
import pl.galverex.androidtv.catalog.sections.formatBadges
import app.preview.ChannelPreviewItem
import preview.ContentPreviewItem
import app.preview.PreviewCustomData
import app.preview.PreviewItem
import preview.SeriesPreviewItem
import preview.ShortPreviewItem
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

  fun toUiItem(item: ProductItem): ContentItem {
    // Branch order matters: ProgrammeItemWithLabel is tested before ProgrammeItem, so if it is a
    // subtype of ProgrammeItem, moving it lower would make it map to a plain PreviewItem and lose
    // its label.
    return when (item) {
      is ProgrammeItemWithLabel -> {
        item.run {
          // Labelled programmes become ContentPreviewItem and carry startOffset and label; season
          // and episode come from currentSeason and currentEpisode, not seasonNumber and
          // episodeNumber.
          ContentPreviewItem(
            id = id,
            type = type.toContentType(),
            deeplink = deeplink,
            title = title,
            image = image,
            image16x9 = image16x9,
            duration = duration,
            position = position,
            isAvailable = isAvailable,
            labels = displaySchedules.toLabelModels(),
            sectionInfo = metaData.toSectionInfo(),
            ageRating = ageRating,
            description = description,
            channelImage = channelImage,
            subtitle = subtitle,
            isPlayable = isPlayable,
            isFree = isFree,
            offer = offer?.toSection(),
            extra = extra,
            startOffset = startOffset,
            customData = PreviewCustomData(
              displayStyle = displayStyle,
              categories = categories,
              countries = countries,
              tags = tags,
              sectionTitle = sectionTitle,
              sectionId = sectionId,
              isHighlighted = isHighlighted,
              seasonNumber = currentSeason,
              episodeNumber = currentEpisode,
              label = label,
              isProgramme = true,
              sourceId = sourceId,
              sourceName = sourceName
            )
          )
        }
      }
      is ProgrammeItem -> {
        item.run {
          // Plain programmes map to PreviewItem with an empty PaidProductInfo, and pass airing
          // times and channel data through customData.
          PreviewItem(
            id = id,
            type = type.toContentType(),
            deeplink = deeplink,
            title = title,
            image = image,
            image16x9 = image16x9,
            duration = duration,
            position = position,
            isAvailable = isAvailable,
            labels = displaySchedules.toLabelModels(),
            sectionInfo = metaData.toSectionInfo(),
            ageRating = ageRating,
            description = description,
            offer = offer?.toSection(),
            paidInfo = PaidProductInfo.empty(),
            channelImage = channelImage,
            subtitle = subtitle,
            isPlayable = isPlayable,
            isFree = isFree,
            extra = extra,
            customData = PreviewCustomData(
              displayStyle = displayStyle,
              categories = categories,
              countries = countries,
              tags = tags,
              sectionTitle = sectionTitle,
              sectionId = sectionId,
              isHighlighted = isHighlighted,
              programmeTitle = programmeTitle,
              sinceTime = sinceTime,
              tillTime = tillTime,
              seasonNumber = seasonNumber,
              episodeNumber = episodeNumber,
              isProgramme = true,
              channelName = channelName,
              channelLogo = channelLogo,
              sourceId = sourceId,
              sourceName = sourceName
            )
          )
        }
      }
      is ShortProductItem -> {
        // Short items use lead as the note text and have no image16x9, duration or labels.
        item.run {
          ShortPreviewItem(
            id = id,
            type = type.toContentType(),
            deeplink = deeplink,
            title = title,
            image = image,
            noteText = lead,
            sectionInfo = metaData?.toSectionInfo()?.formatBadges().orEmpty(),
            isAvailable = isAvailable,
            isFree = isFree,
            extra = extra,
            isPlayable = isPlayable,
            subtitle = subtitle,
            customData = PreviewCustomData(
              displayStyle = displayStyle,
              categories = categories,
              countries = countries,
              tags = tags,
              sectionTitle = sectionTitle,
              sectionId = sectionId,
              isHighlighted = isHighlighted,
              seasonNumber = seasonNumber,
              episodeNumber = episodeNumber,
              sourceId = sourceId,
              sourceName = sourceName
            )
          )
        }
      }
      is SeriesProductItem -> {
        item.run {
          // Series items use index as the position, and episodes inherit the series' isPlayable
          // flag.
          SeriesPreviewItem(
            id = id,
            type = item.type.toContentType(),
            deeplink = item.deeplink,
            title = item.title,
            image = item.image,
            noteText = lead,
            position = index,
            isAvailable = item.isAvailable,
            episodes = elements.toCardModels(item.isPlayable),
            paymentSchedules = paymentSchedules.toPersonModels(),
            isExpanded = isExpanded,
            paidInfo = PaidProductInfo.empty(),
            isFree = item.isFree,
            extra = item.extra,
            isPlayable = item.isPlayable,
            customData = PreviewCustomData(
              displayStyle = displayStyle,
              categories = categories,
              tags = tags,
              sectionTitle = sectionTitle,
              sectionId = sectionId,
              isHighlighted = isHighlighted,
              seasonNumber = seasonNumber,
              episodeNumber = episodeNumber,
              sourceId = sourceId,
              sourceName = sourceName
            )
          )
        }
      }
      is ProgrammeContentItem -> {
        // A live channel item has no id or deeplink of its own; its programme title comes from
        // baseProgramme and its airing window from programme.
        item.run {
          // Either part may be null, giving no episode list or no trailer.
          val liveEpisodes = baseProgramme?.toSeriesUi(isPlayable)
          val trailerItem = programme?.toTrailerUi(isPlayable)

          ChannelPreviewItem(
            image = channelImage,
            profile = null,
            isPlayable = isPlayable,
            episodes = liveEpisodes,
            trailer = trailerItem,
            timestamp = timestamp,
            titles = fallbackData,
            customData = PreviewCustomData(
              displayStyle = displayStyle,
              categories = categories,
              tags = tags,
              sectionTitle = sectionTitle,
              sectionId = sectionId,
              isHighlighted = isHighlighted,
              programmeTitle = baseProgramme?.title,
              sinceTime = programme?.sinceTime,
              tillTime = programme?.tillTime,
              channelName = liveChannelName,
              channelLogo = liveChannelLogo,
              sourceId = sourceId,
              sourceName = sourceName
            )
          )
        }
      }
      else -> {
        // Every other ProductItem falls back to a generic ContentPreviewItem, without the
        // programme-only fields.
        item.run {
          ContentPreviewItem(
            id = id,
            type = type.toContentType(),
            deeplink = deeplink,
            title = title,
            image = image,
            image16x9 = image16x9,
            duration = duration,
            position = position,
            isAvailable = isAvailable,
            labels = displaySchedules.toLabelModels(),
            sectionInfo = metaData.toSectionInfo(),
            ageRating = ageRating,
            description = description,
            offer = offer?.toSection(),
            channelImage = channelImage,
            subtitle = subtitle,
            isPlayable = isPlayable,
            isFree = isFree,
            extra = extra,
            customData = PreviewCustomData(
              displayStyle = displayStyle,
              categories = categories,
              tags = tags,
              sectionTitle = sectionTitle,
              sectionId = sectionId,
              isHighlighted = isHighlighted,
              seasonNumber = seasonNumber,
              episodeNumber = episodeNumber,
              sourceId = sourceId,
              sourceName = sourceName
            )
          )
        }
      }
    }
  }
}

fun CatalogSection.VideoPreviewType.toUiVideoKind(): PreviewType = toUiVideoKind(this)

/**
 * Every mapped section item is a product item; SectionItemMapper picks the tile model by its subtype.
 */
fun CatalogSectionItemModel.toImageModel(): ContentItem = SectionItemMapper().toUiItem(this as ProductItem)

fun List<CatalogSectionItemModel>.toImageModels(): List<ContentItem> = map { it.toImageModel() }
