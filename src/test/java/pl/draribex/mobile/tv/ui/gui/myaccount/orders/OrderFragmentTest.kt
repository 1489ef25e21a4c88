/*
 * Goes from "Moje konto" through its tabs with remote keys. "Płatności" must list the seeded
 * payments with their prices, and "Subskrypcje" must show the active bundle but not the rented
 * film. Each tab is chosen with RIGHT then CENTER from the tab that has the focus.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class OrderFragmentTest : StandInAppTest() {

    @Test
    fun paymentsListTheSubscribersPaymentsAndSubscriptionsTheActiveBundle() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Moje konto")
        remote.waitFor { remote.focused() == listOf("Moje dane") }
        // "Płatności": the seed's payments, the bundle's monthly subscription and the rented film, with their prices.
        listOf("RIGHT", "CENTER").forEach { AppSteps.move(remote, it) }
        // The prices are matched as whole strings, with a comma as the decimal separator and the
        // period in hours after the slash.
        val payments = listOf("Pakiet Premium", "29,99 zł/720h", "Premiera: Złota rybka", "14,99 zł/48h")
        remote.waitFor { remote.texts().containsAll(payments) }
        assertTrue(remote.texts().toString(), remote.texts().containsAll(payments))
        // "Subskrypcje": the active bundle only.
        remote.press("RIGHT")
        remote.press("CENTER")
        remote.waitFor { "Pakiet Premium" in remote.texts() && "Premiera: Złota rybka" !in remote.texts() }
        assertTrue(remote.texts().toString(), "Pakiet Premium" in remote.texts() && "Premiera: Złota rybka" !in remote.texts())
    }
}
