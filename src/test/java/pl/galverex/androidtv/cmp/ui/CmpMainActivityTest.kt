/*
 * Robolectric tests that drive the consent activity end to end against a StandInServer that is
 * started once for the whole class. Before each test, setUp rebuilds the app's configuration and
 * its Koin graph, and tearDown stops Koin again. startCmp launches the activity for a result
 * through a plain host activity. While real HTTP calls finish, the helpers keep stepping the main
 * looper until a condition holds. Each test presses the notice's buttons and links or toggles rows
 * in the settings lists, then decodes the TC string the server received for this device and checks
 * that it equals the one stored in default shared preferences.
 */
package pl.galverex.androidtv.cmp.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.menu.ApiInfo
import app.menu.BadgeInfo
import app.menu.Cmp
import application.applicationModule
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.RemoteConfig
import java.lang.reflect.Proxy
import java.net.URL
import java.time.Duration
import kl.R
import language.LanguageResolver
import menu.IxdaDorRepository
import model.LoginMethod
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor
import pl.galverex.android.i18n.ContextProvider
import pl.galverex.android.i18n.I18nConfig
import pl.galverex.androidtv.cmp.data.TcStringMapper
import pl.galverex.androidtv.cmp.domain.interactor.HasCmpTCStringUseCase
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem
import standin.StandInServer

