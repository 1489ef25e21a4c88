/*
 * Builds the avatar choices for a profile screen by pairing each avatar list with the current
 * profiles. Each avatar emission opens a profile stream through ProfileListFetcher,
 * AvatarListBuilder turns each pair into UI items, and AvatarListPoster publishes them. The chain
 * is wired once in init and held in the inherited disposables.
 */
package pl.draribex.mobile.tv.ui.gui.profile.selectAvatar

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import app.menu.Profile
import app.menu.ProfileAvatar
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveAllProfilesUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveAvatarsUseCase
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import ui.detail.ProfileAvatarUiModel
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * avatarId is compared with each avatar's id; only a match gets true as the third
 * ProfileAvatarUiModel argument.
 */
class SelectAvatarViewModel(
    reserved: Int,
    avatarId: Int,
    allProfileListUseCase: ObserveAllProfilesUseCase,
    trackProfileAvatarsUseCase: ObserveAvatarsUseCase
) : BaseAnalyticsViewModel() {

    val avatarsLiveData = MutableLiveData<List<ProfileAvatarUiModel>>()

    init {
        val profileListFetcher = ProfileListFetcher(allProfileListUseCase)
        val avatarListBuilder = AvatarListBuilder(avatarId)
        val avatarListPoster = AvatarListPoster(avatarsLiveData)

        // The two-argument flatMap keeps the triggering avatar list, so every profile list emitted
        // later is paired with it and yields a fresh UI list.
        val disposable: Disposable =
            trackProfileAvatarsUseCase
                .observeAvatars()
                .flatMap(
                    { profiles ->
                        profileListFetcher.fetchAllProfiles(profiles)
                    },
                    { profileAvatars, allProfiles ->
                        avatarListBuilder.buildAvatarItems(profileAvatars, allProfiles)
                    }
                )
                .subscribe(
                    { avatarList ->
                        avatarListPoster.postAvatarList(avatarList)
                    },
                    { error ->
                        ErrorLogger.logThrowable(error)
                    }
                )

        disposable.addTo(disposables)
    }

    private class ProfileListFetcher(private val allProfileListUseCase: ObserveAllProfilesUseCase) {
        fun fetchAllProfiles(profiles: List<Any?>): ObservableSource<List<Profile>> {
            return allProfileListUseCase.observeAllProfiles()
        }
    }

    private class AvatarListBuilder(private val avatarId: Int) {
        fun buildAvatarItems(profileAvatars: List<ProfileAvatar>, allProfiles: List<Profile>): List<ProfileAvatarUiModel> {
            // Keyed by avatar id, with later profiles winning: if profiles A then B both use
            // avatar 3, avatar 3 is labelled B. Profiles without an avatar sit under a null key.
            val avatarAndProfileNameMap = allProfiles.associate { profile ->
                profile.avatar?.id to profile.name
            }
            // Avatars that no profile uses get an empty name.
            return profileAvatars.map { profileAvatar ->
                ProfileAvatarUiModel(
                    profileAvatar,
                    avatarAndProfileNameMap[profileAvatar.id].orEmpty(),
                    profileAvatar.id == avatarId
                )
            }
        }
    }

    private class AvatarListPoster(private val avatarsLiveData: MutableLiveData<List<ProfileAvatarUiModel>>) {
        /**
         * postValue accepts calls from any thread, and LiveData delivers only the latest value if
         * several arrive before the main thread handles them.
         */
        fun postAvatarList(list: List<ProfileAvatarUiModel>) {
            avatarsLiveData.postValue(list)
        }
    }

    /**
     * An error ends the stream, so once it is logged no further lists reach avatarsLiveData.
     */
    private object ErrorLogger {
        fun logThrowable(t: Throwable) {
            Timber.e(t)
        }
    }
}
