/*
 * Drives the main screen's data. On creation it invalidates the bookmarks, refreshes them when the
 * user is signed in, and updates the main menu. After each later language change it repeats the
 * same steps. onActivityCreated starts the LiveData feeds for sign-in status and main logo and
 * logs a page view. logout signals navigation through EventSink once the logout completes. Every
 * Rx subscription is added to disposables.
 */
package pl.draribex.mobile.tv.ui.gui.main

import analytics.NamedAnalyticsUseCase
import analyticslisteners.AnalyticsController
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.EventSink
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.rxCompletable
import menu.BookmarkRepository
import notification.SystemNotificationUpdateUseCase
import permission.GetExitPermissionUseCase
import pl.draribex.mobile.domain.interactor.ixdador.MainLogoInteractor
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.ObserveLanguageInteractor
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.LogoutUseCase
import pl.draribex.mobile.data.source.analytics.ga.logEvent
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import timber.log.Timber
import io.reactivex.schedulers.Schedulers

class MainViewModel(
    private val bookmarkRepo: BookmarkRepository,
    trackCurrentLanguageUseCase: ObserveLanguageInteractor,
    private val getExitPermissionUseCase: GetExitPermissionUseCase,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val trackMainLogoUseCase: MainLogoInteractor,
    private val systemNotificationUpdateUseCase: SystemNotificationUpdateUseCase,
    private val updateMainMenuUseCase: MainMenuUpdateUseCase,
    private val showViewEventUseCase: NamedAnalyticsUseCase,
    private val logoutUserUseCase: LogoutUseCase,
    analyticsController: AnalyticsController
) : BaseAnalyticsViewModel(AnalyticsWrapper(analyticsController)), EventSink {

    /**
     * On first read this blocks the calling thread until the exit permission stream emits, then
     * caches that value. If the stream completes empty, blockingFirst throws
     * NoSuchElementException.
     */
    val isUserCanExit: Boolean by lazy { getExitPermissionUseCase().blockingFirst() }
    val mainLogo: MutableLiveData<String?> = MutableLiveData()
    val signInStatus = MutableLiveData<Boolean>()

    init {
        Timber.d("init()")

        // Order matters here: bookmarks are invalidated first, so a refresh for a signed-in user
        // repopulates them. The menu update is awaited after that.
        viewModelScope.launch {
            bookmarkRepo.invalidateBookmarks()
            val trackSignInState = trackSignInStatusUseCase.trackSignInStatus().awaitFirst()
            if (trackSignInState) {
                bookmarkRepo.refreshBookmarks()
            }
            updateMainMenuUseCase.updateMainMenu(true).await()
        }

        // skip(1) drops the first emission, so only later language changes repeat the reload that
        // the coroutine above already does once at start.
        trackCurrentLanguageUseCase.observeLanguage()
            .observeOn(Schedulers.computation())
            .skip(1L)
            // Invalidate the bookmarks, then pass the language on
            .flatMapSingle { newLang ->
                rxCompletable {
                    bookmarkRepo.invalidateBookmarks()
                }.toSingleDefault(newLang)
            }
            .doOnNext {
                // The refresh is subscribed separately and not waited for, so it can overlap the
                // menu update below. Its errors are only logged and never end the language stream.
                rxCompletable {
                    // Only signed-in users get their bookmarks refreshed
                    val trackSignInState = trackSignInStatusUseCase.trackSignInStatus().awaitFirst()
                    if (trackSignInState) {
                        bookmarkRepo.refreshBookmarks()
                    }
                }.subscribe({}, { Timber.e(it) }).addTo(disposables)
            }
            .doOnNext {
                // This blocks a computation thread until the menu update finishes. If the update
                // fails, the error reaches the error handler below and language tracking stops.
                updateMainMenuUseCase.updateMainMenu(true).blockingAwait()
            }
            .subscribe(
                { Timber.d("Tracking language change: $it") },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun trackMainLogo() {
        trackMainLogoUseCase.getMainLogo()
            .subscribe({ mainLogo.postValue(it) }, {
                Timber.e(it)
                // On error an empty string is posted only while no logo is set, so an existing
                // logo stays in place.
                if (mainLogo.value == null) {
                    mainLogo.postValue("")
                }
            })
            .addTo(disposables)
    }

    private fun trackSignIn() {
        trackSignInStatusUseCase.trackSignInStatus()
            .subscribe(
                {
                    Timber.d("onSignInStatusChanged, is logged in: $it")
                    signInStatus.postValue(it)
                },
                Timber::e
            )
            .addTo(disposables)
    }

    /**
     * Each call adds new sign-in and logo subscriptions, so calling it twice doubles every
     * emission.
     */
    fun onActivityCreated() {
        Timber.d("activityCreated()")
        trackSignIn()
        trackMainLogo()
        logEvent(
            showViewEventUseCase.trackEvent(
                "Main page",
                "main"
            )
        )
    }

    fun logout() {
        // On completion doOnComplete runs navigation before the success log. On error neither
        // runs, and the error is only logged.
        logoutUserUseCase.logout()
            .doOnComplete { navigateAfterLogout() }
            .subscribe(
                { logLogoutSuccess() },
                Timber::e
            )
            .addTo(disposables)
    }

    private fun navigateAfterLogout() {
        onEvent()
    }

    private fun logLogoutSuccess() {
        Timber.d("logout() successful!")
    }
}
