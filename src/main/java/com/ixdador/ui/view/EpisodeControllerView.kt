/*
 * Hosts the skip-intro, watch-till-end, next-episode and close controls, all inflated from one
 * layout, and tracks two coroutine jobs that callers can query and cancel. The close button
 * forwards to a replaceable callback, which by default hides this view.
 */
package com.ixdador.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.ixdador.ui.widget.RippleImageButton
import resources.R
import kotlinx.coroutines.Job

class EpisodeControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs) {

    /**
     * Passing this view as the parent attaches the layout's children directly to it, so the
     * lookups in initViews can find them.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.episode_controller_view, this)

    internal lateinit var skipIntroButton: MaterialButton
    internal lateinit var nextEpisodeButton: MaterialButton
    internal lateinit var watchTillEndButton: MaterialButton
    lateinit var closeButton: RippleImageButton

    /**
     * When no callback is set, the getter returns a lambda that sets this view to GONE, so reading
     * the property never yields null.
     */
    var onCloseButtonClickCallback: (() -> Unit)? = null
        get() = field ?: { visibility = View.GONE }

    private var skipIntroJob: Job? = null
    private var nextEpisodeJob: Job? = null

    init {
        initViews()
    }

    private fun initViews() {
        skipIntroButton = rootView.findViewById(R.id.skip_intro)
        watchTillEndButton = rootView.findViewById(R.id.watch_till_end)
        nextEpisodeButton = rootView.findViewById(R.id.next_episode)
        closeButton = rootView.findViewById(R.id.closeController)
        closeButton.setOnClickListener(
            ::onCloseButtonClick
        )
    }

    private fun onCloseButtonClick(v: View) {
        onCloseButtonClickCallback?.invoke()
    }

    /**
     * Returns false when no job is held, including after cancelSkipIntroJob has cleared it.
     */
    fun isSkipIntroActive() = skipIntroJob?.isActive ?: false

    fun isNextEpisodeActive() = nextEpisodeJob?.isActive ?: false

    fun cancelSkipIntroJob() {
        skipIntroJob?.cancel()
        skipIntroJob = null
    }

    fun cancelNextEpisodeJob() {
        nextEpisodeJob?.cancel()
        nextEpisodeJob = null
    }

    internal fun setCloseIconColor(color: Int) {
        closeButton.setTintColor(color)
    }
}
