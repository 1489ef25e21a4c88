package pl.draribex.mobile.tv.ui.gui.mylist

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MyListFragmentTest : StandInAppTest() {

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
        assertEquals("Moja lista", AppSteps.chooseInMenu(main, "Moja lista"))
        fun shown() = main.supportFragmentManager.fragments.filterIsInstance<MyListFragment>()
            .flatMap { f -> f.view?.let { AppSteps.texts(it) }.orEmpty() }
        AppSteps.idleUntil { "Miś i latawiec" in shown() }
        assertTrue(shown().toString(), "Miś i latawiec" in shown())
    }
}
