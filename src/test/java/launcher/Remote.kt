/*
 * Keeps the activity stack under current, a map from each child started for a result to its
 * request intent, and a shared map from each activity to its ActivityController. press routes each
 * key to the on-screen keyboard or to the focused window, then ticks. tick is where the app
 * advances: it runs the looper, follows a recreated activity, ends videos, starts the next queued
 * intent and pops finished activities, returning their results. Nothing the app starts appears
 * until a tick runs, so callers wait with waitFor. All of this runs inside appAtWork, where a
 * System.exit call from the app becomes a SecurityException.
 */
package launcher

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import java.time.Duration
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

/**
 * The device under Robolectric, used as a user with a remote uses it: the app starts from its launcher
 * activity, each key goes to the window that has the focus (an activity's or a dialog's), each activity
 * the app starts is started, and when one finishes the one below comes back with its result. The start
 * command (Launcher) and the job tests drive the app through it.
 */
class Remote private constructor() {

    /** The activity on top. */
    lateinit var current: Activity
        private set

    /** The app has closed its last activity. */
    var closed = false
        private set

    /** Told of each activity that starts another, before the other is started (the launcher shows it). */
    var onLeave: (Activity, Intent) -> Unit = { _, _ -> }

    /** The screens of other apps the app opened (the store's page, web links): the device shows them over the app. */
    val opened = ArrayList<Intent>()

    /** The device's on-screen keyboard: it takes the keys while it shows. */
    val keyboard = Keyboard()

    /**
     * VideoViews already completed, so each gets its completion only once.
     */
    private val ended = HashSet<View>()
    /**
     * The activities under current, the bottom one first.
     */
    private val stack = ArrayList<Activity>()
    /**
     * Maps each child started for a result to its request intent, so its result goes back when it
     * finishes.
     */
    private val requests = HashMap<Activity, Intent>()

    /**
     * One remote key: UP DOWN LEFT RIGHT CENTER (the D-pad), BACK, any other KeyEvent name without KEYCODE_
     * (CHANNEL_UP, SEARCH, MEDIA_PLAY_PAUSE ...), and LONG_ before a name for the key held down. An arrow key
     * that no view takes moves the focus that way, as the device's input stage does.
     */
    fun press(key: String) = appAtWork {
        val name = key.removePrefix("LONG_")
        // "LONG_CENTER" gives KEYCODE_DPAD_CENTER held down, and "CHANNEL_UP" gives
        // KEYCODE_CHANNEL_UP.
        val code = KeyEvent.keyCodeFromString("KEYCODE_" + if (name in DPAD) "DPAD_$name" else name)
        // require throws IllegalArgumentException for a name with no key code.
        require(code != KeyEvent.KEYCODE_UNKNOWN) { "unknown key $key (UP DOWN LEFT RIGHT CENTER BACK, LONG_CENTER ...)" }
        val window = focusedWindow()
        // A key the keyboard takes never reaches the app, but the app still gets its tick.
        if (keyboard.take(window, code)) return@appAtWork tick()
        val handled = window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        // Only a LONG_ key is held between its down and up events.
        if (key != name) hold(window, code)
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        // The focus moves only when the down event went unhandled.
        if (!handled) moveFocus(window, code)
        tick()
    }

    /** Keys one after another, e.g. "DOWN DOWN CENTER". */
    fun keys(keys: String) = keys.split(' ', ',').filter { it.isNotBlank() }.forEach { press(it) }

