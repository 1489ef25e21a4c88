/*
 * Shows the current series' episodes in a playback side panel and lets the viewer pick one to
 * play. Episode lists published by the playback controls view model are handed to
 * EpisodesViewModel, which turns them into PlaybackRecommendationUi rows and emits them back here
 * for the grid. A click on a row goes through the presenter to EpisodesViewModel. Its
 * selected-episode stream is then written into the controls view model's selectedSerial, closing
 * the loop. The controls view model must be reachable through the host activity before the view is
 * created.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Observer
import app.databinding.GridHeaderBinding
import ui.detail.DetailEpisodeUiModel
import app.ids.DimenRes
import app.ids.LayoutIds
import ids.ResourceIds
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.BaseFragment
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackControlsViewModel

class EpisodesSidePanelFragment : BaseFragment() {

    /**
     * Held only between onCreateView and onDestroyView, and set to null there so the destroyed
     * view hierarchy is not kept by the fragment.
     */
    private var binding: GridHeaderBinding? = null

    private val sharedViewModel: PlaybackViewModel by sharedViewModel()

    // Scoped to the playback controls fragment of the hosting activity
    private val controlsViewModel: PlaybackControlsViewModel by lazy {
        (activity as PlaybackActivity).controlsFragment!!.getViewModel<PlaybackControlsViewModel>()
    }

    private val episodesViewModel: EpisodesViewModel by viewModel()

    /**
     * Created with the fragment rather than its view, so the rows survive view recreation while
     * the ItemBridgeAdapter wrapping it is rebuilt in each onViewCreated.
     */
    private val adapter = ArrayObjectAdapter(
        RecommendationsPresenter { recommendation ->
            episodesViewModel.selectRecommendation(recommendation)
        },
    )

    companion object {

        fun create() = EpisodesSidePanelFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<GridHeaderBinding>(inflater, LayoutIds.sidepanelList, container, false)

        binding.verticalGridTitle.text = getString(ResourceIds.episodesTitle)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        sharedViewModel.playbackDataSource.removeObservers(viewLifecycleOwner)
        controlsViewModel.episodes.removeObservers(viewLifecycleOwner)
        episodesViewModel.getEpisodes().removeObservers(viewLifecycleOwner)
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModels()

        // Side panel
        binding?.verticalGrid?.let { grid ->
            val gridAdapter = ItemBridgeAdapter(adapter)
            // false turns off the scale effect on focus, leaving only the header-style highlight.
            FocusHighlightHelper.setupHeaderItemFocusHighlight(gridAdapter, false)
            grid.adapter = gridAdapter
            grid.verticalSpacing = AppResources.getDimensionPixelSize(DimenRes.verticalSpacing)
        }
    }

    private fun observeViewModels() {
        episodesViewModel.getEpisodes().observe(viewLifecycleOwner, Observer { items ->
            showRecommendations(items)
        })

        controlsViewModel.episodes.observe(viewLifecycleOwner, Observer { items ->
            submitExtraEpisodes(items)
        })

        episodesViewModel.getSelectedEpisode().observe(viewLifecycleOwner, Observer { episode ->
            updatePlaybackSource(episode)
        })
    }

    private fun showRecommendations(recommendations: List<PlaybackRecommendationUi>) {
        adapter.setItems(recommendations, PlaybackRecommendationUi.diffCallback)
    }

    private fun submitExtraEpisodes(items: List<DetailEpisodeUiModel>) {
        Logger.debug("extraEpisodes $items")
        // Each submission replaces the shown rows, while EpisodesViewModel keeps its id lookup
        // across submissions.
        episodesViewModel.submitEpisodes(items)
    }

    private fun updatePlaybackSource(episode: DetailEpisodeUiModel) {
        controlsViewModel.selectedSerial.setValue(episode.episode)
    }
}
