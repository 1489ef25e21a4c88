/*
 * Drives the app under Robolectric through whole user journeys, in two ways: by building
 * activities directly and clicking their views (nextAfterSplash, signInByPhone,
 * signedInMainScreen, focusInMenu), or by pressing keys through a Remote that follows the
 * activities itself (signInWithRemote, wallWithRemote, menuWithRemote). The sign-in flows read the
 * SMS code from the StandInServer's test endpoints with http and post it back, as the subscriber's
 * phone would. Order matters: consentStored and setInTouchMode(false) come before the launcher
 * activity starts, because the app reads both as it starts. Every wait polls the main looper in
 * short rounds of looper time and wall time, so the app's background threads can answer.
 */
package launcher

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import com.google.android.exoplayer2.ui.PlayerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.math.abs
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.draribex.mobile.tv.ui.gui.KeypadView
import pl.galverex.androidtv.catalog.epg.view.EpgHorizontalGridView
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnInputView
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginWallButtons
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuState
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuView
import pl.draribex.mobile.tv.ui.profile.pin.PinCodeActivity
import standin.StandInServer

/** Steps the tests take through the app as a user would: start it, accept the consent, sign in by phone. */
object AppSteps {

    /**
     * Each round advances the main looper by 100 ms and sleeps 50 ms so other threads progress. It
     * stops once done() holds or after 30 s of wall time, and returns without failing either way,
     * so callers check the result themselves.
     */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** Presses a D-pad key; one that no view takes moves the focus that way, as the device's input stage does. */
    fun press(activity: Activity, code: Int) {
        // Whether the DOWN event was handled decides the focus move below; the UP is sent
        // regardless, so the view sees a full press.
        val handled = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        // Only the four arrows map to a direction; any other key returns here, after both events
        // have been sent.
        val direction = mapOf(
            KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT,
        )[code] ?: return
        // If no view has the focus, nothing moves; Remote.moveFocus gives a first focus instead.
        if (!handled) activity.window.decorView.findFocus()?.focusSearch(direction)?.requestFocus(direction)
    }

    /** The texts on screen, in view order. */
    fun texts(v: View): List<String> = when {
        // A hidden view drops its whole subtree, children included.
        !v.isShown -> emptyList()
        // Blank texts are dropped, so the list holds only visible, non-blank text, depth first.
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The consent notice was answered on an earlier start. */
    fun consentStored() {
        // commit() writes synchronously, so the values are in place before the launcher activity
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("IABConsent_ConsentString", "CPzHq4APzHq4AAHABBENC-CgAAAAAAAAAAAAAAAAAAAA")
            .putBoolean("IsFallbackDefaultTCString", false)
            .commit()
    }

    /** Starts the launcher activity with the network up, ends its video and returns the activity it starts next. */
    fun nextAfterSplash(): Intent? {
        // The network must be up before the activity is built, since the app checks it as it
        // starts.
        Launcher.goOnline()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
        // Takes the first activity in the app's package that answers the leanback launcher intent;
        // first() throws if there is none.
        val name = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, intent).setup().get()
        val video = splash.findViewById<VideoView>(app.resources.getIdentifier("videoSection", "id", app.packageName))
        // Robolectric plays no video, so calling the completion listener directly is what tells
        // the splash that its video ended.
        shadowOf(video).onCompletionListener.onCompletion(MediaPlayer())
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is captured here;
        // next stays null if nothing starts within 30 s.
        idleUntil { shadowOf(splash).nextStartedActivity.also { next = it } != null }
        return next
    }

    /**
     * On the sign-in wall: Sign in, the phone number, Send; the subscriber confirms the SMS code on
     * the stand-in; returns the activity the sign-in screen starts next.
     */
    fun signInByPhone(server: StandInServer, wall: Intent, msisdn: String = "600100200"): Intent? {
        val login = Robolectric.buildActivity(MsisdnLoginActivity::class.java, wall).setup().get()
        // The wall's buttons may bind after setup, so the click waits until they show.
        idleUntil { login.findViewById<MsisdnLoginWallButtons>(id("wall_buttons"))?.isShown == true }
        login.findViewById<MsisdnLoginWallButtons>(id("wall_buttons")).loginButton.performClick()
        idleUntil { login.findViewById<MsisdnInputView>(id("msisdn_input_view")) != null }
        login.findViewById<MsisdnInputView>(id("msisdn_input_view")).setPhoneNumber(msisdn)
        login.findViewById<View>(id("sendButton")).performClick()
        var sms = ""
        // Each poll is a real HTTP request to the server while the looper keeps running; it ends
        // once the JSON holds a "code" key.
        idleUntil { http(server, "GET", "test/sms?msisdn=$msisdn").also { sms = it }.contains("\"code\"") }
        // The regex takes the digits of the quoted value, e.g. {"code": "4821"} gives 4821; !!
        // throws if the key is present but not in that shape.
        val code = Regex("\"code\"\\s*:\\s*\"(\\d+)\"").find(sms)!!.groupValues[1]
        // Posting msisdn and code confirms the sign-in, and the login screen then starts its next
        // activity.
        http(server, "POST", "test/msisdn/confirm", "{\"msisdn\":\"$msisdn\",\"code\":\"$code\"}")
        var next: Intent? = null
        idleUntil { shadowOf(login).nextStartedActivity.also { next = it } != null }
        return next
    }

