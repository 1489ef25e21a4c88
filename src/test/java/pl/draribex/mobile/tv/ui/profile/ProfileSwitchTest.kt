/*
 * Switches profiles from the menu's profile entry and checks the menu each profile gets. The kids
 * profile gets a reduced menu, the main profile the full menu again, and the secured profile first
 * asks for a PIN. After a switch the screen is recreated and the focus may land in either of two
 * places, so each wait accepts either the first card or the menu entry. BACK is pressed only when
 * the focus is on the card. Moves in the chooser are likewise repeated only while the wanted tile
 * is not focused.
 */
package pl.draribex.mobile.tv.ui.profile

import launcher.AppSteps
import launcher.Remote
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ProfileSwitchTest : StandInAppTest() {

    @Test
    fun theKidsProfileBringsTheKidsMenuJanBringsTheFullOneBackAndTheSecuredProfileAsksForThePin() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The profile entry of the menu ("Jan", the current profile): the seed's three profiles; right onto "Dzieci", OK.
        AppSteps.menuWithRemote(remote, "Jan")
        remote.waitFor { remote.focused() == listOf("Jan") && remote.texts().containsAll(listOf("Kto ogląda?", "Dzieci", "Ewa")) }
        AppSteps.move(remote, "RIGHT")
        remote.press("CENTER")
        // The main screen starts again for the kids profile, on its menu's entry of the same number as the home one
        // ("Bajki"); BACK opens its menu, the kids' one, whose profile entry reads "Dzieci". The recreated screen binds its menu twice (the menu as it stood, then as read for "Dzieci"), opening Bajki's
        // catalog each time; the focus then rests on its first card or, at times, on the menu's "Bajki".
        remote.waitFor {
            "Dzieci" in remote.texts() && "Jan" !in remote.texts() &&
                (remote.focused().contains("Miś i latawiec") || remote.focused() == listOf("Bajki"))
        }
        // BACK from the first card leads to the menu; it is skipped when the focus already rests
        // on the menu entry.
        if (remote.focused() != listOf("Bajki")) AppSteps.move(remote, "BACK")
        remote.waitFor { remote.focused() == listOf("Bajki") }
        assertTrue(remote.texts().toString(), remote.texts().containsAll(listOf("Bajki", "Dzieci")) && "Seriale" !in remote.texts() && "Jan" !in remote.texts())
        // Its profile entry, then "Jan": the full menu again.
        // The chooser focuses a profile of its own once its list has loaded (late on a slow machine).
        AppSteps.move(remote, "DOWN")
        assertEquals(listOf("Dzieci"), remote.focused())
        // The focused entry view is kept so the wait below can tell the chooser's own focus apart
        // from the entry that opened it.
        val entry = remote.focusedWindow().findFocus()
        remote.press("CENTER")
        remote.waitFor {
            "Kto ogląda?" in remote.texts() && remote.focusedWindow().findFocus() !== entry &&
                remote.focused().singleOrNull() in setOf("Jan", "Dzieci", "Ewa")
        }
        // At most two LEFT presses, because the chooser may have focused any of the three
        // profiles.
        repeat(2) { if (remote.focused() != listOf("Jan")) AppSteps.move(remote, "LEFT") }
        assertEquals(listOf("Jan"), remote.focused())
        remote.press("CENTER")
        // The same either-or wait as after the first switch, this time with the home screen's
        // first card and its menu entry.
        remote.waitFor { remote.focused().contains("Premiera: Złota rybka") || remote.focused() == listOf("Strona główna") }
        if (remote.focused() != listOf("Strona główna")) AppSteps.move(remote, "BACK")
        assertTrue(remote.texts().toString(), remote.texts().containsAll(listOf("Seriale", "Moja lista")) && "Bajki" !in remote.texts())
        // "Ewa" has secured access: the PIN screen; 1111 is refused, the adult PIN 0000 lets her in.
        AppSteps.menuWithRemote(remote, "Jan")
        remote.waitFor { remote.focused() == listOf("Jan") && "Ewa" in remote.texts() }
        AppSteps.move(remote, "RIGHT")
        AppSteps.move(remote, "RIGHT")
        remote.press("CENTER")
        // The shared step enters a refused PIN first and then the adult one; the main screen must
        // follow.
        AppSteps.wrongThenAdultPin(remote)
        remote.waitFor { remote.current is MainActivity }
        assertTrue(remote.current.toString(), remote.current is MainActivity)
    }
}
