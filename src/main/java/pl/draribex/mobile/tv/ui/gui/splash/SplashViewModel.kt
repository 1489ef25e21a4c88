/*
 * Runs the app's startup chain for the splash screen and reports its result through LiveData.
 * initApp waits for online initialization, then pushes the stored api info into RemoteConfig. It
 * then zips a lives-and-EPG fetch with the language and sign-in status, and SplashScreensSource
 * turns the language and sign-in flag into the init data. Any failure along the chain is logged to
 * Crashlytics and Timber and posted as an error event. runAfterDelay schedules a separate action
 * three seconds later.
 */
package pl.draribex.mobile.tv.ui.gui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.menu.ApiInfo
import config.InitialData
import config.InitializationListener
import config.RemoteConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.language.LanguageInitUseCase
import menu.LiveRepo
import pl.draribex.mobile.domain.analytics.crashlytics.CrashlyticsLogger
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor
import pl.draribex.mobile.domain.interactor.ixdador.AppInitInteractor
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import app.profile.LocalSettingsReader
import app.profile.LocalSettingsUseCase
import timber.log.Timber
import parsing.normalizeUrl
import java.util.concurrent.TimeUnit

class SplashViewModel(
    private val initApplicationUseCase: AppInitInteractor,
    private val initLanguageUseCase: LanguageInitUseCase,
    private val isSignInStatusUseCase: TokenChecker,
    private val getApiInfoUseCase: ApiInfoInteractor,
    private val getSharedPreferenceUseCase: LocalSettingsUseCase,
    private val setSharedPreferenceUseCase: LocalSettingsReader,
    private val liveRepo: LiveRepo
) : BaseAnalyticsViewModel() {

    private val initStatus = MutableLiveData<Boolean>()
    private val initData = MutableLiveData<InitData>()
    private val errorLiveData = MutableLiveData<Throwable>()

    fun getInitData(): LiveData<InitData> = initData

    fun getErrorEvent(): LiveData<Throwable> = errorLiveData

    /**
     * Holds only the init chain's subscription, so initApp can clear it to restart without
     * cancelling other work.
     */
    private val initAppDisposable = CompositeDisposable()

    override fun onCleared() {
        // Cancels a running init so no result is delivered to a cleared view model.
        initAppDisposable.clear()
        super.onCleared()
    }

    private fun prepareApiInfo(): Completable {
        // The block runs only after initWhenOnline completes. An exception thrown inside it is
        // routed to onError and reaches logInitError.
        return Completable.create {
            // Reads the api info that the init step has just stored.
            val apiInfo = getApiInfoUseCase.getApiInfo()
            RemoteConfig.update(formatLanguage(apiInfo.resourcesUrl))
            RemoteConfig.updateClientThemeData(InitDataProvider(apiInfo))
            it.onComplete()
        }
    }

    /**
     * normalizeUrl runs first, and ensureTrailingSlash is applied to its result.
     */
    private fun formatLanguage(url: String) = UrlUtils.ensureTrailingSlash(url.normalizeUrl())

    fun initApp() {
        // Clearing first cancels an earlier attempt, so a retry can't deliver two results.
        initAppDisposable.clear()
        // The 20-second timeout covers only initWhenOnline, and later steps have no limit. The
        // chain runs on the io scheduler, and observeOn delivers success and error on the main
        // thread, which setValue requires.
        val combinedSignInLang = initApplicationUseCase.initWhenOnline()
            .timeout(20, TimeUnit.SECONDS)
            .andThen(prepareApiInfo())
            .andThen(Single.defer { loadInitialData() })
            .flatMap { (lang, signedIn) -> SplashScreensSource(lang, signedIn) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(initData::setValue, ::logInitError)

        combinedSignInLang.addTo(initAppDisposable)
    }

    /**
     * This handles a timeout, an init failure or a loading failure. postValue sets the error event
     * asynchronously even though the call is already on the main thread.
     */
    private fun logInitError(it: Throwable) {
        CrashlyticsLogger.logException(it)
        errorLiveData.postValue(it)
        Timber.e(it)
    }

    fun runAfterDelay(action: () -> Unit) {
        // The timer is added to disposables, not initAppDisposable, so initApp does not
        // cancel a pending action.
        Observable.timer(3, TimeUnit.SECONDS)
            .subscribe({
                // Observable.timer emits on the computation scheduler by default, so the action
                // does not run on the main thread.
                action()
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
    }

    // Only the language and sign-in status are carried on; the fetched lives only have to complete
    private fun loadInitialData(): Single<Pair<String, Boolean>> =
        Single.zip(
            liveRepo.fetchLivesAndEpgsForDay(),
            initLanguageUseCase.execute(),
            isSignInStatusUseCase.checkToken()
        ) { _: Map<*, *>, lang: String, signedIn: Boolean -> lang to signedIn }
            .cache()

    /**
     * Supplies RemoteConfig with the resources URL, the version name and a version string built
     * from two numbers. For example, major 3 and minor 12 give "3.12".
     */
    private class InitDataProvider(private val apiInfo: ApiInfo) : InitializationListener {
        override fun getInitializationData(): InitialData = InitialData(
            apiInfo.resourcesUrl,
            apiInfo.versionName,
            "${apiInfo.majorVersionNumber}.${apiInfo.minorVersionNumber}"
        )
    }

    companion object
}
