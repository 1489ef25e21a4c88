package pl.draribex.mobile.tv.ui.gui.settings

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SettingsPagerFragmentTest : StandInAppTest() {

    @Test
    fun settingsFromTheMenuShowTheSubMenuTabsAndTheTermsTabShowsTheTermsDocument() {
        val main = AppSteps.signedInMainScreen(server!!)
        val root = main.window.decorView
        // Into the side menu (what leaving the catalog to the left does), down to "Ustawienia", OK.
        assertEquals("Ustawienia", AppSteps.chooseInMenu(main, "Ustawienia"))
        // The settings tabs are the seed's sub-menu of /settings: /rules and the documents after it.
        AppSteps.idleUntil { AppSteps.texts(root).containsAll(listOf("Regulamin", "Prywatność")) }
        assertTrue(AppSteps.texts(root).toString(), AppSteps.texts(root).containsAll(listOf("Regulamin", "Prywatność")))
        // The focus is on the tabs: right onto "Regulamin", whose page opens as it takes the focus.
        repeat(3) { if (AppSteps.focused(root) != "Regulamin") AppSteps.press(main, KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(AppSteps.texts(root).toString(), "Regulamin", AppSteps.focused(root))
        // The seed's terms document (alias "regulations", asked for by the terms tab), shown in the page's web view.
        val terms = "Korzystanie z serwisu oznacza akceptację regulaminu."
        AppSteps.idleUntil { terms in shownDocument(root) }
        assertTrue(shownDocument(root), terms in shownDocument(root))
    }

    private fun shownDocument(v: View): String = when {
        !v.isShown -> ""
        v is WebView -> shadowOf(v).lastLoadDataWithBaseURL?.data.orEmpty()
        v is ViewGroup -> (0 until v.childCount).joinToString("") { shownDocument(v.getChildAt(it)) }
        else -> ""
    }
}
