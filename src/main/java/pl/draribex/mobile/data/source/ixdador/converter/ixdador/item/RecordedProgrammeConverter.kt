/*
 * Builds a Program domain object from a RecordedItemPojo, giving every absent pojo field a fixed
 * default. Image URIs come from the RecordedItemPojo image extension functions such as
 * getLogoImageUri. Display schedules come from IxdaDorItemConverter. The main category is
 * converted by mainCategoryConverter, and Category.empty is used when the pojo has none.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog.Product
import app.catalog2.CatalogSection
import common.maxZonedDateTime
import common.minZonedDateTime
import app.model.episode.MediaItem
import episode.RecordedItem
import app.menu.Category
import app.menu.Deeplink
import app.ott.Program
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.mainCategoryConverter
import pl.draribex.mobile.data.source.ixdador.service.pojo.GenrePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.RecordedItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.person.PersonPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.CountryPojo
import org.threeten.bp.ZonedDateTime

/**
 * Holds no state, so the one object instance can be used from any caller.
 */
object RecordedProgrammeConverter : Converter<RecordedItemPojo, RecordedItem, Void> {
    /**
     * Missing ids fall back to -123, rating to -1 and flags to false. Name lists use mapNotNull,
     * so entries with a null name are dropped, and an absent list gives an empty one. The time
     * pairs differ on missing input: with since null, since is minZonedDateTime but sinceZoned is
     * the current time at conversion, and likewise till gets maxZonedDateTime while tillZoned gets
     * now. programRecordingId fills both recording id fields. programmeId fills programmeId as a
     * Long and programId as is. Deeplink, tags and isRecordable are constants that do not depend
     * on the pojo.
     */
    override fun pojoToDomain(pojoModel: RecordedItemPojo): Program =
        Program(
            id = pojoModel.id ?: -123,
            type = Product.ProductType.OTT_PROGRAMME,
            name = pojoModel.name ?: "",
            since = pojoModel.since ?: minZonedDateTime,
            till = pojoModel.till ?: maxZonedDateTime,
            availableTill = null,
            displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
            hasEvent = pojoModel.isEvent ?: false,
            hasAudio = pojoModel.hasAudio ?: false,
            hasVideo = pojoModel.hasVideo ?: false,
            hasTrailer = pojoModel.hasTrailer ?: false,
            rating = pojoModel.rating ?: -1,
            imageLogoUri = pojoModel.getLogoImageUri(),
            imageCover16x9Uri = pojoModel.getImageCover16x9Uri(),
            imageArt16x9Uri = pojoModel.getImageArt16x9Uri(),
            image1x1Uri = pojoModel.getImage1x1Uri(),
            genres = pojoModel.genres?.mapNotNull(GenrePojo::name) ?: emptyList(),
            mainCategory = pojoModel.mainCategory?.let { mainCategoryConverter.pojoToDomain(it) } ?: Category.empty,
            lead = pojoModel.lead ?: "",
            description = pojoModel.description ?: "",
            image3x4Uri = pojoModel.getImage3x4Uri(),
            year = pojoModel.year ?: 0,
            actors = pojoModel.persons?.actors?.mapNotNull(PersonPojo::name) ?: emptyList(),
            directors = pojoModel.persons?.directors?.mapNotNull(PersonPojo::name) ?: emptyList(),
            originals = pojoModel.originals ?: false,
            onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
            specialOffer = pojoModel.specialOffer ?: false,
            countries = pojoModel.countries?.mapNotNull(CountryPojo::name) ?: emptyList(),
            scriptwriters = pojoModel.persons?.scriptwriters?.mapNotNull(PersonPojo::name) ?: emptyList(),
            isRecordable = false,
            isAudioAC3 = false,
            liveId = pojoModel.live?.id ?: 0,
            isLiveActive = pojoModel.live?.active ?: false,
            programRecordingId = pojoModel.programRecordingId ?: -123,
            programmeId = pojoModel.programmeId?.toLong() ?: -123,
            catchupTill = pojoModel.catchupTill ?: minZonedDateTime,
            sinceZoned = pojoModel.since ?: ZonedDateTime.now(),
            tillZoned = pojoModel.till ?: ZonedDateTime.now(),
            duration = pojoModel.duration ?: 0,
            deeplink = Deeplink.UnknownDeeplink(""),
            categoryRecordingIds = emptyList(),
            categoryIds = emptyList(),
            disabledFeatureToggles = emptyList(),
            tags = emptyList(),
            itemPositionExt = "",
            location = MediaItem.StreamLocation.DEFAULT,
            programmeRecordingId = pojoModel.programRecordingId ?: -123,
            programId = pojoModel.programmeId ?: -123,
            status = pojoModel.status ?: "",
            parentalRating = null,
            hasVoiceOver = false,
            subtitles = emptyList(),
            audioTracks = null,
            trailerUrl = null,
            seasonInfo = null,
            videoPreviewType = CatalogSection.VideoPreviewType.NONE
        )
}
