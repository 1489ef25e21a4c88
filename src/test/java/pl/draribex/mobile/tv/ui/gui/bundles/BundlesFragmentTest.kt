/*
 * Tests the path from the payments list of the account screen into the screen of a bought bundle,
 * using only remote key presses. The remote opens "Moje konto", moves to payments and then onto
 * the seed's bundle row. Pressing OK must open BundlesActivity with the bundle and its products,
 * and moving down twice must reach the serial.
 */
package pl.draribex.mobile.tv.ui.gui.bundles

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class BundlesFragmentTest : StandInAppTest() {

    @Test
    fun okOnABoughtBundleInThePaymentsOpensTheBundlesScreenWithItsProducts() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Moje konto")
        // The account screen opens with the focus on "Moje dane", which the moves below start
        // from.
        remote.waitFor { remote.focused() == listOf("Moje dane") }
        // Onto "Płatności", OK; down onto its first row, the seed's bundle "Pakiet Premium" bought 5 days ago, OK.
        listOf("RIGHT", "CENTER", "DOWN").forEach { AppSteps.move(remote, it) }
        // The focus must be on the bundle's row before OK is pressed; the message shows where it
        // actually is.
        assertTrue(remote.focused().toString(), "Pakiet Premium" in remote.focused())
        // OK on the bundle row opens the bundle screen.
        remote.press("CENTER")
        // The bundle heads the screen; its products follow in rows, a channel, then (down) a serial.
        remote.waitFor { remote.current is BundlesActivity && remote.texts().containsAll(listOf("Pakiet Premium", "Kino Plus")) }
        assertTrue(remote.texts().toString(), remote.current is BundlesActivity && "Pakiet Premium" in remote.texts())
        // The first DOWN goes from the bundle header to the channel row, and the second goes to
        // the serial row.
        AppSteps.move(remote, "DOWN")
        AppSteps.move(remote, "DOWN")
        remote.waitFor { remote.focused().contains("Komisariat Północ") }
        assertTrue(remote.texts().toString(), remote.focused().contains("Komisariat Północ"))
    }
}
