/*
 * Finds the programme after a given one by querying a time window and wrapping the pick in a
 * Result.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product

import app.model.episode.Programme2
import io.reactivex.Single
import menu.ContentRepository

class NextProgrammeInteractor(private val repo: ContentRepository) {

    // Looks between 1 and 15 minutes after the current programme ends and takes the first other programme found
    fun findNextProgramme(currentProgramme: Programme2): Single<Result<Programme2?>> {
        // The episode number goes in as a one-element list for the repository query.
        val channelType = listOf(currentProgramme.episodeNumber)
        val tillTime = currentProgramme.tillTime.plusMinutes(1)
        val tillTimePlus15 = currentProgramme.tillTime.plusMinutes(15)
        return repo.getProgrammesForOttLives(channelType, tillTime, tillTimePlus15)
            .map { programmes: List<Programme2> ->
                val nextProgramme: Programme2? = programmes.firstOrNull { nextProgramme -> nextProgramme.id != currentProgramme.id }
                // An empty or self-only list gives success with null, not failure.
                Result.success(nextProgramme)
            }
    }
}
