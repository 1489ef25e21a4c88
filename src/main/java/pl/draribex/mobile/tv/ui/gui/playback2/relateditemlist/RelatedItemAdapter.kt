/*
 * Binds ChannelEpgUiModel items to carousel cards showing logo, texts, progress and a lock icon
 * for unplayable channels. Clicking a card calls onClickAction directly; focusing a card starts a
 * countdown whose finish calls the same action, and losing focus cancels it. One timer field
 * serves the whole presenter, so only the most recently focused card can fire.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.relateditemlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CarouselItemBinding2
import ui.detail.ChannelEpgUiModel
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder
import pl.draribex.mobile.tv.utils.TickingCountdownTimer
import pl.draribex.mobile.tv.utils.binding.LoadingStyle
import pl.draribex.mobile.tv.utils.binding.loadImageOfType
import pl.draribex.mobile.tv.utils.binding.setProgressWithVisibility
import pl.draribex.mobile.tv.utils.setVisible

class RelatedItemAdapter(private val onClickAction: (ChannelEpgUiModel) -> Unit) :
    BaseLeanbackPresenter() {
    /**
     * Shared by every card bound through this presenter; replaced on each start and cancelled on
     * focus loss or view holder init.
     */
    private var autoHideTimer: TickingCountdownTimer? = null

    private fun notifyItemClick(
        epg: ChannelEpgUiModel,
        view: View,
    ) {
        onClickAction.invoke(epg)
    }
    private fun onItemFocusChanged(
        channel: ChannelEpgUiModel,
        view: View,
        hasFocus: Boolean,
    ) {
        if (!hasFocus) cancelTimer() else {
            startTimer {
                onClickAction.invoke(channel)
            }
        }
    }
    private fun startTimer(onTimerEnd: () -> Unit) {
        // Cancelling first ensures a previous card's pending countdown cannot fire after focus has
        // moved to another card.
        cancelTimer()
        // The focused channel's action is passed as onFinish, with millisInFuture set to 3_000.
        autoHideTimer = TickingCountdownTimer(
            millisInFuture = 3_000,
            countDownInterval = 5_000,
            onFinish = { onTimerEnd() }
        )
        autoHideTimer?.start()
    }
    private fun cancelTimer() {
        autoHideTimer?.cancel()
    }

    override fun createBinding(parent: ViewGroup?): CarouselItemBinding2 {
        return CarouselItemBinding2.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )
    }

    fun bindChannel(viewHolder: DataBoundLeanbackViewHolder, item: ChannelEpgUiModel?) {
        val binding = viewHolder.binding as CarouselItemBinding2
        // A null item leaves the card's views unchanged from their previous state.
        item?.let { channel ->
            binding.thumbnail.loadImageOfType(channel.logoUri, 500, LoadingStyle.SHIMMER)
            binding.subtitleText.text = channel.titleText
            // The channel title goes into subtitleText and the period label into titleText.
            binding.titleText.text = channel.periodLabel
            setProgressWithVisibility(binding.progressBar,
                progressValue = channel.progress,
                progressMax = channel.maxProgress,
            )
            binding.root.setOnClickListener { notifyItemClick(channel, it) }
            binding.root.setOnFocusChangeListener { view, hasFocus ->
                onItemFocusChanged(channel, view, hasFocus)
            }
            binding.channelLockImageView.setVisible(!channel.isPlayable)
        }
    }

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // Any non-null item that is not a ChannelEpgUiModel makes this cast throw.
        bindChannel(viewHolder, item as ChannelEpgUiModel?)
    }

    override fun initViewHolder(viewHolder: DataBoundLeanbackViewHolder) {
        super.initViewHolder(viewHolder)
        val binding = viewHolder.binding as CarouselItemBinding2
        // Clears the click and focus listeners and stops any running countdown, so no action fires
        // from a stale bind.
        binding.root.setOnClickListener(null)
        binding.root.setOnFocusChangeListener(null)
        cancelTimer()
    }
}
