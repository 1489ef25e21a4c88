/*
 * Fills a fixed set of text views with metadata for a previewed catalog item or for what the
 * player is showing: channel name, material type, a time-frame word, a time range or duration,
 * year, HD, rating and remaining time. Both public entry points first call resetViews, which
 * blanks and hides every view. They then run only the setup helpers that fit the item, and each
 * helper either fills and shows its view or hides it. setupRemainingTime and setupAssetType only
 * ever show their views, so they rely on that reset for the hidden case. Time-based text is
 * measured against ServerTime.serverDateTime.
 */
package pl.draribex.mobile.tv.ui.hero

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import ui.channels.ChannelProgram
import app.catalog.util.DateTimeFormatters
import app.catalog.util.DateTimeUtils
import common.DateFormats
import app.ids.ButtonResources
import app.ids.DimenRes
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.ResourceIds2
import logging.Logger
import app.catalog.Product
import ui.detail.PlayerDescriptionUiModel
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.galverex.android.i18n.I18nManager
import app.preview.DvbProgrammeItem
import app.preview.KeshetProgrammeItem
import app.preview.TimedLiveItem
import unnamed.RangeUtils
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Shows metadata of a previewed or playing item.
 */
class PreviewMetaDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val channelNameView: AppCompatTextView
    private val assetTypeView: AppCompatTextView
    private val liveNowIndicatorView: AppCompatTextView
    private val timeView: AppCompatTextView
    private val episodeNumberView: AppCompatTextView
    private val timeFrameView: AppCompatTextView
    private val assetTypeLabelView: AppCompatTextView
    private val assetYearLabelView: AppCompatTextView
    private val assetHdLabelView: AppCompatTextView
    private val ratingView: AppCompatTextView
    private val remainingTimeView: AppCompatTextView

    init {
        val rootView = LayoutInflater.from(context).inflate(LayoutIds.previewMetaData, this)
        channelNameView = rootView.findViewById(ResourceIds.mainInfoChannelName)
        assetTypeView = rootView.findViewById(ResourceIds.mainInfoAssetType)
        liveNowIndicatorView = rootView.findViewById(ResourceIds.mainInfoLiveNowIndicator)
        timeView = rootView.findViewById(ResourceIds.mainInfoTime)
        episodeNumberView = rootView.findViewById(ResourceIds.mainInfoEpisodeNumber)
        timeFrameView = rootView.findViewById(ResourceIds.mainInfoTimeFrame)
        assetTypeLabelView = rootView.findViewById(ResourceIds.mainInfoAssetTypeLabel)
        assetYearLabelView = rootView.findViewById(ResourceIds.mainInfoAssetYearLabel)
        assetHdLabelView = rootView.findViewById(ResourceIds.mainInfoAssetHdLabel)
        ratingView = rootView.findViewById(ResourceIds.mainInfoRating)
        remainingTimeView = rootView.findViewById(ResourceIds.mainInfoRemainingTime)
    }

    // ==================== Data Setup Methods ====================

    private fun setupMaterialTypeData(type: CatalogItemType) {
        // Maps catalog types to one of three localized labels. Other types, such as OTT_LIVE,
        // DVB_LIVE or CATCH_UP, fall to else and hide the view.
        val labelResId = when (type) {
            CatalogItemType.VOD -> ResourceIds2.materialTypeVod
            CatalogItemType.EPISODE, CatalogItemType.SERIAL ->
                ResourceIds2.materialTypeSeries
            CatalogItemType.LIVE, CatalogItemType.OTT_PROGRAMME ->
                ResourceIds2.materialTypeLive
            else -> null
        }
        if (labelResId != null) {
            val text = I18nManager.getStringResource(labelResId)
            assetTypeView.text = text
            assetTypeView.visibility = VISIBLE
        } else {
            assetTypeView.visibility = GONE
        }
    }

    private fun setupMaterialPlayerTypeData(type: Product.ProductType) {
        // Counterpart of setupMaterialTypeData for player product types, and it writes the same
        // view. In the channel branch of setupPlayerMetaDataView, CATCH_UP, OTT_LIVE and EPG reach
        // else here, so their type label is hidden.
        val labelResId = when (type) {
            Product.ProductType.LIVE, Product.ProductType.OTT_PROGRAMME ->
                ResourceIds2.materialTypeLive
            Product.ProductType.VOD -> ResourceIds2.materialTypeVod
            Product.ProductType.EPISODE, Product.ProductType.SERIAL ->
                ResourceIds2.materialTypeSeries
            else -> null
        }
        if (labelResId != null) {
            val text = I18nManager.getStringResource(labelResId)
            assetTypeView.text = text
            assetTypeView.visibility = VISIBLE
        } else {
            assetTypeView.visibility = GONE
        }
    }

    private fun setupDuration(durationSecs: Int) {
        // timeView is shared with setupTimeText, so whichever of the two runs last decides what it
        // shows.
        if (durationSecs > 0) {
            timeView.text = with(RawDataFormatter) { durationSecs.formatMinutesSeconds(
                I18nManager.getStringResource(ResourceIds2.durationUnit)
            ) }
            timeView.visibility = VISIBLE
        } else {
            timeView.visibility = GONE
        }
    }

    private fun setupHdLabel(isHd: Boolean) {
        if (isHd) {
            assetHdLabelView.text = "HD"
            assetHdLabelView.visibility = VISIBLE
        } else {
            assetHdLabelView.visibility = GONE
        }
    }

    private fun setupYear(year: Int?) {
        // Zero or negative years count as missing and hide the label.
        if (year != null && year > 0) {
            assetYearLabelView.text = year.toString()
            assetYearLabelView.visibility = VISIBLE
        } else {
            assetYearLabelView.visibility = GONE
        }
    }

    private fun setupRating(rating: Int?) {
        // Example: rating 16 shows "+16"; null or 0 hides the view.
        if (rating != null && rating > 0) {
            ratingView.text = "+$rating"
            ratingView.visibility = VISIBLE
        } else {
            ratingView.visibility = GONE
        }
    }

    private fun setupChannelName(channelName: String?) {
        if (!channelName.isNullOrEmpty()) {
            channelNameView.text = channelName
            channelNameView.visibility = VISIBLE
        } else {
            channelNameView.visibility = GONE
        }
    }

    private fun setupTimeText(since: ZonedDateTime?, till: ZonedDateTime?) {
        if (since != null && till != null) {
            // A range also widens timeView's minimum width. resetViews restores the default width,
            // so a later duration on the same view does not keep the wider minimum.
            timeView.text = DateTimeFormatters.formatDateRange(since, till)
            timeView.minWidth = AppResources
                .getDimensionPixelOffset(DimenRes.timeRangeMinWidth)
            timeView.visibility = VISIBLE
        } else {
            timeView.visibility = GONE
        }
    }

    private fun setupRemainingTime(playTime: Int, duration: Int) {
        // Shows only when playback has started and has not yet reached the end. Otherwise the view
        // is left blank and hidden from the reset. Example: playTime 600 with duration 3600
        // passes, while playTime 0 or 3600 does not.
        if (playTime > 0 && duration > 0 && duration > playTime) {
            remainingTimeView.text = formatRemainingTime(playTime, duration)
            remainingTimeView.visibility = VISIBLE
        }
    }

    // ==================== Time Frame Logic ====================

    private fun setupTimeFrame(since: ZonedDateTime?, till: ZonedDateTime?) {
        // The view is made visible even when a bound is null; in that case its text is empty and
        // the color is the non-live one.
        val timeFrameText = getTimeFrameText(since, till)
        timeFrameView.text = timeFrameText
        timeFrameView.setTextColor(getTimeFrameColor(since, till))
        timeFrameView.visibility = VISIBLE
    }

    /**
     * Branches are checked in order, so "now" beats every day-based label. dayOffset counts
     * calendar days between day starts, not 24-hour spans. Example: at server time 22:00 a
     * programme starting at 01:00 the next day gives offset 1 and the tomorrow label. A programme
     * that ended at 18:00 today gives offset 0, and since it is over it gets the earlier-today
     * label. Offsets of 2 or more either way fall to the weekday-and-date text.
     */
    private fun getTimeFrameText(since: ZonedDateTime?, till: ZonedDateTime?): String {
        if (since == null || till == null) return ""

        val serverDateTime = ServerTime.serverDateTime
        val startOfToday = DateTimeUtils.startOfDay(serverDateTime)
        val startOfProgramDay = DateTimeUtils.startOfDay(since)
        // Days between today and the day the programme starts
        val dayOffset = ChronoUnit.DAYS.between(
            startOfToday,
            startOfProgramDay
        )

        return when {
            RangeUtils.isInRange(serverDateTime, since, till) ->
                I18nManager.getStringResource(ResourceIds2.timeFrameNow)

            dayOffset == 1L -> I18nManager
                .getStringResource(ResourceIds2.timeFrameTomorrow)

            dayOffset == -1L -> I18nManager
                .getStringResource(ResourceIds2.timeFrameYesterday)

            dayOffset == 0L && serverDateTime.isAfter(till) ->
                I18nManager.getStringResource(ResourceIds2.timeFrameEarlierToday)

            dayOffset == 0L && serverDateTime.isBefore(since) ->
                I18nManager.getStringResource(ResourceIds2.timeFrameLaterToday)

            else -> DateFormats.formatWeekdayAndDate(since).capitalize()
        }
    }

    private fun getTimeFrameColor(since: ZonedDateTime?, till: ZonedDateTime?): Int {
        // Uses the same in-range test as the "now" branch of getTimeFrameText, against its own
        // reading of server time, so the live color goes with the "now" label.
        val serverDateTime = ServerTime.serverDateTime
        val isInRange = since != null && till != null &&
                RangeUtils.isInRange(serverDateTime, since, till)

        val colorResId = if (isInRange) ButtonResources.timeFrameLiveColor
        else ButtonResources.timeFrameColor
        return AppResources.getColor(colorResId)
    }

    // ==================== Asset Type Label ====================

    private fun setupAssetType(type: CatalogItemType) {
        // Never hides the view; for an unmatched type the label keeps the blank, hidden state left
        // by resetViews.
        val label = getAssetTypeLabel(type)
        if (label.isNotEmpty()) {
            assetTypeLabelView.text = label
            assetTypeLabelView.visibility = VISIBLE
        }
    }

    /**
     * Movie, episode, series and catchup labels are fixed English text, while the live and
     * programme labels come from I18nManager.
     */
    private fun getAssetTypeLabel(type: CatalogItemType): String = when (type) {
        CatalogItemType.VOD -> "Movie"
        CatalogItemType.EPISODE -> "Episode"
        CatalogItemType.SERIAL -> "Series"
        CatalogItemType.LIVE, CatalogItemType.OTT_LIVE,
        CatalogItemType.DVB_LIVE ->
            I18nManager.getStringResource(ResourceIds2.assetTypeLive)
        CatalogItemType.OTT_PROGRAMME, CatalogItemType.DVB_PROGRAMME,
        CatalogItemType.EPG ->
            I18nManager.getStringResource(ResourceIds2.assetTypeProgramme)
        CatalogItemType.CATCH_UP -> "Catchup"
        else -> ""
    }

    // ==================== Remaining Time Formatting ====================

    private fun formatRemainingTime(playTime: Int, duration: Int): String {
        // Example: playTime 600 and duration 3600 leave 3000, which formatDuration formats before
        // the translated COMMON_REMAINING label is appended.
        val remaining = duration - playTime
        val formattedTime = with(RawDataFormatter) { remaining.toLong().formatDuration() }
        val label = I18nManager.translate("COMMON_REMAINING")
        return "$formattedTime $label"
    }

    /**
     * Called from resetViews to undo the wider minimum set by setupTimeText.
     */
    private fun updateTimeMinWidth() {
        timeView.minWidth = AppResources
            .getDimensionPixelSize(DimenRes.timeDefaultMinWidth)
    }

    // ==================== Public Setup Methods ====================

    /**
     * Configures the metadata view with a player description.
     */
    fun setupPlayerMetaDataView(item: PlayerDescriptionUiModel) {
        // Resetting first keeps fields from the previous item from lingering when the new item
        // does not fill them.
        resetViews()

        // Channel-based types show channel, time frame and time range, while all other types show
        // duration instead. Both paths end up writing timeView.
        when (item.type) {
            Product.ProductType.LIVE,
            Product.ProductType.CATCH_UP,
            Product.ProductType.OTT_LIVE,
            Product.ProductType.EPG,
            Product.ProductType.OTT_PROGRAMME -> {
                setupChannelName(item.channelTitle)
                setupTimeFrame(item.since, item.till)
                setupTimeText(item.since, item.till)
                setupYear(item.year)
                setupHdLabel(item.isHd)
                setupMaterialPlayerTypeData(item.type)
                setupRating(item.rating)
            }

            else -> {
                setupMaterialPlayerTypeData(item.type)
                setupDuration(item.duration)
                setupHdLabel(item.isHd)
                setupYear(item.year)
                setupRating(item.rating)
            }
        }
    }

    /**
     * Configures the metadata view for a catalog preview.
     */
    fun setupPreviewMetaDataView(item: CatalogItemUiModel2) {
        resetViews()

        // The first matching type wins. An unrecognised class is logged by name and gets only the
        // type label, duration and rating.
        when (item) {
            is DvbProgrammeItem -> setupLiveItem(item)
            is ChannelProgram -> setupEpgItem(item)
            is TimedLiveItem -> setupSearchProgrammeItem(item)
            is KeshetProgrammeItem -> setupCatalogItem(item)
            else -> {
                Logger.log("HeroContentTypeView - ${item.javaClass.name}")
                setupMaterialTypeData(item.type)
                setupDuration(item.durationSecs)
                setupRating(item.rating)
            }
        }
    }

    // ==================== Type-Specific Setup ====================

    private fun setupCatalogItem(item: KeshetProgrammeItem) {
        Logger.log("HeroContentTypeView - KeshetCatalogItemUiModel")

        setupMaterialTypeData(item.type)
        setupDuration(item.durationSecs)

        val customData = item.getProgrammeInfo()
        setupHdLabel(customData?.isHd ?: false)
        setupYear(customData?.year)
        setupRating(item.rating)

        // For OTT_PROGRAMME, setupTimeText runs after setupDuration and takes over timeView. With
        // both EPG times it shows the range; otherwise it hides the view, and the duration is
        // hidden with it.
        if (item.type == CatalogItemType.OTT_PROGRAMME) {
            setupChannelName(customData?.channelTitle)
            setupTimeFrame(
                customData?.epgStartTime,
                customData?.epgEndTime
            )
            setupTimeText(
                customData?.epgStartTime,
                customData?.epgEndTime
            )
        }

        // Remaining time is shown only for items in the continue-watching section.
        if (customData?.isContinueWatchingSection == true) {
            setupRemainingTime(
                playTime = item.playTime,
                duration = item.durationSecs
            )
        }
    }

    private fun setupLiveItem(item: DvbProgrammeItem) {
        Logger.log("HeroContentTypeView - KeshetLiveItem")

        val customData = item.getProgrammeInfo()
        // Falls back to the nested timed live item's title when the programme info or its channel
        // title is null. An empty title does not fall back, so setupChannelName hides the view.
        val title = customData?.channelTitle
            ?: item.timedLiveItem?.ottLiveTitle

        setupChannelName(title)
        setupTimeFrame(
            customData?.epgStartTime,
            customData?.epgEndTime
        )
        setupTimeText(
            customData?.epgStartTime,
            customData?.epgEndTime
        )
        setupYear(customData?.year)
        setupHdLabel(customData?.isHd ?: false)
        setupAssetType(item.type)
        // Rating comes from the nested timed live item, so a missing one hides the rating.
        setupRating(item.timedLiveItem?.rating)
    }

    private fun setupEpgItem(item: ChannelProgram) {
        Logger.log("HeroContentTypeView - EpgUiRowItem")

        // EPG rows show only the time frame, the time range and the rating; the channel name, year
        // and HD label stay hidden from the reset.
        setupTimeFrame(item.dateFrom, item.dateTo)
        setupTimeText(item.dateFrom, item.dateTo)
        setupRating(item.rating)
    }

    private fun setupSearchProgrammeItem(item: TimedLiveItem) {
        Logger.log("HeroContentTypeView - KeshetSearchProgrammeItemUiModel")

        // Same fields as setupLiveItem, but read from customData2 with no fallback for the channel
        // title, and with the rating taken from the item itself.
        val customData = item.customData2
        setupChannelName(customData?.channelTitle)
        setupTimeFrame(
            customData?.epgStartTime,
            customData?.epgEndTime
        )
        setupTimeText(
            customData?.epgStartTime,
            customData?.epgEndTime
        )
        setupYear(customData?.year)
        setupHdLabel(customData?.isHd ?: false)
        setupAssetType(item.type)
        setupRating(item.rating)
    }

    // ==================== Reset ====================

    fun resetViews() {
        // Public so callers can blank the view directly. After every view is emptied and hidden,
        // updateTimeMinWidth puts back the default time width that setupTimeText may have widened.
        val allViews = listOf(
            channelNameView,
            assetTypeView,
            liveNowIndicatorView,
            timeView,
            episodeNumberView,
            ratingView,
            timeFrameView,
            assetYearLabelView,
            assetTypeLabelView,
            assetHdLabelView,
            remainingTimeView
        )

        allViews.forEach { view ->
            view.text = ""
            view.visibility = GONE
        }

        setupHdLabel(false)
        updateTimeMinWidth()
    }
}
