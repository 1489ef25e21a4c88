/*
 * Pause overlay with the same title, metadata and episode description as
 * PlayerMediaDescriptionView, plus a background colour. showIfHidden schedules a 500 ms alpha
 * fade-in after a 500 ms delay. hide() cancels any pending show and resets the view to transparent
 * and GONE at once. The pending timer is also cancelled on detach.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ids.ButtonResources
import app.ids.LayoutIds
import app.ids.ResourceIds
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.gui.details.hero.TitleOrImageView
import pl.draribex.mobile.tv.ui.hero.PreviewMetaDataView
import pl.draribex.mobile.tv.utils.TickingCountdownTimer
import ui.detail.EpisodeDescriptionBinder
import ui.detail.PlayerDescriptionUiModel

public class PlayerPauseView : ConstraintLayout {

    private val titleOrImageView: TitleOrImageView
    private val previewMetaDataView: PreviewMetaDataView
    private val metaDataPresenter: AppCompatTextView
    /**
     * Despite its name, this holds the delayed show countdown.
     */
    private var hideTimer: TickingCountdownTimer? = null

    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(LayoutIds.playerPauseView, this)

        previewMetaDataView = view.findViewById(ResourceIds.playerPauseViewPreviewMetaDataView)
        titleOrImageView = view.findViewById(ResourceIds.playerPauseViewTitleOrImage)
        metaDataPresenter = view.findViewById(ResourceIds.playerPauseViewMetaDataPresenter)
    }

    private fun cancelTimer() {
        hideTimer?.cancel()
    }

    private fun showAnimated() {
        visibility = VISIBLE
        // With only the end value given, the fade runs from the current alpha, which hide() leaves
        // at 0.
        val animator = ObjectAnimator.ofFloat(this, "alpha", 1f)
        animator.duration = 500
        animator.start()
    }

    // Shows the view with a short delay
    private fun startShowTimer() {
        cancelTimer()

        // The 500 ms total is shorter than the 1000 ms interval, so only onFinish matters.
        hideTimer = TickingCountdownTimer(DELAY_MILLIS, DELAY_MILLIS_INTERVAL, onFinish = {
            this.showAnimated()
        })
        hideTimer?.start()
    }

    public fun hide() {
        cancelTimer()
        // Alpha is reset so the next showAnimated fades in from fully transparent.
        alpha = 0f
        visibility = GONE
    }

    public fun showIfHidden() {
        // Visibility stays GONE while the delay runs, so each call in that window cancels and
        // restarts the 500 ms timer. This postpones the show instead of adding a second one.
        if (visibility == VISIBLE) return

        startShowTimer()
    }

    override fun onDetachedFromWindow() {
        cancelTimer()
        super.onDetachedFromWindow()
    }

    public fun setData(model: PlayerDescriptionUiModel) {
        titleOrImageView.setTitle(model.episodeDescriptionUiModel?.seriesTitle ?: model.title, model.titleImage)
        previewMetaDataView.setupPlayerMetaDataView(model)
        EpisodeDescriptionBinder.bind(model.episodeDescriptionUiModel, context, metaDataPresenter)
        // The background colour is read from app resources on every setData call.
        setBackgroundColor(AppResources.getColor(ButtonResources.playerPauseBackground))
    }

    public companion object {
        private const val DELAY_MILLIS: Long = 500
        private const val DELAY_MILLIS_INTERVAL: Long = 1_000
    }
}
