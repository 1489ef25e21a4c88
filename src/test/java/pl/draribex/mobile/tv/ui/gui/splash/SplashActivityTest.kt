package pl.draribex.mobile.tv.ui.gui.splash

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.VideoView
import java.time.Duration
import launcher.Launcher
import org.junit.After
import org.junit.AfterClass
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun withoutConsentGivenTheSplashOpensTheConsentScreen() {
        // The stand-in server has the consent step on and this fresh install has no consent stored.
        assertEquals("pl.galverex.androidtv.cmp.ui.CmpMainActivity", nextAfterSplash()?.component?.className)
    }

    @Test
    fun withConsentStoredAndNobodySignedInTheSplashOpensTheSignInWall() {
        // Stores a consent string and marks it as not the fallback default; the test expects this
        // to skip the consent screen. commit writes synchronously, before the splash reads the
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("IABConsent_ConsentString", "CPzHq4APzHq4AAHABBENC-CgAAAAAAAAAAAAAAAAAAAA")
            .putBoolean("IsFallbackDefaultTCString", false)
            .commit()
        assertEquals("pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity", nextAfterSplash()?.component?.className)
    }

    /** App starts Koin for each test's application; the next test's App starts it again. */
    @After
    fun stopApp() {
        stopKoin()
        // Clearing the preferences removes any consent stored by an earlier test, so each test
        // starts as a fresh install.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit()
    }

    @Test
    fun withoutNetworkTheSplashStaysAndShowsTheErrorDialog() {
        // Robolectric's device has no validated network until a test brings it up.
        val splash = startSplash()
        // Twenty steps of 100 ms move the main looper's clock on by two seconds in total, which
        // gives the splash time to check the network and show its dialog.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertNotNull(splash.supportFragmentManager.findFragmentByTag("ACCESS_DIALOG_TAG"))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** Starts the launcher activity through the manifest and plays its video to the end. */
    private fun startSplash(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
        // first() throws if no activity handles the leanback launcher intent.
        val name = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, main).setup().get()
        // Robolectric plays no video: the splash video ends at once.
        val video = splash.findViewById<VideoView>(app.resources.getIdentifier("videoSection", "id", app.packageName))
        // Fires the completion listener directly with a new MediaPlayer, so the splash moves on as
        // if its video had ended.
        shadowOf(video).onCompletionListener.onCompletion(MediaPlayer())
        return splash
    }

    /** With the network up, starts the splash and returns the activity it starts next. */
    private fun nextAfterSplash(): Intent? {
        Launcher.goOnline()
        val splash = startSplash()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 30_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            next = shadowOf(splash).nextStartedActivity
        }
        return next
    }

    companion object {
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the server choose a free port, and the app is pointed at it before any
            // test runs.
            server = StandInServer.start(0).also { Launcher.pointAppAt(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