    /** On the phone keypad, from its first focus (Back): the seeded number 600100200, typed key by key. */
    const val TYPE_SEEDED_NUMBER = "UP UP UP RIGHT RIGHT CENTER DOWN DOWN LEFT CENTER CENTER UP UP UP CENTER " +
        "DOWN DOWN DOWN CENTER CENTER UP UP UP RIGHT CENTER DOWN DOWN DOWN CENTER CENTER"

    /**
     * Started from the launcher with the remote: consent accepted on the notice, "Zaloguj" on the sign-in wall, the
     * seeded number on the keypad and Send; the subscriber confirms the SMS code on the stand-in; the main screen
     * once its first row shows.
     */
    fun signInWithRemote(server: StandInServer): Remote {
        val remote = Remote.launch()
        // The consent notice shows while the service holds no consent of the device (an earlier test of the class
        // may have given it).
        remote.waitFor { "Accept all" in remote.texts() || "Zaloguj" in remote.texts() }
        // The notice is answered only if it shows; otherwise the wall is already up.
        if ("Accept all" in remote.texts()) remote.press("CENTER")
        // awaitWall makes sure the first button has the focus, so DOWN RIGHT CENTER reaches
        // sign-in from a known place.
        openKeypad(awaitWall(remote), "DOWN RIGHT CENTER")
        remote.keys(TYPE_SEEDED_NUMBER)
        // After the typed number, OK presses Send.
        remote.press("CENTER")
        var sms = ""
        remote.waitFor { http(server, "GET", "test/sms?msisdn=600100200").also { sms = it }.contains("\"code\"") }
        val code = Regex("\"code\"\\s*:\\s*\"(\\d+)\"").find(sms)!!.groupValues[1]
        http(server, "POST", "test/msisdn/confirm", "{\"msisdn\":\"600100200\",\"code\":\"$code\"}")
        // Being MainActivity is not enough: the wait also needs its first row's "Polecane" text.
        remote.waitFor { remote.current is MainActivity && "Polecane" in remote.texts() }
        return remote
    }

    /** One key, then the time the focus takes to move (rows and lists scroll into place). */
    fun move(remote: Remote, key: String) {
        // An identity compare (!==), so any other view gaining the focus counts as a move; a key
        // that moves nothing waits the full 5 s.
        val before = remote.focusedWindow().findFocus()
        remote.press(key)
        remote.waitFor(5_000) { remote.focusedWindow().findFocus() !== before }
        // A predicate that is always false makes waitFor a fixed 500 ms pause of ticks, which ends
        // early only if the app closes.
        remote.waitFor(500) { false }
    }

    /**
     * On the main screen, with the remote: BACK focuses the side menu (its home entry, [home]; unless the focus is
     * there already), UP or DOWN onto the entry showing [entry], OK.
     */
    fun menuWithRemote(remote: Remote, entry: String, home: String = "Strona główna") {
        // BACK is pressed only when the home entry is not focused already; focused() returns the
        // entry's texts, hence the one-item list.
        if (remote.focused() != listOf(home)) move(remote, "BACK")
        remote.waitFor(10_000) { remote.focused() == listOf(home) }
        // "Szukaj" is reached with one UP from the home entry instead of going down.
        if (entry == "Szukaj") move(remote, "UP")
        // At most 12 DOWNs, each skipped once the entry is focused, so an entry further down fails
        // the check below.
        repeat(12) { if (remote.focused() != listOf(entry)) move(remote, "DOWN") }
        // check throws IllegalStateException with the focused texts and all screen texts.
        check(remote.focused() == listOf(entry)) { "menu entry $entry not reached: ${remote.focused()} ${remote.texts()}" }
        remote.press("CENTER")
    }

    /** Started from the launcher with the remote, consent accepted on the notice: the sign-in wall. */
    fun wallWithRemote(): Remote {
        val remote = Remote.launch()
        // Unlike signInWithRemote, this waits for the notice; after 30 s without it, CENTER is
        // pressed anyway.
        remote.waitFor { "Accept all" in remote.texts() }
        remote.press("CENTER")
        return awaitWall(remote)
    }

