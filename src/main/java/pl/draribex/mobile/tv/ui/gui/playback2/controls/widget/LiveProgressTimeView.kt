/*
 * Small indicator that shows either a live label or how far playback lags behind live, tinting its
 * icon to match. It starts in the live state, and each call to setupLiveTimeView with a buffer
 * distance in milliseconds picks one of the two presentations. No state is kept between calls.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.galverex.android.i18n.I18nManager
import app.ids.ButtonResources
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.ResourceIds2

class LiveProgressTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val timeText: AppCompatTextView
    private val timeIcon: AppCompatImageView

    init {
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.liveProgressTime, this)
        timeText = root.findViewById(ResourceIds.live_time_text)
        timeIcon = root.findViewById(ResourceIds.live_time_icon)

        showLiveLabel()
    }


    /**
     * Uses the localized live label and the live indicator colour. init also calls it to set the
     * starting state.
     */
    private fun showLiveLabel() {
        timeText.text = I18nManager.getStringResource(ResourceIds2.liveLabel)
        timeIcon.backgroundTintList =
            ColorStateList.valueOf(AppResources.getColor(ButtonResources.liveIndicator))
    }

    /**
     * Writes the same text and tint targets as the live label, so the two presentations fully
     * overwrite each other.
     */
    private fun setupDistanceOnTimeView(distanceInSec: Long) {
        timeText.text = with(RawDataFormatter) { distanceInSec.formatTimeCode() }
        timeIcon.backgroundTintList =
            ColorStateList.valueOf(AppResources.getColor(ButtonResources.delayedIndicator))
    }

    /**
     * The threshold is strict: 15000 ms still shows live. 15999 ms becomes 15 s through integer
     * division, and 16500 ms shows 16 s, formatted by formatTimeCode.
     */
    fun setupLiveTimeView(bufferDistance: Long) {
        // More than 15 s behind live: show the distance in seconds instead of the live label
        if (bufferDistance > 15000) {
            val distanceInSec = bufferDistance / 1000
            setupDistanceOnTimeView(distanceInSec)
        } else {
            showLiveLabel()
        }
    }
}
