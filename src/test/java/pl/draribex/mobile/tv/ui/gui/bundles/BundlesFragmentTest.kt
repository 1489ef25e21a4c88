package pl.draribex.mobile.tv.ui.gui.bundles

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountFragment
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.OrderFragmentTest

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class BundlesFragmentTest : StandInAppTest() {

    @Test
    fun aBundleInThePaymentsOpensTheBundlesScreenWithIt() {
        OrderFragmentTest.buyOnTheWeb(server!!, product = 501, schedule = 9501)
        val main = AppSteps.signedInMainScreen(server!!)
        AppSteps.chooseInMenu(main, "Moje konto")
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is MyAccountFragment }?.view
        AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).contains("Płatności") } == true }
        OrderFragmentTest.clickText(screen()!!, "Płatności")
        AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).contains("Pakiet Premium") } == true }
        // OK on the bought bundle opens the bundles screen with that bundle.
        OrderFragmentTest.clickText(screen()!!, "Pakiet Premium")
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BundlesActivity::class.java.name, next?.component?.className)
        val bundles = Robolectric.buildActivity(BundlesActivity::class.java, next).setup().get()
        fun shown() = AppSteps.texts(bundles.window.decorView)
        // The bundle's name heads the screen and its products (a serial and a channel) follow it.
        AppSteps.idleUntil { shown().containsAll(listOf("Pakiet Premium", "Komisariat Północ", "Kino Plus")) }
        assertTrue(shown().toString(), shown().containsAll(listOf("Pakiet Premium", "Komisariat Północ", "Kino Plus")))
    }
}
