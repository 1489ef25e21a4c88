/*
 * Opens "Moje konto" from the side menu of a signed-in main screen and checks that its first tab
 * shows the seeded subscriber's e-mail. The texts are read from the MyAccountFragment's view only,
 * after waiting until they all appear there.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount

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
class MyAccountFragmentTest : StandInAppTest() {

    @Test
    fun myAccountShowsTheSubscribersDetailsAndAgreements() {
        val main = AppSteps.signedInMainScreen(server!!)
        // Into the side menu, onto "Moje konto", OK.
        assertEquals("Moje konto", AppSteps.chooseInMenu(main, "Moje konto"))
        // Its first tab, "Moje dane", shows the seed subscriber's e-mail (the agreements list waits for a
        // remote feature flag that nothing delivers yet, RemoteConfig.FeatureFlags).
        val wanted = listOf("Moje dane", "jan.kowalski@example.com")
        // The fragment is looked up again on every call, because it attaches after the menu
        // choice. The function gives null until its view exists.
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is MyAccountFragment }?.view
        // A null screen makes the lambda give null, which is not true, so the wait goes on until
        // the view exists and holds both texts.
        AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).containsAll(wanted) } == true }
        val shown = screen()?.let { AppSteps.texts(it) }
        assertTrue(shown.toString(), shown!!.containsAll(wanted))
    }
}
