package pl.draribex.mobile.tv.ui.gui.myaccount.orders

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
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountFragment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class OrderFragmentTest {

    @Test
    fun paymentsAndSubscriptionsTabsListTheBundleTheSubscriberBought() {
        // The subscriber bought the Premium bundle's monthly subscription by card on the web.
        buyOnTheWeb(server!!, product = 501, schedule = 9501)
        val main = AppSteps.signedInMainScreen(server!!)
        AppSteps.chooseInMenu(main, "Moje konto")
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is MyAccountFragment }?.view
        for (tab in listOf("Płatności", "Subskrypcje")) {
            AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).contains(tab) } == true }
            clickText(screen()!!, tab)
            // The tab's list shows the bought bundle.
            AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).contains("Pakiet Premium") } == true }
            val shown = AppSteps.texts(screen()!!)
            assertTrue("$tab: $shown", shown.contains("Pakiet Premium"))
        }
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
            server = StandInServer.start(0).also { Launcher.pointAppAt(it); it.setStoreVersion(null) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }

        /** Clicks the clickable view that holds the text [text]. */
        fun clickText(root: View, text: String) {
            var v: View? = find(root, text)
            while (v != null && !v.isClickable) v = v.parent as? View
            v!!.performClick()
        }

        private fun find(v: View, text: String): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
            else -> null
        }

        /** Signs in on the web with e-mail and password and pays for [product] by card. */
        fun buyOnTheWeb(server: StandInServer, product: Int, schedule: Int) {
            val login = http(server, "api/subscribers/login", null, "{\"email\":\"jan.kowalski@example.com\",\"auth\":{\"value\":\"secret1\"}}")
            val token = Regex("\"token\"\\s*:\\s*\"([^\"]+)\"").find(login)!!.groupValues[1]
            http(server, "api/payments/products/$product/schedules/$schedule/channels/CARD", token, "{}")
        }

        private fun http(server: StandInServer, path: String, token: String?, body: String): String {
            val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            if (token != null) c.setRequestProperty("API-Authentication", token)
            c.outputStream.use { it.write(body.toByteArray()) }
            return (if (c.responseCode < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText().orEmpty()
        }
    }
}
