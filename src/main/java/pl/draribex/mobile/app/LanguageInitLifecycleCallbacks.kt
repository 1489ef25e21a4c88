/*
 * On each created non-splash activity, starts a background API-info load and makes sure the app
 * locale matches the selected language. If the ISO-2 codes differ, translations are fetched on an
 * IO thread, then the locale is applied, date formats are reset and the activity is recreated; if
 * they match, translations are only preloaded in a coroutine. setApplication() must be called
 * before any activity is created, since the lateinit app is read on that path.
 */
package pl.draribex.mobile.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.yariksoffice.lingver.Lingver
import common.DateFormats
import common.attachRootCause
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.language.FetchI18NByLanguageUseCase
import app.language.GetCurrentLanguageUseCase
import logging.Logger
import pl.draribex.mobile.domain.analytics.crashlytics.CrashlyticsLogger
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInitUseCase
import pl.draribex.mobile.fireAndForget
import pl.draribex.mobile.tv.ui.gui.splash.SplashActivity
import pl.galverex.android.i18n.I18nManager
import unnamed.LocaleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LanguageInitLifecycleCallbacks(private val initApiInfoFromCacheIfNeededUseCase: ApiInfoInitUseCase,
                                     private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
                                     private val fetchI18NByLanguageUseCase: FetchI18NByLanguageUseCase) : Application.ActivityLifecycleCallbacks {

    private lateinit var app: Application

    private fun initLanguage(activity: Activity) {
        Lingver.init(app, "")

        val newLang = getCurrentLanguageUseCase.getCurrentLanguage()
        val currentLang = Lingver.getInstance().getLocale().language

        // Codes are compared case-insensitively after ISO-2 conversion, so converted values "PL"
        // and "pl" count as a match and skip the fetch.
        if (!LocaleUtils.toIso2Language(newLang).equals(LocaleUtils.toIso2Language(currentLang), true)) {
            fetchAndSetLocale(newLang, activity)
        } else {
            GlobalScope.launch {
                I18nManager.preload()
            }
        }
    }

    private fun fetchAndSetLocale(newLang: String, activity: Activity) {
        Logger.log("initLang fetchAndSetLocale")
        // Translations must arrive before the locale is switched, and both callbacks are delivered
        // on the main thread because they call activity methods.
        fetchI18NByLanguageUseCase
                .fetchTranslations(newLang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applyLocaleAndRecreate(newLang, activity) }) { e ->
                    InitLanguageException("initLanguage failed").run {
                        attachRootCause(e)
                        CrashlyticsLogger.logException(this)
                        Logger.logError(this)
                        // A failed fetch closes the activity instead of showing it with the old
                        // locale.
                        activity.finish()
                    }
                }
    }

    private fun applyLocaleAndRecreate(newLang: String, activity: Activity) {
        LocaleUtils.setLocale(app, newLang)
        DateFormats.initialize()
        // Recreation fires onActivityCreated again for the new instance, so the language check
        // repeats.
        activity.recreate()
    }

    private fun loadApiInfoFromCache() {
        // The result is not awaited or observed here, so the language check proceeds immediately.
        initApiInfoFromCacheIfNeededUseCase
                .initApiInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .fireAndForget("apiInfoFromCache")
    }

    private fun handleActivityCreated(activity: Activity) {
        initLanguage(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    fun setApplication(app: App) {
        this.app = app
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // SplashActivity is excluded from both the API-info load and the language check.
        if (activity !is SplashActivity) {
            loadApiInfoFromCache()
            handleActivityCreated(activity)
        }
    }
}
