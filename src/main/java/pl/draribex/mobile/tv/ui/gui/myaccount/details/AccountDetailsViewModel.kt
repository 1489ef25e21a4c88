/*
 * Builds the account details state from reactive sources and exposes it as read-only LiveData.
 * Subscriber details and the current profile are combined into a fresh AccountDetailsUi, and
 * failures are logged and posted to liveEvents for the fragment. Agreements load only when a
 * remote feature flag is on. Both subscriptions start at construction and are added to
 * disposables.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.details

import app.agreement.Agreement
import analytics.AnalyticsScreen
import analyticslisteners.AnalyticsController
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.RemoteConfig
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.menu.Profile
import app.menu.SubscriberDetail
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.AgreementsProvider
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import timber.log.Timber
import io.reactivex.Observable

class AccountDetailsViewModel(
    trackSubscriberDetailUseCase: TrackSubscriberDetailUseCase,
    currentProfileUseCase: ObserveCurrentProfileUseCase,
    getAgreementsUseCase: AgreementsProvider,
    analyticsController: AnalyticsController,
) : BaseAnalyticsViewModel(AnalyticsWrapper(analyticsController, AnalyticsScreen.MyAccount)) {

    /**
     * Written with postValue from Rx callbacks that may run off the main thread; postValue
     * delivers on the main thread.
     */
    private val _accountDetails = MutableLiveData<AccountDetailsUi>()
    private val _agreements = MutableLiveData<List<Agreement>>()

    val accountDetails: LiveData<AccountDetailsUi>
        get() = _accountDetails

    val agreements: LiveData<List<Agreement>>
        get() = _agreements

    init {
        // Emits only after both sources have emitted once, then again on each new value from
        // either.
        Observable.combineLatest(
            trackSubscriberDetailUseCase.trackSubscriberDetail(),
            currentProfileUseCase.observeCurrentProfile(),
            { subscriber: SubscriberDetail, profile: Profile ->
                AccountDetailsUi(
                    name = profile.name,
                    password = "12345678", // fixed placeholder shown instead of the password
                    email = subscriber.email,
                    phone = subscriber.phone,
                )
            }
        ).subscribe({
            _accountDetails.postValue(it)
        }, {
            Timber.e(it)
            liveEvents.postValue(it)
        }).addTo(disposables)

        // The flag is read once at construction; when it is off, agreements never gets a value and
        // the fragment's observer never runs.
        if (RemoteConfig.getInstance()
                .mainConfig.featureFlags()
                .my_account_agreements()
        )
            getAgreementsUseCase
                .getAgreements()
                .observeOn(Schedulers.io())
                .subscribe({
                    _agreements.postValue(it)
                }, {
                    // Unlike the details stream, agreement errors are only logged, so the screen
                    // shows no error for them.
                    Timber.e(it)
                }).addTo(disposables)
    }
}
