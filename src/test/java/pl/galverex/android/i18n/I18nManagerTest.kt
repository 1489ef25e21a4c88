package pl.galverex.android.i18n

import android.app.Application
import language.LanguageResolver
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class I18nManagerTest {

    /** As App.initI18n sets it, with the translation API pointed at the stand-in. */
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        I18nConfig.apiUrl = server!!.baseUrl() + "translations/api/"
        I18nConfig.i18nResProvider = object : ContextProvider {
            override fun getContext() = app
            override fun getString(i: Int) = app.getString(i)
        }
    }

    @Test
    fun translationsLoadOverTheBundledDefaultsAndPlaceholdersFormat() {
        // blockingAwait blocks until resolution completes, or throws its error, so the
        // translations are in place before the assertions run.
        LanguageResolver().resolve("pl").blockingAwait()

        assertEquals("Zaloguj się", I18nManager.translate("LOGIN_TITLE"))
        // The server's value wins over the bundled default; keys only in the defaults still translate.
        assertEquals("Ustawienia prywatności", I18nManager.translate("CMP_GVS_TITLE"))
        assertEquals("Accept all", I18nManager.translate("CMP_ACCEPT_ALL"))
        // A string resource is the key of its translation.
        assertEquals("Cele", I18nManager.getString(resources.R.string.cmp_gvs_purposes))
        assertEquals("", I18nManager.translate("NO_SUCH_KEY"))
        // Each value fills the next placeholder; "$" and "\" are taken literally.
        assertEquals("Krok 2 z 5", I18nManager.translate("ONBOARDING_STEPS_TITLE", "2", "5"))
        // The argument holds a dollar sign and a backslash, which regex replacement would read as
        // a group reference and an escape; both must appear unchanged.
        assertEquals("Wpisz kod A\$1\\b na stronie", I18nManager.translate("LOGIN_OTC_HINT", "A\$1\\b"))
    }

    @Test
    fun aLanguageTheServerLacksFallsBackToTheBundledDefaults() {
        LanguageResolver().resolve("xx").blockingAwait()

        // With the language missing, a key absent from the bundled defaults gives empty text, just
        // as an unknown key does.
        assertEquals("", I18nManager.translate("LOGIN_TITLE"))
        assertEquals("Privacy settings", I18nManager.translate("CMP_GVS_TITLE"))
    }

    companion object {
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
