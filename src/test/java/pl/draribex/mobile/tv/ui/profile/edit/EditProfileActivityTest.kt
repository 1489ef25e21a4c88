package pl.draribex.mobile.tv.ui.profile.edit

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import java.net.URL
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.profile.ProfileListFragment
import pl.draribex.mobile.tv.ui.profile.avatarlist.ProfileAvatarListActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EditProfileActivityTest : StandInAppTest() {

    @Test
    fun aProfileMadeOnTheEditScreenWithAnAvatarIsCreatedAndListed() {
        val main = AppSteps.signedInMainScreen(server!!)
        AppSteps.chooseInMenu(main, "Jan")
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is ProfileListFragment }?.view
        AppSteps.idleUntil { screen()?.let { "Dzieci" in AppSteps.texts(it) } == true }
        // The tile after the profiles adds one: OK opens the edit screen.
        val grid = screen()!!.findViewById<ViewGroup>(id(main, "grid_view"))
        AppSteps.idleUntil { grid.childCount == 3 }
        ok(main, grid.getChildAt(2))
        val edit = started(main, EditProfileActivity::class.java)

        // The avatar button opens the avatar list; the second avatar is chosen.
        ok(edit, edit.findViewById(id(edit, "edit_picture")))
        val avatars = started(edit, ProfileAvatarListActivity::class.java)
        val avatarGrid = { avatars.findViewById<ViewGroup>(id(avatars, "grid_view")) }
        AppSteps.idleUntil { (avatarGrid()?.childCount ?: 0) >= 3 }
        ok(avatars, avatarGrid().getChildAt(2))
        assertTrue(avatars.isFinishing)
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(avatars).resultIntent)

        // A name, then Done: the edit screen closes and the new profile is listed.
        edit.findViewById<EditText>(id(edit, "edit_profile_text")).setText("Ola")
        ok(edit, edit.findViewById(id(edit, "click_done_button")))
        AppSteps.idleUntil { edit.isFinishing }
        AppSteps.idleUntil { "Ola" in AppSteps.texts(screen()!!) }
        val listed = AppSteps.texts(screen()!!)
        assertTrue(listed.toString(), listed.containsAll(listOf("Jan", "Dzieci", "Ola")) && listed.count { it == "Jan" } == 1)
        // On the stand-in, with the chosen avatar (the seed's profiles have avatars 1 and 3).
        val state = URL(server!!.baseUrl() + "test/state").readText()
        assertTrue(state, Regex("\"name\"\\s*:\\s*\"Ola\"").containsMatchIn(state) && "avatar-2.png" in state)
    }

    /** Onto [view], OK. */
    private fun ok(activity: Activity, view: View) {
        view.requestFocus()
        AppSteps.press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    /** The [type] activity [from] starts next (earlier starts are passed over), started. */
    private fun <T : FragmentActivity> started(from: Activity, type: Class<T>): T {
        var next: Intent? = null
        AppSteps.idleUntil {
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            next != null
        }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun id(activity: Activity, name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)
}
