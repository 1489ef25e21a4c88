/*
 * Backs a profile management screen. One combined stream joins the current profile, the full
 * profile list, an edit-mode subject, the maximum profile count and a secured-access signal. Each
 * result becomes a list of UI models, which is published to LiveData on the main thread. Add,
 * update, delete and select calls run their use cases and report outcomes through separate
 * LiveData fields or a one-shot navigation event. `currentProfile` and `profileLimit` are shared
 * mutable state: the combined stream writes them, and `selectProfile` and `setCurrentProfile` can
 * also write `currentProfile`.
 */
package pl.draribex.mobile.tv.ui.gui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.FormAction
import analytics.FormName
import app.form.FormHost
import app.livedata.SingleLiveEvent
import app.livedata.sendEvent
import app.menu.Profile
import analytics.PairAnalyticsUseCase
import analyticslisteners.AnalyticsController
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import network.NetworkException
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetMaxProfileNameLengthUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetMaxProfilesCountUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveAllProfilesUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.RemoveProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.SaveProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.SelectProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.LogoutUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.SecuredAccessFlow
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.ui.observableToLiveData
import pl.draribex.mobile.tv.ui.profile.ProfileMenuItem
import pl.draribex.mobile.tv.ui.profile.EdgeInsets
import profile.presenters.ProfileUiModel
import auth.AuthTokenStore
import timber.log.Timber

/**
 * The analytics controller is only wrapped in an AnalyticsWrapper and handed to the base class,
 * which is why it is not stored as a property.
 */
