/*
 * A Robolectric test class meant to be run by hand with -Dkeys. The companion starts one
 * StandInServer for the class and points the app's URL properties at it before any activity
 * starts. run() launches the app through a Remote and hooks onLeave, so every screen the app
 * leaves is printed and saved. It then presses each key and lets step run the app until its screen
 * stays unchanged, and print and save what shows. stepNo is shared between the loop and onLeave,
 * so a screen left during a key is named after that key's step.
 */
package launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer

/**
 * The start command (not a test; CI does not run it): Robolectric as the device. It starts the
 * stand-in server on loopback and points the app's base URLs at it, lets Robolectric build App
 * from the manifest, starts the launcher activity, presses the remote's keys of -Dkeys through
 * [Remote] (UP DOWN LEFT RIGHT CENTER BACK, LONG_CENTER for a held OK, other KeyEvent names such as
 * CHANNEL_UP; e.g. "DOWN DOWN CENTER BACK"), and after each step prints the texts on screen and writes
 * target/screens/step-N.png (a screen left during step N: step-N-<Activity>.png; a dialog or other
 * window over the activity: its texts after the activity's, step-N-window-K.png).
 *
 *   mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dkeys="DOWN DOWN CENTER BACK"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi", shadows = [WebEngine::class])
class Launcher {

    private lateinit var remote: Remote
    /**
     * Set before each press, so a screen left while that key's work runs is named after it; 0
     * during the start.
     */
    private var stepNo = 0

    @Test
    fun run() {
        remote = Remote.launch()
        // Called from Remote.tick before the next activity is started, so the leaving screen can
        // still be drawn; an intent with no component prints its action and data instead.
        remote.onLeave = { left, next ->
            println("  ${left.javaClass.simpleName} ${Remote.texts(left.window.decorView)} -> ${next.component?.shortClassName ?: "${next.action} ${next.data}"}")
            png(left.window.decorView, File("target/screens/step-$stepNo-${left.javaClass.simpleName}.png"))
        }
        // Keys split on spaces or commas, with blanks dropped; with no keys only step 0 runs.
        val keys = System.getProperty("keys", "").split(' ', ',').filter { it.isNotBlank() }
        // false means the app closed, so no key is pressed after that.
        if (!step(0, "start")) return
        keys.forEachIndexed { i, key ->
            stepNo = i + 1
            remote.press(key)
            if (!step(i + 1, key)) return
        }
    }

    /** Runs the app until the screen stays the same for a while, then shows it. */
    private fun step(n: Int, what: String): Boolean {
        var last = ""
        var since = System.currentTimeMillis()
        val end = since + MAX_STEP_MS
        // Ends when the screen has stayed the same for QUIET_MS (4 s), or after MAX_STEP_MS (40 s)
        // in all; a change at 3 s followed by none ends the step at about 7 s.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < QUIET_MS) {
            remote.tick()
            // A closed app has no screen to show: the step prints that and stops the run.
            if (remote.closed) return false.also { println("step $n ($what): the app has closed") }
            // The state is the top activity's class plus the texts of every window, so a new
            // activity with the same texts still counts as a change.
            val now = remote.current.javaClass.name + screenTexts()
            if (now != last) { last = now; since = System.currentTimeMillis() }
        }
        // This call can be the one that first sees the keyboard up, which puts its focus on "a".
        val keyboard = remote.keyboard.field(remote.focusedWindow())?.let { " + keyboard, on \"${remote.keyboard.focusedKey}\"" }.orEmpty()
        val videos = AppSteps.videosPlaying(remote.current.window.decorView).joinToString("") { " + video playing: $it" }
        println("step $n ($what): ${remote.current.javaClass.simpleName} ${screenTexts()}$keyboard$videos")
        // The keyboard is drawn into the picture only while it shows.
        png(remote.current.window.decorView, File("target/screens/step-$n.png"), keyboard.isNotEmpty())
        // Any value of -Ddump turns the dump on.
        if (System.getProperty("dump") != null) dump(remote.focusedWindow(), "")
        // Dialogs and other windows over the activity are saved separately, numbered from 1.
        remote.windowsOver().forEachIndexed { k, window -> png(window, File("target/screens/step-$n-window-${k + 1}.png")) }
        return true
    }

    private fun screenTexts(): String =
        (listOf(remote.current.window.decorView) + remote.windowsOver()).joinToString(" + ") { Remote.texts(it).toString() }

    /** -Ddump: the views of the focused window with their places, for whoever lays a screen out. */
    private fun dump(view: View, indent: String) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Only ids above 0 are looked up, and one without a resource name gives no name instead of
        // an exception.
        val name = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        println("$indent${view.javaClass.simpleName} ${name ?: ""} ${at[0]},${at[1]} ${view.width}x${view.height}" +
            (if (view.isFocused) " FOCUSED" else "") + (if (!view.isShown) " hidden" else "") + ((view as? TextView)?.text?.let { " \"$it\"" } ?: ""))
        // Only shown groups are descended into, each level indented two more spaces.
        if (view is ViewGroup && view.isShown) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }

    private fun png(view: View, file: File, withKeyboard: Boolean = false) {
        // Bitmap.createBitmap throws for a zero size, so a view not yet laid out gives a 1 x 1
        // picture.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The device draws frame after frame: a drawable's transition (the menu's dimming) starts at the first
        // frame and ends on a later one, so the picture is the frame after its time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAMES_MS))
        // The first draw only starts the transitions; erasing it leaves the picture with just the
        // later frame.
        bitmap.eraseColor(Color.TRANSPARENT)
        view.draw(Canvas(bitmap))
        if (withKeyboard) remote.keyboard.draw(Canvas(bitmap))
        // Creates target/screens on the first write.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /**
         * 4 s without change counts as a settled screen.
         */
        private const val QUIET_MS = 4000L
        private const val FRAMES_MS = 500L
        /**
         * No step runs longer than 40 s, even on a screen that keeps changing.
         */
        private const val MAX_STEP_MS = 40000L
        private var server: StandInServer? = null

        /**
         * Runs once before the class, so run() talks to one server whose URLs are set as
         * properties before any activity reads them.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The subscriber's phone confirms each SMS code the stand-in sends (and prints).
            server = StandInServer.start(0).also { pointAppAt(it); it.setAutoConfirmOtc(true) }
        }

        /** The settings the app reads its base URLs from (see README). */
        fun pointAppAt(server: StandInServer) {
            System.setProperty("app.api.url", server.baseUrl() + "api/")
            System.setProperty("app.crm.url", server.baseUrl() + "api/int/")
            System.setProperty("app.translations.url", server.baseUrl() + "translations/api/")
            System.setProperty("app.store.url", server.baseUrl() + "store/")
        }

        /** The device's network is up and validated, as the app checks before it starts. */
        fun goOnline() {
            // The active network gets INTERNET and VALIDATED capabilities.
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // Callbacks the app has already registered are told the network is available; !!
            // throws if the shadow has no active network.
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // server is null if startServer did not complete, and then nothing is stopped.
            server?.stop()
        }
    }
}
