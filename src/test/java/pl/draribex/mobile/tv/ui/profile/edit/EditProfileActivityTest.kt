package pl.draribex.mobile.tv.ui.profile.edit

import launcher.AppSteps
import launcher.Keyboard
import launcher.Remote
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.draribex.mobile.tv.ui.profile.avatarlist.ProfileAvatarListActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EditProfileActivityTest : StandInAppTest() {

    @Test
    fun aProfileIsCreatedWithAnAvatarOneRenamedAndTheNewOneDeletedByKeys() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Jan")
        remote.waitFor { remote.focused() == listOf("Jan") && "Dodaj profil" in remote.texts() }
        // The add tile after the seed's three profiles: the new profile's screen, its avatar focused; OK, the avatars.
        repeat(3) { AppSteps.move(remote, "RIGHT") }
        assertEquals(listOf("Dodaj profil"), remote.focused())
        remote.press("CENTER")
        // The edit screen is ready only once its avatar view holds the focus, so the next OK opens
        // the avatar list.
        remote.waitFor { remote.current is EditProfileActivity && focusedId(remote) == "avatar_profile" }
        assertTrue(remote.texts().toString(), "Nowy profil" in remote.texts())
        remote.press("CENTER")
        // "No avatar" first, then the seed's four: the second avatar.
        remote.waitFor { remote.current is ProfileAvatarListActivity && remote.focusedWindow().findFocus() != null }
        // Two RIGHT presses from the first tile, which is the no-avatar choice, reach the second
        // seeded avatar.
        repeat(2) { AppSteps.move(remote, "RIGHT") }
        remote.press("CENTER")
        remote.waitFor { remote.current is EditProfileActivity && focusedId(remote) == "avatar_profile" }
        // "Nazwa" brings the keyboard to the name field; BACK hides it; Save.
        typeName(remote, "ola")
        moveTo(remote, "Zapisz", 3)
        remote.press("CENTER")
        remote.waitFor { remote.current is MainActivity && "ola" in remote.texts() && remote.focused() == listOf("Jan") }
        assertTrue(remote.texts().toString(), "Dodaj profil" !in remote.texts())
        // The regex needs the name and then the avatar file in the same JSON object: [^}]* allows
        // no closing brace between them.
        assertTrue(state(), Regex("\"name\"\\s*:\\s*\"ola\"[^}]*avatar-2\\.png").containsMatchIn(state()))

        // UP from the current profile's tile onto its edit badge, OK: its screen (no "Usuń"); a letter more, Save.
        editScreenOf(remote, "Jan", 0)
        assertTrue(remote.texts().toString(), "Usuń" !in remote.texts())
        typeName(remote, "a")
        moveTo(remote, "Zapisz", 2)
        remote.press("CENTER")
        remote.waitFor { remote.current is MainActivity && remote.focused() == listOf("Jana") }
        // The name is matched with its quotes, so only the whole value counts and a mere substring
        // does not.
        assertTrue(state(), "\"Jana\"" in state())

        // The new profile's screen: "Usuń" deletes it, and the add tile is back.
        editScreenOf(remote, "ola", 3)
        moveTo(remote, "Usuń", 5)
        remote.press("CENTER")
        remote.waitFor { remote.current is MainActivity && "ola" !in remote.texts() && "Dodaj profil" in remote.texts() }
        assertTrue(remote.texts().toString(), "ola" !in remote.texts() && "Dodaj profil" in remote.texts())
        // The quoted name must be gone from the server's stored state, not only from the screen.
        assertTrue(state(), "\"ola\"" !in state())
    }

    /** From the chooser's first tile, [rights] times RIGHT onto [name]'s; UP onto its badge, OK: its edit screen. */
    private fun editScreenOf(remote: Remote, name: String, rights: Int) {
        repeat(rights) { AppSteps.move(remote, "RIGHT") }
        assertEquals(listOf(name), remote.focused())
        AppSteps.move(remote, "UP")
        assertEquals("badge", focusedId(remote))
        remote.press("CENTER")
        remote.waitFor { remote.current is EditProfileActivity && focusedId(remote) == "avatar_profile" }
        assertTrue(remote.texts().toString(), "Edytuj profil" in remote.texts() && name in remote.texts())
    }

    /** From the avatar, DOWN onto "Nazwa", OK: the keyboard types [letters] into the name; BACK hides it. */
    private fun typeName(remote: Remote, letters: String) {
        moveTo(remote, "Nazwa", 3)
        remote.press("CENTER")
        // A keyboard field in the focused window shows that the OK reached the name field and
        // opened its keyboard.
        assertTrue(remote.keyboard.field(remote.focusedWindow()) != null)
        remote.keys(Keyboard.keysFor(letters, done = false))
        remote.press("BACK")
        assertEquals("edit_profile_text", focusedId(remote))
    }

    /** DOWN [downs] times onto [button] (once more if a key came before the screen took it, as on a slow machine). */
    private fun moveTo(remote: Remote, button: String, downs: Int) {
        // Runs downs plus one times. The first downs passes always move; the extra one moves only
        // if the button isn't focused yet. For example, with downs 3 there are three moves, then a
        // fourth only if the focus fell short.
        repeat(downs + 1) { if (it < downs || remote.focused() != listOf(button)) AppSteps.move(remote, "DOWN") }
        assertEquals(listOf(button), remote.focused())
    }

    /**
     * Views with no id, where the id is not above 0, give null, because getResourceEntryName would
     * throw for them.
     */
    private fun focusedId(remote: Remote): String? =
        remote.focusedWindow().findFocus()?.takeIf { it.id > 0 }?.let { it.resources.getResourceEntryName(it.id) }

    private fun state() = AppSteps.http(server!!, "GET", "test/state")
}
