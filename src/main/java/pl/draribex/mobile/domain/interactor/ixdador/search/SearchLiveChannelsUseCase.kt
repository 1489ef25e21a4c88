package pl.draribex.mobile.domain.interactor.ixdador.search

import menu.SearchRepository
import profile.KidModeChecker

/**
 * The kid-mode flag is read first and passed to the repo, so channel results follow the profile's
 * current mode.
 */
class SearchLiveChannelsUseCase(private val repo: SearchRepository, private val checkIsKidsModeUseCase: KidModeChecker) {

    /**
     *
     * Searches for paginated live channels
     *
     * @param parameter  element to search
     * @param firstResultIndex index of the first element in pagination
     * @param maxResults maximum number of searched live channels
     */
    fun searchLiveChannels(parameter: String, firstResultIndex: Int, maxResults: Int) =
        checkIsKidsModeUseCase.isKidModeActive()
            .flatMap { kidsModeIsActive ->
                repo.getSearchLiveChannels(parameter, firstResultIndex, maxResults, kidsModeIsActive)
            }

}
