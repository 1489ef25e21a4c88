/*
 * Converts episode models into side-panel rows and maps a clicked row back to its episode.
 * submitEpisodes records each episode by itemId and publishes the rows. selectRecommendation looks
 * up the row's id and publishes the matching episode.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.detail.DetailEpisodeUiModel
import app.dialog.SingleEventLiveData
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class EpisodesViewModel : BaseAnalyticsViewModel() {

    private val episodesLiveData = MutableLiveData<List<PlaybackRecommendationUi>>()

    private val selectedEpisodeLiveData = SingleEventLiveData<DetailEpisodeUiModel>()

    private var episodesById: MutableMap<Int, DetailEpisodeUiModel> = mutableMapOf()

    fun getEpisodes(): LiveData<List<PlaybackRecommendationUi>> {
        return episodesLiveData
    }

    fun getSelectedEpisode(): LiveData<DetailEpisodeUiModel> {
        return selectedEpisodeLiveData
    }

    fun submitEpisodes(episodes: List<DetailEpisodeUiModel>) {
        episodesLiveData.value = episodes.map { episode ->
            episodesById[episode.itemId] = episode
            PlaybackRecommendationUi(episode.itemId, episode.titleText, episode.thumbnailUri)
        }
    }

    fun selectRecommendation(recommendationUi: PlaybackRecommendationUi) {
        val episode = episodesById[recommendationUi.id]

        if (episode != null) {
            selectedEpisodeLiveData.value = episode
        }
    }
}
