/*
 * Keeps profiles in step between a remote service and the local database, and tracks which profile
 * is selected. Create, update and remove call the remote service first and change the local
 * profile table only after that call succeeds. Create and update tie the returned profile to the
 * first stored subscriber. Reads are Rx streams over local tables: trackCurrentProfile matches the
 * stored selected uid against the profile list and falls back to Profile.loggedIn, which
 * getCurrentProfile turns into an empty result.
 */
package pl.draribex.mobile.data.source.ixdador

import app.koin2.KoinAware
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.user.ProfileConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.user.profileAvatarConverter
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.CurrentProfileDao
import pl.draribex.mobile.data.source.ixdador.db.model.ProfileEntity
import pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.ProfilePojo
import pl.draribex.mobile.fireAndForget
import menu.ProfileRepo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.menu.Profile
import app.menu.ProfileAvatar
import logging.Logger

class ProfileRepoImpl(
    private val currentProfileDao: CurrentProfileDao,
    private val ixdaDorDatabase: IxdaDorDatabase,
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : ProfileRepo, KoinAware {

    /**
     * Changes the freshly converted entity in place so that the stored row points at the given
     * subscriber's id.
     */
    private fun createProfileEntityWithSubscriberId(profilePojo: ProfilePojo, subscriberId: Int): ProfileEntity {
        val profile = ProfileConverter.pojoToEntity(profilePojo)
        profile.subscriberDetailsId = subscriberId
        return profile
    }

    /**
     * Uses only the first emission of the subscriber list and only its first element, so the
     * Single errors if the stream ends without emitting or the list is empty.
     */
    private fun getProfileAndSubscriber(profilePojo: ProfilePojo): Single<Pair<ProfilePojo, SubscriberDetailsEntity>> {
        return ixdaDorDatabase
            .subscriberDetailsDao()
            .getAll()
            .firstOrError()
            .map { subscriberList -> Pair(profilePojo, subscriberList[0]) }
    }

    /**
     * The log line runs when the method is called, but the comparison and the write run only on
     * subscription; selecting the profile that is already current writes nothing.
     */
    override fun changeSelectedProfileTo(uid: String): Completable {
        Logger.d("changeSelectedProfileTo $uid")
        return Completable.fromCallable {
            if (currentProfileDao.profileUid != uid) {
                currentProfileDao.postProfileUid(uid)
            }
        }
    }

    override fun clearCurrentProfile(): Completable {
        Logger.d("clearCurrentProfile()")
        return currentProfileDao.clear()
    }

    /**
     * The local insert uses the server's reply, not the passed-in profile, and runs only after the
     * remote call succeeds. A remote error or a missing subscriber leaves the table unchanged.
     */
    override fun createProfile(profile: Profile): Completable {
        return ixdaDorRemoteService
            .createProfile(ProfileConverter.domainToPojo(profile))
            .subscribeOn(Schedulers.io())
            .flatMap { profilePojo ->
                getProfileAndSubscriber(profilePojo)
            }
            .flatMapCompletable { pair ->
                val entity = createProfileEntityWithSubscriberId(pair.first, pair.second.id)
                ixdaDorDatabase.profileDao().insert(entity)
            }
    }

    override fun getAvatars(): Observable<List<ProfileAvatar>> {
        return ixdaDorRemoteService.getAvatars()
            .subscribeOn(Schedulers.io())
            .map(profileAvatarConverter::pojoListToDomainList)
    }

    /**
     * Takes only the first value of the combined stream, so this is a one-time snapshot rather
     * than a live feed.
     */
    override fun getCurrentProfile(): Maybe<Profile> {
        return trackCurrentProfile()
            .firstElement()
            .flatMap {
                // The logged-in placeholder means no profile has been selected
                if (it.id == Profile.loggedIn.id) {
                    Maybe.empty()
                } else {
                    Maybe.just(it)
                }
            }
    }

    /**
     * If several profiles are kids, findLast returns the one that comes last in list order. An
     * empty list yields an empty Maybe.
     */
    override fun getKidsProfileIfExists(): Maybe<Profile> {
        return trackAllProfiles()
            .firstElement()
            .flatMap { profiles ->
                profiles.findLast { it.isKid }?.let { Maybe.just(it) } ?: Maybe.empty<Profile>()
            }
    }

    /**
     * No Completable is returned, so the caller can neither wait for this write nor see whether it
     * failed.
     */
    override fun postProfileUidIfNotSet(uid: String) {
        currentProfileDao
            .postProfileUidIfNotSet(uid)
            .fireAndForget()
    }

    /**
     * The local delete is chained with andThen, so it runs only after the remote removal
     * completes. observeOn moves that step onto the io scheduler.
     */
    override fun removeProfile(profileId: Int): Completable {
        return ixdaDorRemoteService
            .removeProfile(profileId)
            .observeOn(Schedulers.io())
            .andThen(
                ixdaDorDatabase
                    .profileDao()
                    .deleteProfileByUid(profileId)
            )
    }

    /**
     * Repeated identical entity lists are dropped before conversion. A database error becomes a
     * single empty list and then completion, so the completion log also fires in that case.
     */
    override fun trackAllProfiles(): Observable<List<Profile>> {
        return ixdaDorDatabase
            .profileDao()
            .trackAllProfiles()
            .distinctUntilChanged()
            .map(ProfileConverter::entityListToDomainList)
            .onErrorReturn { emptyList() }
            .doOnComplete {
                Logger.i("getAllProfiles doOnComplete")
            }
    }

    /**
     * Emits only once both sources have produced a value, then again whenever either changes. For
     * example, uid "a" with no profile "a" in the list gives Profile.loggedIn. This reads the DAO
     * stream directly, so, unlike trackAllProfiles, a database error ends this stream with that
     * error.
     */
    override fun trackCurrentProfile(): Observable<Profile> {
        return Observables
            .combineLatest(
                currentProfileDao.trackProfileUid(),
                ixdaDorDatabase.profileDao().trackAllProfiles().map(ProfileConverter::entityListToDomainList)
            ) { uid: String, profileEntities: List<Profile> ->
                profileEntities.find { profile ->
                    profile.uid == uid
                } ?: Profile.loggedIn
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * profile.id selects the record on the server, and the server's reply, not the argument, is
     * what overwrites the local row.
     */
    override fun updateProfile(profile: Profile): Completable {
        return ixdaDorRemoteService
            .updateProfile(profile.id, ProfileConverter.domainToPojo(profile))
            .subscribeOn(Schedulers.io())
            .flatMap { profilePojo ->
                getProfileAndSubscriber(profilePojo)
            }
            .flatMapCompletable { pair ->
                val entity = createProfileEntityWithSubscriberId(pair.first, pair.second.id)
                ixdaDorDatabase.profileDao().update(entity)
            }
    }
}