    /** Lets the app run until [done] or [timeoutMs] of wall time; answers [done]. */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        // A closed app ends the wait early; an always-false predicate makes the wait a fixed
        // pause.
        while (!done() && !closed && System.currentTimeMillis() < end) tick()
        // done() is evaluated again, so the answer reflects the state after the last tick.
        return done()
    }

    /** Runs the main looper a little while the app's other threads work, and follows the activities it starts. */
    fun tick() = appAtWork {
        // 100 ms of looper time plus 50 ms of wall time for the app's background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
        // An activity that recreates itself (a new profile, a new language) goes on as its new instance.
        controllers[current]?.get()?.takeIf { it !== current }?.let { again -> controllers[again] = controllers.remove(current)!!; current = again }
        // Every tick completes the videos on the current screen.
        endVideos(current.window.decorView)
        // The peek comes first because nextStartedActivity removes the intent; comparing by
        // identity tells whether this start asked for a result.
        val forResult = shadowOf(current).peekNextStartedActivityForResult()
        shadowOf(current).nextStartedActivity?.let {
            onLeave(current, it)
            // An intent with no component opens another app's screen: it is recorded in opened,
            // and current stays.
            if (it.component == null) return@let run { opened.add(it) }
            // Also removes the matching for-result entry from the shadow's queue.
            if (forResult?.intent === it) shadowOf(current).nextStartedActivityForResult
            // An activity that finished as it started the next one (a splash) is not kept below
            // it.
            if (!current.isFinishing) stack.add(current)
            // A new task in place of the app's (a restart): the activities below end.
            if (it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.onEach { below -> below.finish() }.clear()
            // The new activity becomes current, and its request intent is recorded if it was
            // started for a result.
            current = start(it).also { child -> if (forResult?.intent === it) requests[child] = it }
        }
        // A finished current gives way to the activity below it.
        if (current.isFinishing) {
            val child = current
            // With an empty stack the app is closed, and current stays the finished activity.
            current = stack.removeLastOrNull() ?: return@appAtWork run { closed = true }
            // The result goes back only when the child was started for one.
            requests.remove(child)?.let { shadowOf(current).receiveResult(it, shadowOf(child).resultCode, shadowOf(child).resultIntent) }
            // The device ends a finished activity: its window goes, so the keys reach the one below.
            controllers.remove(child)?.pause()?.stop()?.destroy()
        }
    }

    /** The windows over the current activity's (dialogs, menus), in the order they were added; toasts take no focus. */
    @Suppress("UNCHECKED_CAST")
    fun windowsOver(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // mViews and mParams are parallel lists, so the same index refers to one window in both.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val params = global.getDeclaredField("mParams").apply { isAccessible = true }.get(instance) as List<WindowManager.LayoutParams>
        val from = views.indexOf(current.window.decorView)
        // If the activity's window is not registered, no window counts as over it.
        if (from < 0) return emptyList()
        return (from + 1 until views.size).filter {
            // Only windows added after the activity's that are shown and can take focus count.
            views[it].isShown && params[it].flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0
        }.map { views[it] }
    }

    /** The window that has the focus, as the device gives it: the topmost one. */
    fun focusedWindow(): View = windowsOver().lastOrNull() ?: current.window.decorView

    /** The texts on screen: the activity's, then each window's over it. */
    fun texts(): List<String> = (listOf(current.window.decorView) + windowsOver()).flatMap { texts(it) }

    /** The texts of the focused view, if any. */
    fun focused(): List<String> = focusedWindow().findFocus()?.let { texts(it) }.orEmpty()

    /**
     * Runs the app's work; an app that ends its process to restart itself (as after a language change) goes on
     * in this one, with the activity it started (the device would start it in a new process).
     */
    private fun appAtWork(work: () -> Unit) {
        // The current security manager is saved, so nested calls (press runs tick) restore them in
        // order.
        val before = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Allowing every permission leaves the app's other work unaffected.
            override fun checkPermission(perm: java.security.Permission) {}
            // System.exit becomes a SecurityException thrown where the app calls it, so the JVM
            // keeps running.
            override fun checkExit(status: Int) = throw SecurityException("the app ends its process ($status)")
        })
        try {
            work()
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(before)
        }
    }

    /** A key held down: the time passes and the device repeats it, the repeat flagged as a long press. */
    private fun hold(window: View, code: Int) {
        // The looper runs past the long-press timeout, with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        val now = SystemClock.uptimeMillis()
        // The repeat carries repeatCount 1 and FLAG_LONG_PRESS, as a held key's repeat does.
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 1, 0, -1, 0, KeyEvent.FLAG_LONG_PRESS))
    }

    private fun moveFocus(root: View, code: Int) {
        val direction = when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return
        }
        val focused = root.findFocus()
        // With nothing focused the window gets a first focus in that direction; otherwise the
        // search starts from the focused view.
        if (focused == null) root.requestFocus(direction) else focused.focusSearch(direction)?.requestFocus(direction)
    }

    /** The device plays a video to its end: here at once. */
    private fun endVideos(view: View) {
        if (view is VideoView) {
            val shadow = shadowOf(view)
            // Only a video in the START state is completed, and ended makes that happen once per
            // view.
            if (shadow.currentVideoState == ShadowVideoView.START && ended.add(view)) {
                shadow.onCompletionListener?.onCompletion(MediaPlayer())
            }
        }
        // Hidden subtrees are searched as well.
        if (view is ViewGroup) for (i in 0 until view.childCount) endVideos(view.getChildAt(i))
    }

    companion object {
        /**
         * Names that take the DPAD_ prefix in their KeyEvent code.
         */
        private val DPAD = setOf("UP", "DOWN", "LEFT", "RIGHT", "CENTER")

        /** The device is on, online and out of touch mode (a TV moves the focus with the D-pad); the app starts. */
        fun launch(): Remote {
            Launcher.goOnline()
            // Out of touch mode the views take the D-pad focus, as on a TV.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            val app = RuntimeEnvironment.getApplication()
            val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
            // The first activity in the app's package that answers the leanback launcher intent;
            // first() throws if there is none.
            val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
            return Remote().apply { current = start(Intent(main).setClassName(app, launcher)) }
        }

        /**
         * Kept in the companion, so it is shared across Remote instances and keyed by activity
         * instance.
         */
        private val controllers = HashMap<Activity, ActivityController<Activity>>()

        @Suppress("UNCHECKED_CAST")
        private fun start(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
                .also { controllers[it.get()] = it }.get()

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            // WebView texts come from WebEngine, which the Launcher's config installs as a shadow.
            view is WebView -> listOfNotNull(WebEngine.text(view)).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
