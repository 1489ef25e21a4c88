/*
 * Opens settings with the remote and checks that the tab strip lists every tab of the seeded
 * settings sub-menu, with the language tab exactly once. The first tab must show the terms
 * document. Two moves right reach the help tab, and its document text must then appear.
 */
package pl.draribex.mobile.tv.ui.gui.settings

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
class SettingsPagerFragmentTest : StandInAppTest() {

    @Test
    fun settingsShowTheirTabsOnceTheTermsTabItsDocumentAndTheHelpTabTheContacts() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Ustawienia")
        // The tabs of the seed's /settings sub-menu, "Język" once; the first, "Regulamin", shows the seed's terms.
        val tabs = listOf("Regulamin", "Prywatność", "Pomoc", "FAQ", "Samoobsługa", "Język", "Diagnostyka")
        val terms = "Regulamin\nKorzystanie z serwisu oznacza akceptację regulaminu."
        remote.waitFor { remote.focused() == listOf("Regulamin") && terms in remote.texts() }
        // Counting the language label guards against a duplicated tab. The terms text is a single
        // string with an embedded newline and is matched whole.
        assertTrue(remote.texts().toString(), remote.texts().containsAll(tabs + terms) && remote.texts().count { it == "Język" } == 1)
        // Right twice: "Pomoc", the help document's contacts.
        AppSteps.move(remote, "RIGHT")
        AppSteps.move(remote, "RIGHT")
        // The focus is asserted straight after the moves, but the help text is waited for, because
        // the document loads after the tab takes the focus.
        assertEquals(listOf("Pomoc"), remote.focused())
        val contacts = "Infolinia: 800 000 000, pomoc@example.com"
        remote.waitFor { contacts in remote.texts() }
        assertTrue(remote.texts().toString(), contacts in remote.texts())
    }
}
