package pl.draribex.mobile.tv.ui.profile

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
class ProfileListFragmentTest : StandInAppTest() {

    @Test
    fun theProfileEntryOfTheMenuListsTheSubscribersProfiles() {
        val main = AppSteps.signedInMainScreen(server!!)
        // Into the side menu, onto the profile entry (shown as the current profile, "Jan"), OK.
        assertEquals("Jan", AppSteps.chooseInMenu(main, "Jan"))
        // The profiles screen lists both of the seed's profiles.
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is ProfileListFragment }?.view
        AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).containsAll(listOf("Jan", "Dzieci")) } == true }
        val shown = AppSteps.texts(screen()!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Jan", "Dzieci")))
    }
}
