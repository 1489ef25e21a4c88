/*
 * Maps guide and section data into row models. Product types become catalog types by name, menu
 * schedules become display schedules, titled ranges become named tabs, and bundled lives with
 * their items become channel rows.
 */
package pl.draribex.mobile.tv.ui.gui.sections

import app.catalog.Product
import app.catalog.model2.TitledRange
import app.content.NamedItem
import app.epg.ChannelModel
import app.epg.EpgRowItemModel
import app.filters.MovieFilter
import episode.LiveItem
import tvguide.BundledLive
import app.catalog.models.CatalogItemType
import app.menu.DisplaySchedule as MenuDisplaySchedule
import content.DisplaySchedule

/**
 * Types are matched by enum constant name, as in ProductItem.Type.toCatalogItemType; a product type
 * without a catalog counterpart maps to NOT_KNOWN.
 */
fun Product.ProductType.toContentType(): CatalogItemType =
  CatalogItemType.values().find { it.name == this.name } ?: CatalogItemType.NOT_KNOWN

/**
 * valueOf throws IllegalArgumentException if a menu schedule type has no DisplaySchedule.DisplayScheduleType
 * constant with the same name, so the two enums must keep matching names.
 */
fun List<MenuDisplaySchedule>.toDisplaySchedules(): List<DisplaySchedule> {
  return map { DisplaySchedule(it.since, it.till, DisplaySchedule.DisplayScheduleType.valueOf(it.type.name)) }
}

/**
 * The guide's sub-category tabs as named items: the sub-category id, then the main category id.
 */
fun List<*>.toRowSectionItems(): List<NamedItem> {
  // Each element is cast to TitledRange, so any other element throws ClassCastException; an empty
  // list gives an empty list.
  return map { (it as TitledRange).let { range -> NamedItem(range.start, range.end, range.name) } }
}

/**
 * One guide row per live, with the live's flags in the order the row keeps them and its
 * programmes for the day.
 */
fun List<*>.toRows(): List<ChannelModel> {
  // A missing cover becomes an empty string; the item mapping runs per live over its own items.
  return map { it as BundledLive }.map { ChannelModel(it.id, it.title, it.coverImageUrl.orEmpty(), it.authenticatedOnly, it.available, it.addKidSegment, it.isAddFreeAccount, it.items.map { item -> item.toRowItem() }) }
}

/**
 * The programme has no picture of its own, so the live's cover stands for it.
 */
private fun LiveItem.toRowItem(): EpgRowItemModel {
  // liveTypes go through toDisplaySchedules, so a schedule type without a matching name throws
  // here as well; labels.year is passed for both year arguments.
  return EpgRowItemModel(id, coverImage.orEmpty(), progId, title, type.toContentType(), deeplink, authOnly, available, coverImage.orEmpty(), coverImage.orEmpty(), MovieFilter(labels.genreIds, labels.countryIds, labels.year, labels.year, false, false), time, startTime, endTime, summary, delegateRating, liveTypes.toDisplaySchedules(), null)
}
