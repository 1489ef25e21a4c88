/*
 * Turns search hits into tile models: catalog previews into sections, and Programme2 and
 * BaseProgramme items into SearchProgrammeModel and SearchChannelModel. The mappers copy fields
 * one to one and convert the item type to CatalogItemType. They rebuild filter metadata by passing
 * the item through the aliased toSectionFilterParams and then toSectionMetaData. A custom badge is
 * copied into a new CustomBadge with its id, key and name, or stays null. The favourite flag is
 * never read from the item; callers pass it in, and the source item itself is stored in data.
 * mapCardPreview casts toContentModel's result, so any result that is not a TabList throws
 * ClassCastException.
 */
package pl.draribex.mobile.tv.ui.gui.sections

import app.catalog.models.CatalogItemType
import app.catalog.model2.CardPreview
import app.catalog.model2.TextPreview
import app.content.BaseList
import app.content.TabList
import app.filters.MovieFilter
import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import content.CustomBadge
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toSectionMetaData as toSectionFilterParams
import time.Timestamp

/**
 * A programme or catch-up hit of a search, with the fields its tile is built from. data is the
 * programme itself.
 */
class SearchProgrammeModel(
    val id: Int,
    val itemType: CatalogItemType,
    val data: Any?,
    val since: Timestamp,
    val till: Timestamp,
    val imageArt16x9Uri: String,
    val image3x4Uri: String,
    val logoUri: String,
    val channelLogoUri: String,
    val name: String,
    val title: String,
    val description: String,
    val metaData: MovieFilter,
    val rating: Int,
    val availability: CustomBadge?,
    val isFavourite: Boolean,
)

/**
 * A channel hit of a search, with the fields its tile is built from. data is the channel itself.
 */
class SearchChannelModel(
    val id: Int,
    val itemType: CatalogItemType,
    val data: Any?,
    val title: String,
    val description: String,
    val metaData: MovieFilter,
    val rating: Int,
    val imageArt16x9Uri: String,
    val image3x4Uri: String,
    val logoUri: String,
    val tags: List<String>,
    val availability: CustomBadge?,
    val isFavourite: Boolean,
)

/** The card section of a card preview, as toContentModel maps it. */
fun mapCardPreview(preview: CardPreview): TabList = toContentModel(preview) as TabList

/**
 * Text previews are turned into a section by toTextSection directly, without the cast that
 * mapCardPreview needs.
 */
fun mapTextPreview(preview: TextPreview): BaseList = preview.toTextSection()

/**
 * The logo is the programme's own logo, the channel logo and name those of its OTT live channel.
 */
fun mapProgramme(programme: Programme2, isFavourite: Boolean): SearchProgrammeModel =
    SearchProgrammeModel(
        programme.id,
        programme.type.toCatalogItemType(),
        programme,
        programme.since,
        programme.till,
        programme.imageArt16x9Uri,
        programme.image3x4Uri,
        programme.logoImageUri,
        programme.ottLiveLogo,
        programme.ottLiveTitle,
        programme.title,
        programme.description,
        programme.toSectionFilterParams().toSectionMetaData(),
        programme.rating,
        programme.customBadge?.let { CustomBadge(it.id, it.key, it.name) },
        isFavourite,
    )

/**
 * The channel's square image serves as its logo.
 */
fun mapChannel(channel: BaseProgramme, isFavourite: Boolean): SearchChannelModel =
    SearchChannelModel(
        channel.id,
        channel.type.toCatalogItemType(),
        channel,
        channel.title,
        channel.description,
        channel.toSectionFilterParams().toSectionMetaData(),
        channel.rating,
        channel.imageArt16x9Uri,
        channel.image3x4Uri,
        channel.image1x1Uri,
        channel.tags,
        channel.customBadge?.let { CustomBadge(it.id, it.key, it.name) },
        isFavourite,
    )
