/*
 * Reports kid mode as active when the current profile is a kid profile or the app UI style forces
 * kid mode. Each flag comes from the first value its stream emits.
 */
package profile

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import menu.MediaSource
import menu.ProfileRepo

class KidModeChecker(private val profileRepo: ProfileRepo, private val styleRepo: MediaSource) {
    fun isKidModeActive(): Single<Boolean> {

        val isKidProfile = profileRepo.trackCurrentProfile()
                .firstOrError()
                .map { it.isKid }

        val isKidStyleUI = styleRepo.trackAppUiStyle()
                .firstOrError()
                .map { it.isForcedKidMode }

        return Singles.zip(isKidProfile, isKidStyleUI) { kid1, kid2 -> kid1 || kid2 }

    }
}
