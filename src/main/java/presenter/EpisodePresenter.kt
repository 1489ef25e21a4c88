/*
 * createBinding inflates a poster card and forces its width. bindItem hands the
 * DetailEpisodeUiModel to the binding, applies it at once and wires the click. unbindItem removes
 * the click so that a recycled card cannot report an earlier episode.
 */
package presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.PosterCardBinding
import app.model.episode.Episode
import pl.galverex.androidtv.catalog.presenter.BasePresenter
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackViewHolder
import ui.detail.DetailEpisodeUiModel

/**
 * Draws one episode card (simple_episode_card_item) cardWidth pixels wide. A click reports the
 * episode with the play button type it has now (see DetailEpisodeUiModel.buildPlaybackStatus);
 * that type is null when the episode offers no action. serialTitle and isSoon are taken from the
 * screen but not read here.
 */
class EpisodePresenter(
    private val cardWidth: Int,
    private val serialTitle: String,
    private val isSoon: Boolean,
    private val listener: (Pair<Episode, Int?>) -> Unit,
) : BasePresenter() {

    override fun createBinding(parent: ViewGroup?): ViewDataBinding {
        val binding = PosterCardBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        // Inflating against the parent gives the root layout params, so only the width is replaced
        // and the height stays as the layout sets it.
        binding.root.layoutParams = binding.root.layoutParams.apply { width = cardWidth }
        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // Only null returns early; an item of any other type makes the cast throw.
        val episode = item as DetailEpisodeUiModel? ?: return
        (viewHolder.binding as PosterCardBinding).setViewModel(episode)
        viewHolder.binding.executePendingBindings()
        viewHolder.binding.root.setOnClickListener {
            // The status is computed when the click happens, not at bind time.
            listener(episode.episode to episode.buildPlaybackStatus(false))
        }
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        viewHolder.binding.root.setOnClickListener(null)
    }
}
