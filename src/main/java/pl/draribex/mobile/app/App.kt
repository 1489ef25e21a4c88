/*
 * The application class. It runs BaseApplication's startup first, then sets up analytics,
 * translations, shared service delegates, preview config and debug tools, and finally registers
 * activity lifecycle callbacks.
 */
package pl.draribex.mobile.app

import app.di5.Dependencies
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.draribex.mobile.data.source.utils.ZonedDateTimeAdapter
import pl.draribex.mobile.tv.ui.gui.sections.SectionsDefaults
import pl.draribex.mobile.tv.ui.gui.tools.forceTranslationFlow
import pl.draribex.mobile.tv.utils.module.AppConfigDelegate
import pl.draribex.mobile.tv.utils.module.EmptyModule
import pl.draribex.mobile.tv.utils.module.ErrorDialogProvider
import pl.draribex.mobile.tv.utils.module.PreviewComponentFactory
import pl.draribex.mobile.tv.utils.module.PreviewDataProvider
import pl.draribex.mobile.tv.utils.module.ResourceProvider
import pl.draribex.mobile.tv.utils.module.ServerModule
import pl.galverex.android.i18n.I18nConfig
import pl.galverex.preview.PreviewConfigHolder
import io.reactivex.disposables.CompositeDisposable

class App : BaseApplication() {

    /**
     * Resolved lazily through Koin on first access. Both injected fields are first read only after
     * super.onCreate has started Koin.
     */
    private val lifecycleTracker: LanguageInitLifecycleCallbacks by inject()
    private val settings: CompositeDisposable by inject()

    override fun onCreate() {
        // Must run first, because it starts Koin, and configureServices and
        // registerLifecycleCallbacks read the injected fields.
        super.onCreate()
        initAnalytics()
        initI18n()
        configureServices()
        initPreview()
        initDebugTools()
        registerLifecycleCallbacks();
    }

    private fun configureServices() {

        Dependencies.apply {
            setResProviderDelegate(ResourceProvider)
            setBackOfficeDelegate(EmptyModule())
            setCatalogPreviewProvider(PreviewComponentFactory())
            setDeviceInfoRepository(AppConfigDelegate())
            setServerTimeDelegate(ServerModule())
            // The default section index comes from SectionsDefaults, not from a delegate setter.
            defaultValue = SectionsDefaults().defaultSectionIndex
            setErrorDialogListener(ErrorDialogProvider)
            setCompositeDisposable(settings)
        }
    }

    override fun onAppReady() {
        // nothing to do
    }

    private fun initPreview() {
        PreviewConfigHolder.injectConfig(PreviewDataProvider())
    }

    private fun initDebugTools() {
        KoinSetup.configure()
    }

    private fun registerLifecycleCallbacks() {
        // The tracker receives the application before it is registered to get activity callbacks.
        lifecycleTracker.setApplication(this)
        registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    private fun initI18n() {
        val okHttpProvider = OkHttpProvider()

        // This runs on GlobalScope, so the collection is not tied to any lifecycle. Each value the
        // flow emits goes to AuthStateCollector.
        GlobalScope.launch {
            forceTranslationFlow(this@App).collect(AuthStateCollector)
        }
        I18nConfig.apply {
            // A system property can override the translations endpoint. Otherwise the built-in
            // default URL is used.
            apiUrl = System.getProperty("app.translations.url", "https://translations.example/api/")
            i18nResProvider = ResourceProvider
            okHttpClient = okHttpProvider.getOkHttpClient()
            zonedDateTimeAdapter = ZonedDateTimeAdapter
        }
    }

    private fun initAnalytics() {
        // The instance is created only for its startup side effect, and the returned object is
        // discarded.
        FirebaseAnalytics.getInstance(this)
    }
}
