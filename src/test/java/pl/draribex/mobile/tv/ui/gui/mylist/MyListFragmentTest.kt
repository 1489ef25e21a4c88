package pl.draribex.mobile.tv.ui.gui.mylist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import launcher.AppSteps
import launcher.Launcher
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuNavigationView
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MyListFragmentTest {

    @Test
    fun myListFromTheMenuShowsTheFavouriteAddedOnAnotherDevice() {
        val main = AppSteps.signedInMainScreen(server!!)
        // The subscriber marks "Miś i latawiec" (seed vod 104) as a favourite on another device.
        val token = main.getSharedPreferences("TOKENS", Context.MODE_PRIVATE).getString("auth_token", "")!!
        val c = URL(server!!.baseUrl() + "api/subscribers/bookmarks?type=FAVOURITE").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("API-Authentication", token)
        c.outputStream.use { it.write("{\"itemId\":104}".toByteArray()) }
        assertTrue(c.responseCode < 300)
        // The user chooses "Moja lista" in the side menu.
        val menu = find(main.window.decorView) { it is MenuNavigationView }!!
        var row = find(menu) { it is TextView && it.text.toString() == "Moja lista" }
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        fun shown() = main.supportFragmentManager.fragments.filterIsInstance<MyListFragment>()
            .flatMap { f -> f.view?.let { AppSteps.texts(it) }.orEmpty() }
        AppSteps.idleUntil { "Miś i latawiec" in shown() }
        assertTrue(shown().toString(), "Miś i latawiec" in shown())
    }

    private fun find(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0).also { Launcher.pointAppAt(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