class ProfileManagementViewModel(
    private val getMaxProfileCountUseCase: GetMaxProfilesCountUseCase,
    getMaxProfileNameLengthUseCase: GetMaxProfileNameLengthUseCase,
    private val trackProfileListUseCase: ObserveAllProfilesUseCase,
    private val trackCurrentProfileUseCase: ObserveCurrentProfileUseCase,
    private val addOrUpdateProfileUseCase: SaveProfileUseCase,
    private val deleteProfileUseCase: RemoveProfileUseCase,
    private val changeSelectedProfileUseCase: SelectProfileUseCase,
    private val verifyAdultPinUseCase: AuthTokenStore,
    private val logoutUserUseCase: LogoutUseCase,
    private val changeSelectedProfileEventUseCase: PairAnalyticsUseCase,
    private val changeProfileUseCase: SecuredAccessFlow,
    analyticsController: AnalyticsController,
) : BaseAnalyticsViewModel(
    formFragment = AnalyticsWrapper(analyticsController = analyticsController),
), FormHost {

    /**
     * Holds the UI models, the maximum profile count and the selected profile. It is written only
     * by publishProfileState and exposed as `profiles`.
     */
    private val profilesState =
        MutableLiveData<Triple<List<ProfileUiModel>, Int, Profile>>()

    /**
     * Set on the main thread once the ADD save finishes; failures are translated by mapAddError.
     */
    val addProfileResult = MutableLiveData<ProfileAddResult>()
    val deleteProfileResult = MutableLiveData<Boolean>()
    val updateProfileResult = MutableLiveData<ProfileUpdateResult>()
    private val loadingProfilesState = MutableLiveData<Unit>()

    /**
     * These two are filled by updateProfileLimit with postValue, because it runs inside the
     * combineLatest combiner, before observeOn moves work to the main thread.
     */
    private val profileLimitReached = MutableLiveData<Unit>()
    private val canAddProfile = MutableLiveData<Boolean>()
    /**
     * True only when the profile flagged as current reports secured access; false when no profile
     * in the list is current.
     */
    private val hasPinProtectedProfile = MutableLiveData<Boolean>()
    /**
     * Fires once per successful selectProfileAndNavigate, never on a failed selection.
     */
    private val navigationEvents = SingleLiveEvent()
    val loading = MutableLiveData<Boolean>(false)
    /**
     * Converted once at construction and never refreshed by the profile stream.
     */
    private val maxProfileNameLength: LiveData<Int> =
        getMaxProfileNameLengthUseCase.getMaxProfileNameLength().observableToLiveData()

    /**
     * True from subscription to the selection Completable until it completes or errors.
     */
    private var selectingProfile = false
    /**
     * Starts as Profile.empty until the first combined emission or a selection call replaces it.
     */
    private var currentProfile = Profile.empty
    /**
     * Stays 0 until the first combined emission; getProfileLimit returns 0 before then.
     */
    private var profileLimit: Int = 0

    /**
     * A BehaviorSubject replays its latest mode to combineLatest, so a new mode re-emits the whole
     * list with updated edit flags.
     */
    private val profileModeSubject = BehaviorSubject.create<EdgeInsets>()

    init {
        Timber.d("init")
        // combineLatest emits nothing until every source has emitted once, so without this seed
        // the list would never load.
        profileModeSubject.onNext(ProfileMenuItem())
        subscribeProfileState()
    }

    val profiles = profilesState

    private fun subscribeProfileState() {
        loading.value = true
        // Recomputes on any change in the five sources. The secured-access value itself is ignored
        // and only triggers a fresh emission.
        Observables.combineLatest(
            trackCurrentProfileUseCase.observeCurrentProfile(),
            trackProfileListUseCase.observeAllProfiles(),
            profileModeSubject.toFlowable(BackpressureStrategy.LATEST).toObservable(),
            getMaxProfileCountUseCase.getMaxProfilesCount().toObservable(),
            changeProfileUseCase.getSecuredAccess()
        ) { selectedProfile, profileList, profileMode, maxProfilesCount, _ ->
            Timber.d("cur=${selectedProfile.name} editMode=$profileMode")
            // Overwrites any value set earlier by selectProfile or setCurrentProfile with the
            // stream's selected profile.
            currentProfile = selectedProfile
            // For example, 3 profiles with a maximum of 3 posts profileLimitReached, while 2 of 3
            // posts canAddProfile = true.
            updateProfileLimit(profileList.size, maxProfilesCount)
            // isCurrent compares ids. Every model gets the same isInEditMode, taken from the
            // mode's isSkippable.
            val profileModels: List<ProfileUiModel> = profileList.map { account ->
                ProfileUiModel(
                    model = account,
                    isCurrent = account.id == selectedProfile.id,
                    isInEditMode = profileMode.isSkippable,
                )
            }
            // After an error in any source, Timber::e logs it and the stream ends, so no further
            // list updates arrive.
            Triple(profileModels, maxProfilesCount, selectedProfile)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { (profileList, maxProfilesCount, selectedProfile) ->
                publishProfileState(
                    profileModels = profileList,
                    maxProfilesCount = maxProfilesCount,
                    selectedProfile = selectedProfile,
                )
            },
            Timber::e,
        ).addTo(disposables)
    }

    fun addProfile(profile: Profile) {
        addOrUpdateProfileUseCase
            .saveProfile(profile = profile, actionType = SaveProfileUseCase.ActionType.ADD)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { addProfileResult.value = ProfileAddResult.SUCCESS },
                { throwable ->
                    addProfileResult.value = mapAddError(throwable)
                },
            )
            .addTo(disposables)
    }

    /**
     * Reports only success or failure; the error itself is discarded.
     */
    fun deleteProfile(profile: Profile) {
        deleteProfileUseCase
            .removeProfile(profileId = profile.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { deleteProfileResult.value = true },
                { deleteProfileResult.value = false },
            )
            .addTo(disposables)
    }

    fun getProfileLimit(): Int = profileLimit

    /**
     * Selection runs on the io scheduler. Errors are only logged, so the caller sees no event on
     * failure.
     */
    fun selectProfileAndNavigate(profile: ProfileUiModel) {
        selectProfile(profile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    navigationEvents.sendEvent()
                },
                { throwable -> Timber.e(throwable) },
            ).addTo(disposables)
    }

    /**
     * Returns a cold Completable, so nothing is selected until the caller subscribes. The
     * analytics pairing and the currentProfile assignment below happen at call time regardless.
     */
    fun selectProfile(profile: ProfileUiModel): Completable {
        // Runs before the assignment below so the pairing receives the previous profile.
        // Reselecting the same uid sends no pair event.
        if (currentProfile.uid != profile.uid) {
            changeSelectedProfileEventUseCase.pair(currentProfile, profile.model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, Timber::e)
                .addTo(disposables)
        }

        // Assigned before the selection runs and left unchanged if it errors.
        currentProfile = profile.model
        return changeSelectedProfileUseCase
            .selectProfile(uid = profile.uid)
            .doOnSubscribe { setSelectingProfile(true) }
            .doOnError {
                setSelectingProfile(false)
            }
            .doOnComplete {
                // Has the same effect as setSelectingProfile(false) on the error path.
                selectingProfile = false
                Timber.d("doOnComplete")
            }
    }

    fun setSelectingProfile(isSelecting: Boolean) {
        selectingProfile = isSelecting
    }

    fun setCurrentProfile(profile: Profile) {
        currentProfile = profile
    }

    val navigationEventsProperty = navigationEvents
    val profileModeSubjectProperty = profileModeSubject

    private fun publishProfileState(
        profileModels: List<ProfileUiModel>,
        maxProfilesCount: Int,
        selectedProfile: Profile,
    ) {
        // Clears loading on every emission, not just the first.
        loading.value = false
        profilesState.value = Triple(profileModels, maxProfilesCount, selectedProfile)
        // Takes the first model marked current; when none is current the PIN flag falls back to
        // false.
        val currentProfile = profileModels.firstOrNull { it.isCurrent }
        hasPinProtectedProfile.value = currentProfile?.isSecuredAccess() ?: false
    }

    private fun updateProfileLimit(count: Int, limit: Int) {
        profileLimit = limit
        // A limit of 0 never counts as reached, so with limit 0 every count posts canAddProfile =
        // true.
        if (count >= limit && limit > 0) {
            profileLimitReached.postValue(Unit)
        } else {
            canAddProfile.postValue(true)
        }
    }

    fun updateProfile(profile: Profile) {
        addOrUpdateProfileUseCase
            .saveProfile(
                profile = profile,
                actionType = SaveProfileUseCase.ActionType.UPDATE,
            )
            .doOnComplete {
                // These analytics hooks run before observeOn, so on the use case's own thread.
                // They are logged under FormName.EditPassword for any profile update.
                onFormEvent(FormAction.submitted, FormName.EditPassword)
            }
            .doOnError {
                onFormEvent(FormAction.submitted_failed, FormName.EditPassword)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateProfileResult.value = ProfileUpdateResult.SUCCESS },
                { throwable ->
                    updateProfileResult.value = mapUpdateError(throwable)
                },
            )
            .addTo(disposables)
    }

    private fun mapAddError(throwable: Throwable): ProfileAddResult {
        // Any throwable that is not a NetworkException, or has a null errorType, maps to ERROR.
        val errorType = (throwable as? NetworkException)?.errorType
        return when (errorType) {
            NetworkException.ErrorType.PROFILE_NAME_LENGTH_LIMIT_EXCEEDED -> ProfileAddResult.PROFILE_NAME_LENGTH_EXCEEDED
            NetworkException.ErrorType.PROFILE_ALREADY_EXISTS -> ProfileAddResult.PROFILE_ALREADY_EXISTS
            NetworkException.ErrorType.PROFILE_LIMIT_EXCEEDED -> ProfileAddResult.PROFILE_LIMIT_EXCEEDED
            else -> ProfileAddResult.ERROR
        }
    }

    /**
     * Unlike mapAddError, there is no PROFILE_LIMIT_EXCEEDED branch, so that error type maps to
     * ERROR here.
     */
    private fun mapUpdateError(throwable: Throwable): ProfileUpdateResult {
        val errorType = (throwable as? NetworkException)?.errorType
        return when (errorType) {
            NetworkException.ErrorType.PROFILE_NAME_LENGTH_LIMIT_EXCEEDED -> ProfileUpdateResult.PROFILE_NAME_LENGTH_EXCEEDED
            NetworkException.ErrorType.PROFILE_ALREADY_EXISTS -> ProfileUpdateResult.PROFILE_ALREADY_EXISTS
            else -> ProfileUpdateResult.ERROR
        }
    }

    /**
     * Values posted to addProfileResult; every value except SUCCESS comes from mapAddError.
     */
    enum class ProfileAddResult {
        SUCCESS,
        PROFILE_LIMIT_EXCEEDED,
        PROFILE_NAME_LENGTH_EXCEEDED,
        PROFILE_ALREADY_EXISTS,
        ERROR
    }

    /**
     * Values posted to updateProfileResult; every value except SUCCESS comes from mapUpdateError.
     */
    enum class ProfileUpdateResult {
        SUCCESS,
        PROFILE_NAME_LENGTH_EXCEEDED,
        PROFILE_ALREADY_EXISTS,
        ERROR
    }
}
