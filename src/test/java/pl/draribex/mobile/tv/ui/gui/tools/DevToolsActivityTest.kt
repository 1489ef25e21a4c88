/*
 * Checks the hidden way into the developer tools. On the signed-in main screen the focus goes into
 * the side menu onto the profile entry, and a long click starts the tools activity. Robolectric
 * records started activities without launching them, so the test builds the activity from the
 * recorded intent by hand. Its texts must include the version name, the version code, the package
 * name and a line starting with the Android version.
 */
package pl.draribex.mobile.tv.ui.gui.tools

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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class DevToolsActivityTest : StandInAppTest() {

    @Test
    fun aLongPressOnTheProfileEntryOpensTheDeveloperTools() {
        val main = AppSteps.signedInMainScreen(server!!)
        // Into the side menu, down onto the profile entry ("Jan"), then a long press.
        assertEquals("Jan", AppSteps.focusInMenu(main, "Jan"))
        // performLongClick returns true only when a listener handled the long click, so a missing
        // handler fails here.
        assertTrue(main.window.decorView.findFocus()!!.performLongClick())
        // The developer tools screen starts and shows the version, package and Android version.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DevToolsActivity::class.java.name, next?.component?.className)
        val tools = Robolectric.buildActivity(DevToolsActivity::class.java, next).setup().get()
        val shown = AppSteps.texts(tools.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("v1.1.50-(26010150)", "26010150", tools.packageName)))
        assertTrue(shown.toString(), shown.any { it.startsWith("Android ") })
    }
}