    /** The sign-in wall, once it shows and has given its first button the focus (after it has resumed). */
    private fun awaitWall(remote: Remote): Remote {
        // The text shows before the wall takes the focus, so the focus on "Załóż konto" is awaited
        // separately.
        remote.waitFor { "Zaloguj" in remote.texts() }
        remote.waitFor(10_000) { remote.focused() == listOf("Załóż konto") }
        return remote
    }

    /** From the sign-in wall, the button [keys] reach ("DOWN RIGHT CENTER": sign in, "DOWN CENTER": sign up): its keypad. */
    fun keypadWithRemote(keys: String): Remote = openKeypad(wallWithRemote(), keys)

    private fun openKeypad(remote: Remote, keys: String): Remote {
        remote.keys(keys)
        // The keypad must be shown, and then its first focus ("Wstecz") given, before keys can be
        // typed.
        remote.waitFor { keypad(remote)?.isShown == true }
        remote.waitFor(10_000) { remote.focused() == listOf("Wstecz") }
        return remote
    }

    /** On the main screen: DOWN [rows] times, each once the row below has come into view (the focus lands on its first card). */
    fun rowDown(remote: Remote, rows: Int) = repeat(rows) {
        // Waits a fixed 1.5 s per row instead of waiting for the focus, so every row gets the same
        // settling time.
        remote.press("DOWN")
        remote.waitFor(1_500) { false }
    }

