/*
 * Maps one IxdaDorItemPojo into an OttLive domain object, copying each field and replacing nulls
 * with defaults so that a complete object is always returned. Nested parts go to other converters:
 * mainCategoryConverter, PaymentSchedulesConverter, BundleConverter, AdvisorConverter,
 * WebUrlDeeplinkConverter, CatalogSectionConverter and IxdaDorItemConverter. Images come from
 * extension helpers on the pojo and on its image containers.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog.ContentItem
import app.menu.Category
import app.ott.OttLive
import parsing.normalizeUrl
import common.maxZonedDateTime
import common.minZonedDateTime
import pl.draribex.mobile.data.source.ixdador.converter.AdvisorConverter
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.toCustomBadge
import pl.draribex.mobile.data.source.ixdador.converter.PaymentSchedulesConverter
import pl.draribex.mobile.data.source.ixdador.converter.WebUrlDeeplinkConverter
import pl.draribex.mobile.data.source.ixdador.converter.mainCategoryConverter
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get16x9
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get3x4
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCover
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCustom
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getLogo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * A Kotlin object with no fields, so its single instance can be used from anywhere without setup.
 */
object OttLiveConverter : Converter<IxdaDorItemPojo, OttLive, Nothing> {

	/**
	 * Null fields get defaults: text becomes empty, flags become false except visibleOnEpg, which
	 * becomes true, rating becomes -1, and duration and year become 0. A missing since or till
	 * widens to minZonedDateTime or maxZonedDateTime. Name lists use mapNotNull, so genres named
	 * [Drama, null, Comedy] give [Drama, Comedy]. payableSince, payableTill, isAutoplay,
	 * titleImageUri, customBadge and both logo URIs are passed through and may stay null.
	 */
	override fun pojoToDomain(pojoModel: IxdaDorItemPojo): OttLive {
		// An item without an id gets -123, so all such items share that same id.
		val id = pojoModel.id ?: -123
		val webUrl = pojoModel.webUrl
		// listOfNotNull turns the optional 16x9 slide into a list of zero or one entry, and the
		// list is empty when there are no slides or no 16x9 slide.
		val slides16x9 = listOfNotNull(pojoModel.slides?.get16x9())
		// The unnamed null is matched by position as the fifth argument, so it must stay between
		// till and tileLabel. tileLabel prefers dvbGroupingName: a null grouping with the title
		// News gives News, and when both are null it is an empty string.
		return OttLive(
			id = id,
			title = pojoModel.title.orEmpty(),
			since = pojoModel.since ?: minZonedDateTime,
			till = pojoModel.till ?: maxZonedDateTime,
			null, // no value for this argument
			tileLabel = pojoModel.dvbGroupingName ?: pojoModel.title.orEmpty(),
			displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
			isEventProgramme = pojoModel.isEvent ?: false,
			hasAudio = pojoModel.hasAudio ?: false,
			hasVideo = pojoModel.hasVideo ?: false,
			hasTrailer = pojoModel.hasTrailer ?: false,
			rating = pojoModel.rating ?: -1,
			previewUrl = pojoModel.stripesDescriptionUrl?.normalizeUrl().orEmpty(),
			slides16x9 = slides16x9,
			duration = pojoModel.duration ?: 0,
			lead = pojoModel.lead.orEmpty(),
			description = pojoModel.description.orEmpty(),
			year = pojoModel.year ?: 0,
			genres = pojoModel.genres?.mapNotNull { it.name }.orEmpty(),
			tags = pojoModel.tags?.mapNotNull { it.name }.orEmpty(),
			actors = pojoModel.persons?.actors?.mapNotNull { it.name }.orEmpty(),
			directors = pojoModel.persons?.directors?.mapNotNull { it.name }.orEmpty(),
			screenWriters = pojoModel.persons?.scriptwriters?.mapNotNull { it.name }.orEmpty(),
			producers = pojoModel.persons?.producers?.mapNotNull { it.name }.orEmpty(),
			composers = pojoModel.persons?.composers?.mapNotNull { it.name }.orEmpty(),
			image3x4Uri = pojoModel.getImage3x4Uri(),
			imageCover16x9Uri = pojoModel.getImageCover16x9Uri(),
			imageArt16x9Uri = pojoModel.getImageArt16x9Uri(),
			image1x1Uri = pojoModel.getImage1x1Uri(),
			logoImageUri = pojoModel.getLogoImageUri(),
			mainCategory = pojoModel.mainCategory?.let(mainCategoryConverter::pojoToDomain) ?: Category.empty,
			originals = pojoModel.originals ?: false,
			onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
			specialOffer = pojoModel.specialOffer ?: false,
			payableSince = pojoModel.payableSince,
			payableTill = pojoModel.payableTill,
			paymentSchedules = pojoModel.paymentSchedules?.map(PaymentSchedulesConverter::pojoToDomain).orEmpty(),
			loginRequired = pojoModel.loginRequired ?: false,
			visibleOnEpg = pojoModel.visibleOnEpg ?: true,
			countries = pojoModel.countries?.mapNotNull { it.name }.orEmpty(),
			deeplink = WebUrlDeeplinkConverter.parseUri(webUrl),
			bundles = pojoModel.bundles?.map(BundleConverter::pojoToDomain).orEmpty(),
			platforms = pojoModel.platforms?.map { IxdaDorItemConverter.toDomain(it.name) }.orEmpty(),
			originalTitle = pojoModel.originalTitle.orEmpty(),
			titleImageUri = pojoModel.titleImages?.getCustom(),
			isAutoplay = pojoModel.isAutoplay,
			advisors = pojoModel.advisors?.let(AdvisorConverter::pojoListToDomainList).orEmpty(),
			customBadge = pojoModel.customBadge?.toCustomBadge(),
			squareIcon = pojoModel.images?.getLogo().orEmpty(),
			gallery = pojoModel.images?.getCover().orEmpty(),
			logo1x1Uri = pojoModel.logo?.images?.getLogo(),
			logo3x4Uri = pojoModel.logo?.images?.get3x4(),
			previewType = CatalogSectionConverter.toVideoPreviewType(
				type = pojoModel.tilesActivity
			)
		)
	}

}