/** The consent screen as the splash opens it, against the stand-in server's CMP endpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmpMainActivityTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Throws a NullPointerException if read before startServer has run; every URL in the tests is
     * built on it.
     */
    private val base get() = server!!.baseUrl()
    /**
     * JUnit builds a new instance for each test, so each test gets its own device id and never
     * reads consents another test saved on the server.
     */
    private val device = "tv-" + System.nanoTime()

    /**
     * Every test starts configured against the working info endpoint; the failure test
     * reconfigures partway through.
     */
    @Before
    fun setUp() = configure(base + "cmp/info")

    @After
    fun tearDown() {
        // Stops the context that configure started, so the next test's startKoin does not find one
        // already running.
        stopKoin()
    }

    /** What the app sets at start (App.initI18n, KoinSetup.configure, SplashViewModel) and its Koin modules. */
    private fun configure(cmpInfoUrl: String) {
        // savedTcString later queries the server's consents with this same value as deviceUuid.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        RemoteConfig.setMoshi(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        RemoteConfig.setOkHttpClient(OkHttpClient())
        RemoteConfig.setContextSupplier { app }
        RemoteConfig.update(base + "cmp/")
        I18nConfig.apiUrl = base + "translations/api/"
        I18nConfig.i18nResProvider = object : ContextProvider {
            override fun getContext() = app
            override fun getString(i: Int) = app.getString(i)
        }
        // Only the Cmp entry's info URL differs between configurations; that is how the failure
        // test points the app at a path that makes the load fail.
        val apiInfo = ApiInfo(1, 0, "1.0", 20, 5, "pl", listOf("pl", "en"), BadgeInfo(7, 3), "", base,
            "tenant-standin", LoginMethod.DEFAULT, "+48", Cmp(cmpInfoUrl, "tenant-standin", true), 20)
        // The api info repository is not in the build yet: this one answers only getApiInfo.
        val repo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IxdaDorRepository::class.java)) { _, m, _ ->
            if (m.name == "getApiInfo") apiInfo else throw UnsupportedOperationException(m.name)
        } as IxdaDorRepository
        startKoin {
            androidContext(app)
            modules(applicationModule, module { single { ApiInfoInteractor(repo) } })
        }
    }

    /**
     * Polls for up to 20 seconds. Each round advances the main looper's clock by 20 ms so that
     * posted and delayed work runs, then sleeps 10 ms so that background network calls can
     * progress. On timeout, check throws an IllegalStateException that names the awaited step.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** As SplashActivity does: CmpMainActivity.start for a result, then the started intent runs. */
    private fun startCmp(hasRevokeBtn: Boolean = false): CmpMainActivity {
        // A plain Activity acts as the launching screen, so the request code and the intent it
        // records can be checked.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CmpMainActivity.start(host, REQUEST, hasRevokeBtn)
        // Robolectric records the start instead of performing it; the recorded intent, with
        // whatever extras start put in, is then used to build CmpMainActivity itself.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(REQUEST, started.requestCode)
        return Robolectric.buildActivity(CmpMainActivity::class.java, started.intent).setup().get()
    }

    private fun awaitNotice(activity: CmpMainActivity): TextView {
        val notice = activity.findViewById<TextView>(R.id.cmp_notice_view)
        // The notice text is filled in asynchronously, so the test waits for its fixed opening
        // words.
        waitFor("the notice") { notice.text.startsWith("Używamy plików cookie") }
        // The default check (no TC string stored yet) has stored its fallback before anything is pressed.
        waitFor("the default TC string check") { prefs().contains(TC_KEY) }
        return notice
    }

    /**
     * Clicks the first ClickableSpan whose covered text equals the label, as a tap would; it
     * throws NoSuchElementException if no span matches and needs the notice text to be a Spanned.
     */
    private fun clickLink(notice: TextView, label: String) {
        val text = notice.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == label }
            .onClick(notice)
    }

    /**
     * These are the preferences that hold the TC string under TC_KEY and the fallback flag.
     */
    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * The list is the adapter's list at the time of the call, so after a screen change the tests
     * call this again.
     */
    private fun rows(activity: Activity): Pair<RecyclerView, List<PrivacySettingsItem>> {
        val recycler = activity.findViewById<RecyclerView>(R.id.cmp_recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = recycler.adapter as ListAdapter<PrivacySettingsItem, *>
        return recycler to adapter.currentList
    }

    /** The row of the item at [position], scrolled into view. */
    private fun row(recycler: RecyclerView, position: Int): View {
        // Scrolling makes the recycler bind the row; findViewHolderForAdapterPosition returns null
        // until the row is laid out, hence the wait.
        recycler.scrollToPosition(position)
        var holder: RecyclerView.ViewHolder? = null
        waitFor("row $position") { recycler.findViewHolderForAdapterPosition(position)?.also { holder = it } != null }
        return holder!!.itemView
    }

    /**
     * Goes through the back dispatcher as the system back key would, then idles the looper so the
     * resulting screen change or finish is done before the test looks.
     */
    private fun back(activity: CmpMainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The TC string saved on the stand-in for this device, once it is there and stored on the device. */
    private fun savedTcString(): String {
        var tc: String? = null
        waitFor("the TC string posted") {
            // A failed request or a missing field yields null, so the loop simply tries again.
            tc = runCatching { JSONObject(URL(base + "cmp/consents?deviceUuid=$device").readText()).getString("tcstring") }.getOrNull()
            !tc.isNullOrEmpty() // an empty one is the default the app posts first
        }
        // The server's copy and the device's copy must be equal.
        assertEquals(tc, prefs().getString(TC_KEY, null))
        // Defaulting to true makes a missing flag fail as well; a false flag shows that the
        // fallback was replaced.
        assertFalse(prefs().getBoolean("IsFallbackDefaultTCString", true))
        return tc!!
    }

    @Test
    fun noticeAcceptAllSavesEveryChoiceAsTcString() {
        val activity = startCmp()
        awaitNotice(activity)
        // Even with the fallback stored, the use case reports no TC string before a choice is
        // made.
        assertFalse(KoinJavaComponent.get<HasCmpTCStringUseCase>(HasCmpTCStringUseCase::class.java).execute().blockingGet())

        activity.findViewById<View>(R.id.cmp_main_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Accepting closes the screen with the saved result straight away; savedTcString then
        // waits for the TC string to reach the server.
        assertTrue(activity.isFinishing)
        assertEquals(CmpMainActivity.RESULT_CODE_SAVED, shadowOf(activity).resultCode)
        val consents = TcStringMapper.fromTcString(savedTcString())
        assertEquals(listOf(1, 2, 3), consents.purposeConsents.consents)
        // The first purpose (storage) takes no legitimate interest.
        assertEquals(listOf(2, 3), consents.purposeConsents.legitimateInterestsConsents)
        assertEquals(listOf(10, 20), consents.vendorConsents.consents)
        assertEquals(listOf(10, 20), consents.vendorConsents.legitimateInterestsConsents)
        assertEquals(listOf(1), consents.specialFeatureOptIns)
        assertEquals(listOf(1, 2, 3), consents.publisherConsents.consentsAndLegitimateInterests.consents)
        // After saving, the same use case reports a stored TC string.
        assertTrue(KoinJavaComponent.get<HasCmpTCStringUseCase>(HasCmpTCStringUseCase::class.java).execute().blockingGet())
    }

    @Test
    fun revokeSavesNoConsentButKeepsLegitimateInterest() {
        val activity = startCmp(hasRevokeBtn = true)
        awaitNotice(activity)

        // The revoke button is asserted visible because the screen was started with hasRevokeBtn =
        // true.
        activity.findViewById<View>(R.id.cmp_revoke_btn).also { assertTrue(it.isShown) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CmpMainActivity.RESULT_CODE_SAVED, shadowOf(activity).resultCode)
        val consents = TcStringMapper.fromTcString(savedTcString())
        assertEquals(emptyList<Int>(), consents.purposeConsents.consents)
        assertEquals(emptyList<Int>(), consents.vendorConsents.consents)
        assertEquals(emptyList<Int>(), consents.specialFeatureOptIns)
        assertEquals(listOf(1, 2, 3), consents.purposeConsents.legitimateInterestsConsents)
        assertEquals(listOf(10, 20), consents.vendorConsents.legitimateInterestsConsents)
    }

    @Test
    fun privacySettingsToggleAPurposeAndAVendorShowDetailsAndSave() {
        // Resolves the language to pl before the screen opens; the titles and names asserted below
        // are in that language.
        LanguageResolver().resolve("pl").blockingAwait()
        val activity = startCmp()
        val notice = awaitNotice(activity)

        // The notice's partners link opens the partner list; vendor 20 is consented and its detail shown.
        clickLink(notice, "partnerami")
        // This parses as (count ?: 0) > 0 because elvis binds tighter than >, so a missing
        // recycler or adapter just keeps the wait going.
        waitFor("the partner list") { activity.findViewById<RecyclerView>(R.id.cmp_recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        // Declared with var so the settings screen's recycler and list can replace these values
        // later.
        var (recycler, items) = rows(activity)
        assertEquals(PrivacySettingsItem.ContentPageTitle("Partnerzy"), items[0])
        // The vendor row is found by its id, not by a fixed position.
        val vendor = items.indexOfFirst { it is PrivacySettingsItem.PartnerItem && it.id == 20 }
        row(recycler, vendor).findViewById<CompoundButton>(R.id.cmp_consent_switch).performClick()
        // The row is fetched again for each action because a click can rebind it into a different
        // view.
        row(recycler, vendor).findViewById<View>(R.id.cmp_name_text).performClick()
        waitFor("the vendor detail") { activity.findViewById<TextView>(R.id.cmp_name_tv)?.text?.toString() == "Reklama S.A." }
        // The first back closes the vendor detail, as the null name view confirms; the second
        // leaves the partner list, returning to the notice whose link is used next.
        back(activity)
        assertNull(activity.findViewById<View>(R.id.cmp_name_tv))
        back(activity)

        // The settings link opens the privacy settings; purpose 2 (the TCF section) is consented.
        clickLink(notice, "ustawieniach")
        waitFor("the privacy settings") { activity.findViewById<RecyclerView>(R.id.cmp_recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        // Both values are refreshed because the old list still describes the partner list.
        rows(activity).let { recycler = it.first; items = it.second }
        assertTrue(PrivacySettingsItem.ContentPageTitle("Ustawienia prywatności") in items)
        // The section check picks the Normal row for purpose 2 out of any other rows that carry
        // that id.
        val purpose = items.indexOfFirst {
            it is PrivacySettingsItem.PurposeItem && it.id == 2 && it.sectionType == PrivacySettingsItem.SectionType.Normal
        }
        row(recycler, purpose).findViewById<CompoundButton>(R.id.cmp_consent_switch).performClick()
        row(recycler, purpose).findViewById<View>(R.id.cmp_name_text).performClick()
        waitFor("the purpose detail") { activity.findViewById<TextView>(R.id.cmp_name_tv)?.text?.toString() == "Wybór podstawowych reklam" }
        back(activity)
        assertNull(activity.findViewById<View>(R.id.cmp_name_tv))

        val save = activity.findViewById<View>(R.id.cmp_save_changes_btn)
        // The save button must be visible and enabled before it is clicked.
        assertTrue(save.isShown && save.isEnabled)
        save.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CmpMainActivity.RESULT_CODE_SAVED, shadowOf(activity).resultCode)
        val consents = TcStringMapper.fromTcString(savedTcString())
        assertEquals(listOf(2), consents.purposeConsents.consents)
        assertEquals(listOf(20), consents.vendorConsents.consents)
        // Legitimate interest stays on for every purpose and vendor, as first shown.
        assertEquals(listOf(1, 2, 3), consents.purposeConsents.legitimateInterestsConsents)
        assertEquals(listOf(10, 20), consents.vendorConsents.legitimateInterestsConsents)
        // No special feature was switched on here, so unlike accept-all the list stays empty.
        assertEquals(emptyList<Int>(), consents.specialFeatureOptIns)
    }

    @Test
    fun anObjectionToLegitimateInterestStaysWhenTheSettingsOpenAgain() {
        val activity = startCmp()
        val notice = awaitNotice(activity)
        // Opens the settings from the notice and returns the indices of the Normal purposes that
        // have a legitimate-interest entry, asserting that there are exactly two.
        fun openSettings(): Pair<RecyclerView, List<Int>> {
            clickLink(notice, "ustawieniach")
            waitFor("the privacy settings") { activity.findViewById<RecyclerView>(R.id.cmp_recycler_view)?.adapter?.itemCount ?: 0 > 0 }
            val (recycler, items) = rows(activity)
            return recycler to items.indices.filter {
                val item = items[it]
                item is PrivacySettingsItem.PurposeItem && item.sectionType == PrivacySettingsItem.SectionType.Normal && item.legitimateInterest != null
            }.also { assertEquals(2, it.size) }
        }
        // No consent given: the user objects to the legitimate interest of purposes 2 and 3.
        openSettings().let { (recycler, purposes) ->
            purposes.forEach { row(recycler, it).findViewById<CompoundButton>(R.id.cmp_legitimate_interest_switch).performClick() }
        }
        // Back returns to the notice so its link can open the settings again; the objections must
        // survive that round trip.
        back(activity)
        openSettings().let { (recycler, purposes) ->
            purposes.forEach { assertFalse(row(recycler, it).findViewById<CompoundButton>(R.id.cmp_legitimate_interest_switch).isChecked) }
        }
        // Saves without any consent having been switched on.
        activity.findViewById<View>(R.id.cmp_save_changes_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Purpose 1 shows no such switch and keeps the default's entry.
        assertEquals(listOf(1), TcStringMapper.fromTcString(savedTcString()).purposeConsents.legitimateInterestsConsents)
    }

    @Test
    fun backFromTheNoticeDismissesAndAFailedLoadReportsFailure() {
        val activity = startCmp()
        awaitNotice(activity)
        back(activity)
        assertTrue(activity.isFinishing)
        assertEquals(CmpMainActivity.RESULT_CODE_DISMISSED, shadowOf(activity).resultCode)
        // Dismissing stores no TC string.
        assertFalse(KoinJavaComponent.get<HasCmpTCStringUseCase>(HasCmpTCStringUseCase::class.java).execute().blockingGet())

        // Koin is stopped before reconfiguring because startKoin would not start a second context;
        // tearDown later stops the new one.
        stopKoin()
        configure(base + "cmp/no-such-info")
        val failing = startCmp()
        // The failing screen finishes on its own, so no notice is awaited.
        waitFor("the failure") { failing.isFinishing }
        assertEquals(CmpMainActivity.RESULT_CODE_FAILED, shadowOf(failing).resultCode)
        // The failure is returned as a Throwable in the result intent under DATA_EXCEPTION.
        assertTrue(shadowOf(failing).resultIntent.getSerializableExtra(CmpMainActivity.DATA_EXCEPTION) is Throwable)
    }

    companion object {
        /**
         * Any value works here; it only has to come back unchanged in the recorded start.
         */
        private const val REQUEST = 77
        /**
         * The key under which default shared preferences hold the TC string, both the fallback and
         * the saved one.
         */
        private const val TC_KEY = "IABConsent_ConsentString"
        /**
         * Shared by every test in the class; it is started before the first test and stopped after
         * the last.
         */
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
