/*
 * Reads the current profile's rating from the local database. The stored current-profile uid and
 * the list of all profiles are combined, and the profile with the matching uid is picked, or
 * Profile.empty when none matches. getRating uses only the first value of that stream.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.Profile
import menu.ProfileApi
import io.reactivex.rxkotlin.Observables
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.user.ProfileConverter
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.CurrentProfileDao
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RatingRepoImpl(private val currentProfileDao: CurrentProfileDao, private val ixdaDorDatabase: IxdaDorDatabase) : ProfileApi {

    private fun trackCurrentProfile(): Observable<Profile> {
        // combineLatest emits only after both sources have emitted at least once, then again on
        // each later change from either one.
        return Observables.combineLatest(
            currentProfileDao.trackProfileUid(),
            ixdaDorDatabase.profileDao().trackAllProfiles().map(ProfileConverter::entityListToDomainList)
        ) { profileUid, profileList ->
            profileList.find { it.uid == profileUid } ?: Profile.empty
        }
            .distinctUntilChanged()
    }

    override fun getRating(): Single<Int?> {
        // firstOrError ends the stream after one value, and it fails if the stream completes
        // before emitting.
        return trackCurrentProfile().firstOrError().map { profile ->
            profile.rating
        }
    }
}
