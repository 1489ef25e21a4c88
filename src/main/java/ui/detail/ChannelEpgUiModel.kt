/*
 * Builds the display model for one channel row of the programme guide from a channel, its
 * programme list and the current time. All values are computed once at construction. The first
 * programme whose time range contains the given time drives the title, first genre, period
 * strings, progress and cover image. With no such programme, the channel title and empty or zero
 * values are used. The companion's diff callback matches rows by channel id and type.
 */
package ui.detail

import android.content.res.Resources
import android.net.Uri
import androidx.leanback.widget.DiffCallback
import app.ids.ResourceIds2
import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import pl.draribex.mobile.tv.utils.ProgressCalculator
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.model.UiRawData
import pl.galverex.android.i18n.I18nManager
import unnamed.RangeUtils
import time.Timestamp

class ChannelEpgUiModel(
    private val resources: Resources,
    val channel: BaseProgramme,
    private val programmeList: List<Programme2>,
    now: Timestamp,
    private val isSelected: Boolean,
    private val isLocked: Boolean,
    private val isFavourite: Boolean,
    private val isStarted: Boolean
) {

    val channelId: Int = channel.id

    val channelType = channel.type

    private val logoUrl: String = channel.previewUrl

    /**
     * A channel counts as playable only when it is selected and not locked.
     */
    val isPlayable = isSelected && !isLocked

    // The programme airing at the given time, if any
    private val currentProgramme: Programme2? = programmeList.firstOrNull { item ->
        RangeUtils.isInRange(now, item.sinceTime, item.tillTime)
    }

    private val hasCurrentProgramme = currentProgramme != null

    /**
     * Properties are initialised in declaration order, so this must stay below currentProgramme.
     * Moved above it, resolveTitle would read that field before it is assigned and see null.
     */
    val channelTitle = resolveTitle()

    val titleText: CharSequence = RawDataFormatter.formatRawData(
        resources, arrayOf(
            UiRawData.Text(channelTitle),
            UiRawData.Rating(channel.rating)
        )
    )

    /**
     * Only the first genre of the airing programme is shown. With no airing programme, or no
     * genres, this is the empty string.
     */
    val description: String = currentProgramme?.genres?.firstOrNull() ?: ""

    val periodText: String
    private val timeText: String
    val progress: Int
    val periodLabel: CharSequence
    private val coverImage: Uri

    /**
     * Keeps each of these vals on a definite value when nothing is airing, so callers never have
     * to check for null.
     */
    init {
        if (currentProgramme != null) {
            val formatter = RawDataFormatter
            periodText = formatter.formatRawData(
                resources,
                arrayOf(UiRawData.Period(currentProgramme.sinceTime, currentProgramme.tillTime))
            ).toString()
            timeText = formatter.formatRawData(
                resources,
                arrayOf(UiRawData.Time(currentProgramme.sinceTime))
            ).toString()
            progress = computeProgress(currentProgramme, now)
            // periodLabel is built from the same period data as periodText but keeps the
            // formatter's CharSequence instead of converting it to a String.
            periodLabel = formatPeriod(currentProgramme)

            coverImage = resolveCoverImage(currentProgramme)
        } else {
            periodText = ""
            timeText = ""
            progress = 0
            periodLabel = ""
            coverImage = Uri.EMPTY
        }

    }

    private fun resolveTitle(): String {
        // Tries the sources in turn. A programme titled "" fails takeIf, so the channel title is
        // used if it is not blank, otherwise the localized fallback string.
        return currentProgramme?.title?.takeIf {
            it.isNotEmpty()
        } ?: if (channel.title.isNotBlank()) {
            channel.title
        } else {
            I18nManager.getStringResource(ResourceIds2.fallbackTitle)
        }
    }

    private fun resolveCoverImage(programme: Programme2): Uri {
        // A blank cover address gives Uri.EMPTY rather than a parsed empty Uri, matching the
        // no-programme case in init.
        return if (programme.imageCover16x9Uri.isNotBlank()) {
            Uri.parse(programme.imageCover16x9Uri)
        } else {
            Uri.EMPTY
        }
    }

    private fun formatPeriod(programme: Programme2): CharSequence {
        return RawDataFormatter.formatRawData(
            resources, arrayOf(
                UiRawData.Period(
                    programme.sinceTime,
                    programme.tillTime
                )
            )
        )
    }

    private fun computeProgress(programme: Programme2, now: Timestamp): Int {
        return ProgressCalculator.progressPercent(
            programme.sinceTime,
            programme.tillTime,
            now
        )
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffCallback<ChannelEpgUiModel>() {
            override fun areItemsTheSame(
                oldItem: ChannelEpgUiModel,
                newItem: ChannelEpgUiModel,
            ): Boolean {
                // Rows are matched by both id and type, so two channels with the same id but
                // different types stay separate items.
                return oldItem.channelId == newItem.channelId &&
                        oldItem.channelType == newItem.channelType
            }

            override fun areContentsTheSame(
                oldItem: ChannelEpgUiModel,
                newItem: ChannelEpgUiModel,
            ): Boolean {
                // Only these fields are compared. A change limited to other values, such as the
                // cover image or the lock state, leaves the row treated as unchanged.
                return oldItem.channelId == newItem.channelId &&
                        oldItem.channelType == newItem.channelType &&
                        oldItem.logoUrl == newItem.logoUrl &&
                        oldItem.periodText == newItem.periodText &&
                        oldItem.channelTitle == newItem.channelTitle &&
                        oldItem.description == newItem.description &&
                        oldItem.progress == newItem.progress
            }


        }

        fun getDiffCallback() = DIFF_CALLBACK
    }

    /**
     * This is parsed again on every read and is not stored.
     */
    val logoUri: Uri
        get() = Uri.parse(logoUrl)

    /**
     * This is the upper bound paired with progress for a progress bar.
     */
    val maxProgress: Int
        get() = 100
}