    /**
     * The streams the screen's video views (ExoPlayer's PlayerView, shown) play: Robolectric decodes no video, so a
     * PNG shows no picture where the device shows one (a card's trailer in the preview, ...).
     */
    fun videosPlaying(view: View): List<String> = when {
        // A hidden view skips its subtree, so a player that is not on screen is not listed.
        !view.isShown -> emptyList()
        // Only a player with playWhenReady set and a current media item gives its URI; a paused
        // player or an empty one gives nothing.
        view is PlayerView -> listOfNotNull(view.player?.takeIf { it.playWhenReady }?.currentMediaItem?.localConfiguration?.uri?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { videosPlaying(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Where [view] starts on the screen, from its left edge (px). */
    fun screenX(view: View): Int = IntArray(2).also { view.getLocationOnScreen(it) }[0]

    /**
     * A guide's hours against its programmes (catalog_epg_view under [root]): each hour label stands within 5 px of
     * each programme in view that begins at its time, and the now line of where the labels put the time it reads
     * (half an hour is a label's width).
     */
    fun assertGuideAligned(root: View) {
        // Returns the view and all its descendants in pre-order, hidden ones included.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // "10:30" gives 10*60+30 = 630.
        fun minutes(hhmm: String) = hhmm.split(':').let { it[0].toInt() * 60 + it[1].toInt() }
        val timeline = root.findViewById<ViewGroup>(id("timeline_grid"))
        // Labels are keyed by their first text; associateBy keeps the last of any duplicate.
        val labels = (0 until timeline.childCount).map { timeline.getChildAt(it) }.filter { texts(it).isNotEmpty() }
            .associateBy { texts(it).first() }
        val starts = all(root.findViewById(id("epg_section_grid"))).filter { it.parent is EpgHorizontalGridView }
            .mapNotNull { cell -> labels[texts(cell).getOrNull(1)?.trim('\u200e')?.take(5)]?.let { screenX(it) - screenX(cell) } }
        val line = root.findViewById<View>(id("current_time_line"))
        // The now line's first TextView gives the time it reads; the first label is the reference
        // for the line's position.
        val (time, label) = all(line).filterIsInstance<TextView>().first().text.toString() to labels.entries.first()
        // Worked example: label "10:00" at x 200 and 120 px wide, line reading 10:15, gives 200 +
        // 120*15/30 = 260 (integer division).
        val lineX = screenX(label.value) + label.value.width * (minutes(time) - minutes(label.key)) / 30
        // The divider's distance from that expected x joins the programmes' offsets as one more
        // offset.
        val offsets = starts + (screenX(all(line).first { it.id == id("divider") }) - lineX)
        // More than one offset means at least one programme was matched besides the line; every
        // offset must be within 5 px.
        check(offsets.size > 1 && offsets.all { abs(it) <= 5 }) { "hours off the programmes by $offsets px" }
    }

    /** The phone keypad on the screen, if any. */
    fun keypad(remote: Remote): KeypadView? = remote.current.findViewById(id("keypadView"))

    /**
     * On the phone keypad, from its first focus (Back, under the keypad): the keys that type [number]. Digits stand
     * in three columns, 0 under 7 and 8; each digit is reached from column 0 (1, 4, 7 or 0) by UP or DOWN, then RIGHT.
     */
    fun keypadKeys(number: String): String {
        // The first UP leaves Back for row 3, column 0, the 0 key.
        val keys = mutableListOf("UP")
        var row = 3
        var column = 0
        for (digit in number.map { it - '0' }) {
            // A digit d from 1 to 9 goes to row (d-1)/3, column (d-1)%3, e.g. 6 goes to row 1,
            // column 2; 0 goes to row 3, column 0.
            val (toRow, toColumn) = if (digit == 0) 3 to 0 else (digit - 1) / 3 to (digit - 1) % 3
            // Going back to column 0 first means the vertical moves always run down column 0,
            // where every row has a key.
            repeat(column) { keys += "LEFT" }
            repeat(maxOf(row - toRow, 0)) { keys += "UP" }
            repeat(maxOf(toRow - row, 0)) { keys += "DOWN" }
            repeat(toColumn) { keys += "RIGHT" }
            // Trace for "60": UP; then UP UP RIGHT RIGHT CENTER for 6; then LEFT LEFT DOWN DOWN
            // CENTER for 0.
            keys += "CENTER"
            row = toRow
            column = toColumn
        }
        // Space-separated, in the form Remote.keys takes.
        return keys.joinToString(" ")
    }

    /** Started, consent given and signed in by phone, driven by the D-pad: the main screen once its first row shows. */
    fun signedInMainScreen(server: StandInServer): MainActivity {
        // Out of touch mode the views take the D-pad focus, as on a TV.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // Stored before the start, so no consent notice shows.
        consentStored()
        // !! throws if the splash started nothing within 30 s.
        val next = signInByPhone(server, nextAfterSplash()!!)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idleUntil { "Polecane" in texts(main.window.decorView) }
        return main
    }

    /** The text of the focused view, if any. */
    fun focused(root: View): String? = root.findFocus()?.let { texts(it).firstOrNull() }

    /** Into the side menu, down onto the entry showing [entry]; returns the entry focused then. */
    fun focusInMenu(main: Activity, entry: String): String? {
        val root = main.window.decorView
        val menu = root.findViewById<MenuView>(id("menu_navigation_menu"))
        // Focusing the menu's first child opens it; the loop below waits until it is EXPANDED.
        menu.getChildAt(0).requestFocus()
        idleUntil { menu.collapseState == MenuState.EXPANDED }
        // Up to 16 rounds; once the entry is focused, the remaining rounds only rebind and press
        // nothing.
        repeat(16) {
            // An entry scrolled into view shows its title on the next frame: bind it before reading it.
            root.findFocus()?.let { DataBindingUtil.getBinding<ViewDataBinding>(it)?.executePendingBindings() }
            // Goes through press, so an unhandled DOWN still moves the focus.
            if (focused(root) != entry) press(main, KeyEvent.KEYCODE_DPAD_DOWN)
        }
        // The caller compares this with the entry it asked for; it is the last entry reached if
        // the entry never was.
        return focused(root)
    }

    /** Onto the menu entry showing [entry] and OK; returns the entry focused when OK was pressed. */
    fun chooseInMenu(main: Activity, entry: String): String? =
        focusInMenu(main, entry).also { press(main, KeyEvent.KEYCODE_DPAD_CENTER) }

    private fun id(name: String): Int {
        // Resource ids are looked up by name at run time in the app's package.
        val app = RuntimeEnvironment.getApplication()
        return app.resources.getIdentifier(name, "id", app.packageName)
    }

    /** A call to the stand-in, e.g. one of its test endpoints (the subscriber's phone): POST test/onboarding/next. */
    fun http(server: StandInServer, method: String, path: String, body: String? = null): String {
        // The path is appended directly to baseUrl, so it is given without a leading slash.
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // Only a call with a body writes one, as JSON.
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading responseCode performs the call; a status of 400 or above reads the error body
        // instead, and a missing stream gives "", so HTTP errors never throw here.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText().orEmpty()
    }

    /** On the PIN screen, with the remote: 1111 is refused with "Błędny PIN", then the adult PIN 0000 and OK. */
    fun wrongThenAdultPin(remote: Remote) {
        // The PIN screen starts with the focus on the 1 key.
        remote.waitFor { remote.current is PinCodeActivity && remote.focused() == listOf("1") }
        // Four OKs on 1 type 1111; the check then requires that the fourth digit moved the focus
        // to OK.
        remote.keys("CENTER CENTER CENTER CENTER")
        check(remote.focused() == listOf("OK")) { "four digits do not reach OK: ${remote.focused()}" }
        remote.press("CENTER")
        // Waits for the refusal, then checks that the screen is still the PIN screen showing it.
        remote.waitFor { "Błędny PIN" in remote.texts() }
        check(remote.current is PinCodeActivity && "Błędny PIN" in remote.texts()) { "a wrong PIN not refused: ${remote.texts()}" }
        // Three DOWNs and four OKs type the adult PIN; the last CENTER presses OK.
        remote.keys("DOWN DOWN DOWN CENTER CENTER CENTER CENTER")
        remote.press("CENTER")
    }
}
