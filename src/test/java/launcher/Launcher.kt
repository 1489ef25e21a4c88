package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import java.io.File
import java.time.Duration
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVideoView
import standin.StandInServer

/**
 * The start command (not a test; CI does not run it): Robolectric as the device. It starts the
 * stand-in server on loopback and points the app's base URLs at it, lets Robolectric build App
 * from the manifest, starts the launcher activity, starts each activity the app asks for, presses
 * the remote's keys of -Dkeys (UP DOWN LEFT RIGHT CENTER BACK, LONG_CENTER for a held OK; e.g.
 * "DOWN DOWN CENTER BACK") to the window that has the focus, and after each step prints the texts on
 * screen and writes target/screens/step-N.png (a screen left during step N: step-N-<Activity>.png;
 * a dialog or other window over the activity: its texts after the activity's, step-N-window-K.png).
 *
 *   mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dkeys="DOWN DOWN CENTER BACK"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class Launcher {

    private lateinit var current: Activity
    private val ended = HashSet<View>()
    private val stack = ArrayList<Activity>()
    private val requests = HashMap<Activity, Intent>()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        // A TV has no touch screen: the focus moves with the D-pad.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        current = start(Intent(main).setClassName(app, launcher))
        val keys = System.getProperty("keys", "").split(' ', ',').filter { it.isNotBlank() }
        if (!step(0, "start")) return
        keys.forEachIndexed { i, key ->
            val name = key.removePrefix("LONG_")
            val code = KeyEvent.keyCodeFromString(if (name == "BACK") "KEYCODE_BACK" else "KEYCODE_DPAD_$name")
            require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $key (UP DOWN LEFT RIGHT CENTER BACK LONG_CENTER)" }
            val window = focusedWindow()
            val handled = window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            if (key != name) hold(window, code)
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            if (!handled) moveFocus(window, code)
            if (!step(i + 1, key)) return
        }
    }

    /** A key held down: the time passes and the device repeats it, the repeat flagged as a long press. */
    private fun hold(window: View, code: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        val now = android.os.SystemClock.uptimeMillis()
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 1, 0, -1, 0, KeyEvent.FLAG_LONG_PRESS))
    }

    /** The windows over the current activity's (dialogs, menus), in the order they were added; toasts take no focus. */
    @Suppress("UNCHECKED_CAST")
    private fun windowsOver(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val params = global.getDeclaredField("mParams").apply { isAccessible = true }.get(instance) as List<WindowManager.LayoutParams>
        val from = views.indexOf(current.window.decorView)
        if (from < 0) return emptyList()
        return (from + 1 until views.size).filter {
            views[it].isShown && params[it].flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0
        }.map { views[it] }
    }

    /** The window that has the focus, as the device gives it: the topmost one. */
    private fun focusedWindow(): View = windowsOver().lastOrNull() ?: current.window.decorView

    private fun screenTexts(): String =
        (listOf(current.window.decorView) + windowsOver()).joinToString(" + ") { texts(it).toString() }

    /** What the device's input stage does with an arrow key that no view took: moves the focus. */
    private fun moveFocus(root: View, code: Int) {
        val direction = when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return
        }
        val focused = root.findFocus()
        if (focused == null) root.requestFocus(direction) else focused.focusSearch(direction)?.requestFocus(direction)
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Runs the main looper until the screen stays the same for a while, then shows it. */
    private fun step(n: Int, what: String): Boolean {
        var last = ""
        var since = System.currentTimeMillis()
        val end = since + MAX_STEP_MS
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < QUIET_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            endVideos(current.window.decorView)
            val forResult = shadowOf(current).peekNextStartedActivityForResult()
            shadowOf(current).nextStartedActivity?.let {
                if (it.component == null) {
                    // Another app's screen (the store's page, a web link): the device opens it; here it is only shown.
                    println("  ${current.javaClass.simpleName} -> ${it.action} ${it.data}")
                    return@let
                }
                println("  ${current.javaClass.simpleName} ${texts(current.window.decorView)} -> ${it.component?.shortClassName}")
                png(current.window.decorView, File("target/screens/step-$n-${current.javaClass.simpleName}.png"))
                if (forResult?.intent === it) shadowOf(current).nextStartedActivityForResult
                if (!current.isFinishing) stack.add(current)
                current = start(it).also { child -> if (forResult?.intent === it) requests[child] = it }
            }
            if (current.isFinishing) {
                println("  ${current.javaClass.simpleName} finished")
                val child = current
                current = stack.removeLastOrNull() ?: return false.also { println("step $n ($what): the app has closed") }
                requests.remove(child)?.let { shadowOf(current).receiveResult(it, shadowOf(child).resultCode, shadowOf(child).resultIntent) }
            }
            val now = current.javaClass.name + screenTexts()
            if (now != last) { last = now; since = System.currentTimeMillis() }
        }
        println("step $n ($what): ${current.javaClass.simpleName} ${screenTexts()}")
        png(current.window.decorView, File("target/screens/step-$n.png"))
        if (System.getProperty("dump") != null) dump(focusedWindow(), "")
        windowsOver().forEachIndexed { k, window -> png(window, File("target/screens/step-$n-window-${k + 1}.png")) }
        return true
    }

    /** The device plays a video to its end: here at once. */
    private fun endVideos(view: View) {
        if (view is android.widget.VideoView) {
            val shadow = shadowOf(view)
            if (shadow.currentVideoState == ShadowVideoView.START && ended.add(view)) {
                shadow.onCompletionListener?.onCompletion(MediaPlayer())
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) endVideos(view.getChildAt(i))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** -Ddump: the views of the focused window with their places, for whoever lays a screen out. */
    private fun dump(view: View, indent: String) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val name = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        println("$indent${view.javaClass.simpleName} ${name ?: ""} ${at[0]},${at[1]} ${view.width}x${view.height}" +
            (if (view.isFocused) " FOCUSED" else "") + (if (!view.isShown) " hidden" else "") + ((view as? TextView)?.text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup && view.isShown) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }

    private fun png(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private const val QUIET_MS = 4000L
        private const val MAX_STEP_MS = 40000L
        private var server: StandInServer? = null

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
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
