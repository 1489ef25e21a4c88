/*
 * Shows a live channel's title image and its programme timing in an inflated constraint layout. A
 * DetailOverviewUiModel is reduced to a MetaInfo that holds an optional image URL and the item's
 * start and end times. Two independent paths then use it. The image URL is normalized, resized to
 * the image view and loaded through Glide, whose listener shows the view on success and hides it
 * on failure. When both times are present, showPeriod writes a formatted time range and a day
 * label relative to server time.
 */
package pl.draribex.mobile.tv.ui.preview.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import ui.html.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import org.threeten.bp.temporal.ChronoUnit
import ui.detail.DetailOverviewUiModel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ids.ButtonResources
import app.ids.LayoutIds
import app.ids.ResourceIds
import ids.StringIds
import logging.Logger
import app.catalog.models.SearchFilter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.ott.OttLive
import parsing.normalizeUrl
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.galverex.android.i18n.I18nManager
import pl.draribex.mobile.res.AppResources
import unnamed.RangeUtils
import app.catalog.util.DateTimeFormatters
import app.catalog.util.DateTimeUtils
import app.catalog.util.ProgressDrawableFactory
import app.catalog.util.TextFormatter
import app.catalog.util.buildResizedUrl
import app.catalog.util.isActivityFinishedOrDestroyed
import org.threeten.bp.ZonedDateTime

/**
 * The layout is inflated into this view itself, so the child views looked up below exist only
 * after init has run.
 */
class KeshetLiveAndProgrammeInfo(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Looked up with findViewById on every read rather than cached.
     */
    private val periodProgramme: TextView
        get() = findViewById(ResourceIds.periodProgramme)
    private val metaDayProgramme: TextView
        get() = findViewById(ResourceIds.metaDayProgramme)

    init {
        inflate(context, LayoutIds.keshetLiveAndProgrammeInfo, this)
    }

    /**
     * Does nothing when details.live is null, so any image and texts already shown stay unchanged.
     */
    fun setData(details: DetailOverviewUiModel) {
        details.live?.let {
            Logger.debug("details.live ${details.live}")
            // Since and till come from the item; only OttLive supplies a
            // title image.
            setData(
                when (it) {
                    is OttLive ->
                        MetaInfo(it.logoImageUri, details.item?.since, details.item?.till)
                    else ->
                        MetaInfo(null, details.item?.since, details.item?.till)
                }
            )
        }
    }

    /**
     * A missing URL leaves the image view untouched, and a missing since or till skips both texts,
     * so earlier content stays visible.
     */
    fun setData(metaInfo: MetaInfo) {
        metaInfo.titleImageUrl?.let { titleImageUri ->
            val uri = Uri.parse(titleImageUri.normalizeUrl())
            loadTitleImage(uri)
        }

        if (metaInfo.since != null && metaInfo.till != null) {
            showPeriod(metaInfo.since, metaInfo.till)
        }
    }

    /**
     * Passes TextFormatter a one-element filter array with a colored bullet as separator; if
     * either time is null, the array is empty.
     */
    private fun formatPeriod(since: ZonedDateTime?, till: ZonedDateTime?): String {
        return AppResources.resources.let { resources ->
            TextFormatter.formatItems(
                resources,
                listOfNotNull<SearchFilter>(
                    if (since != null && till != null) SearchFilter.TimeRangeFilter(since, till) else null
                ).toTypedArray(),
                ColorUtils.coloredIndentedBullet(context.getColor(ButtonResources.separator), 2)
            )
        }
            .toString()
    }

    /**
     * Being inside the range wins first; after that, the whole-day distance between start-of-day
     * values decides. Example: server time 22:00 Monday and since 01:00 Tuesday give daysAfter 1,
     * so "tomorrow". Server time 10:00 and a show from 08:00 to 09:00 the same day give 0 with
     * server time after till, so "just missed". Any other case with a start, such as three days
     * ahead, falls back to the capitalized weekday.
     */
    private fun formatDayLabel(since: ZonedDateTime?, till: ZonedDateTime?): String {
        val serverTime = ServerTime.serverDateTime

        val sCurrentDate = DateTimeUtils.startOfDay((serverTime))
        val sSince = since?.let { DateTimeUtils.startOfDay(it) }
        val sTill = till?.let { DateTimeUtils.startOfDay(it) }


        Logger.debug("serverTime - ${serverTime} since - $since till - $till  (${sCurrentDate} - ${sSince} - ${sTill})")

        // Counts whole days between the two midnights, so adjacent calendar days give 1 or -1 even
        // when the times are only minutes apart.
        val daysAfter =
            ChronoUnit.DAYS.between(
                DateTimeUtils.startOfDay(serverTime),
                since?.let { DateTimeUtils.startOfDay(it) }
            )

        Logger.debug("daysAfter - ${daysAfter}")
        return when {
            since != null && till != null && RangeUtils.isInRange(
                serverTime,
                since,
                till
            ) -> I18nManager.getString(StringIds.nowPlaying)

            since != null && till != null && (daysAfter == 1L) ->
                "tomorrow"

            since != null && till != null && (daysAfter == -1L) ->
                "yesterday"

            // A running same-day show was already caught by the in-range case, so this matches
            // only one that has not started yet.
            since != null && till != null && (daysAfter ==  0L) && serverTime.isBefore(since) ->
                "today"

            since != null && till != null && (daysAfter ==  0L) && serverTime.isAfter(till) ->
                "just missed"

            since != null ->
                DateTimeFormatters.formatWeekday(since).capitalize()

            else -> ""
        }
    }

    /**
     * The URL is resized to the image view before loading. The method returns before Glide when
     * the activity is finishing or destroyed. The placeholder is a loading drawable, and the
     * loaded image cross-fades over it.
     */
    private fun loadTitleImage(uri: Uri) {
        val v = findViewById<AppCompatImageView>(ResourceIds.titleImage)
        val imageUrl = uri.buildResizedUrl(v, 500, true)

        Logger.debug("imageUrl $imageUrl")

        if (context.isActivityFinishedOrDestroyed()) return

        Glide.with(context)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
            .placeholder(ProgressDrawableFactory.createLoadingDrawable(context))
            .listener(TitleImageListener(view = v))
            .into(v)
    }


    /**
     * The period gets a leading bullet only when a day label will sit beside it; with a blank
     * label the period is shown plain.
     */
    private fun showPeriod(since: ZonedDateTime, till: ZonedDateTime) {
        periodProgramme.text = formatPeriod(since, till).let { programmePeriod ->
            if (formatDayLabel(since, till).isNotBlank())
                HtmlCompat.fromHtml(
                    "${ColorUtils.coloredIndentedBullet(context.getColor(ButtonResources.separator), 2)} $programmePeriod",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            else
                programmePeriod
        }

        metaDayProgramme.text = formatDayLabel(since, till)
    }

    class MetaInfo(val titleImageUrl: String?, val since: ZonedDateTime?, val till: ZonedDateTime?)

    // Shows the title image once it is loaded and hides it when loading fails.
    private class TitleImageListener(private val view: AppCompatImageView) : RequestListener<Drawable> {

        /**
         * Returning false lets Glide go on to put the drawable into the view.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ) = showImage(resource, model, target, dataSource, isFirstResource)

        /**
         * Returning true marks the failure as handled, so Glide does not pass it on to the target.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            view.visibility = View.GONE

            return true
        }

        private fun showImage(
            drawable: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            view.visibility = View.VISIBLE

            return false
        }
    }

    companion object

}
