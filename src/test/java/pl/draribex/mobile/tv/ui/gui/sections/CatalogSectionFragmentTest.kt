/*
 * Walks the series page with the remote: from the series card into its details, down onto an
 * episode card, then back to open a collection card. Besides the visible texts, it inspects views
 * directly. The preview image views, found by a recursive walk of the view tree, must be shown
 * with a drawable and be past their loading state, which is read from a private field by
 * reflection. The episode card's title must also end left of its duration on screen. Every
 * navigation step waits before it asserts, because content loads asynchronously.
 */
package pl.draribex.mobile.tv.ui.gui.sections

import android.view.View
import android.view.ViewGroup
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.details.catalog.DetailsCatalogActivity
import pl.galverex.preview.ShimmerImageView
import pl.draribex.mobile.tv.ui.gui.details.collection.CollectionActivity
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CatalogSectionFragmentTest : StandInAppTest() {

    @Test
    fun theSeriesPageOpensASeriesDetailsAndItsCollectionCardTheCollection() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The menu's "Seriale" (/catalog/seriale/2): the seed's page "seriale", its rows "Seriale" (the series 201)
        // and "Kolekcje" (a card of the section 411); the focus on the series.
        AppSteps.menuWithRemote(remote, "Seriale")
        // The wait needs both the focused series card and the collections row, so both rows are
        // bound before OK is pressed.
        remote.waitFor { "Komisariat Północ" in remote.focused() && "Kolekcje" in remote.texts() }
        assertTrue(remote.texts().toString(), "Komisariat Północ" in remote.focused() && "Kolekcje" in remote.texts())
        // OK: the series' details, with its seasons and the first season's episodes.
        remote.press("CENTER")
        val details = listOf("Komisariat Północ", "Sezon 1", "Sezon 2", "Pierwszy trop")
        remote.waitFor { remote.current is DetailsCatalogActivity && remote.texts().containsAll(details) }
        assertTrue(remote.texts().toString(), remote.current is DetailsCatalogActivity && remote.texts().containsAll(details))
        // The preview shows the series' picture once it is loaded, not the loading shimmer over it.
        assertTrue(remote.waitFor { previewPictures(remote.current.window.decorView).let { it.isNotEmpty() && it.none(::loading) } })
        // DOWN DOWN: the first episode's card; the preview gives its age rating (the series' 16, not its number), the
        // card its title before its duration.
        AppSteps.move(remote, "DOWN")
        AppSteps.move(remote, "DOWN")
        remote.waitFor { "Zaginięcie w porcie." in remote.texts() }
        // The plus-one text must be absent, which rules out the preview showing the episode's
        // number as its rating instead of the series' age rating.
        assertTrue(remote.texts().toString(), "+16" in remote.texts() && "+1" !in remote.texts())
        val card = remote.focusedWindow().findFocus()!!
        // Each text must match exactly one view inside the focused card; single throws on none or
        // on several. Each match becomes a pair of its on-screen x and its width.
        val (title, duration) = listOf("Pierwszy trop", "48:20").map { text ->
            ArrayList<View>().also { card.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
                .let { AppSteps.screenX(it) to it.width }
        }
        // The title's right edge, x plus width, must not pass the duration's left edge. For
        // example, a title at x 100 that is 200 wide ends at 300, and it passes only if the
        // duration starts at 300 or later.
        assertTrue("$title $duration", title.first + title.second <= duration.first)
        // BACK, DOWN onto the section's card, OK: the collection screen, its title over the section's films.
        remote.press("BACK")
        // Back on the main screen the focus returns to the series card, and the next DOWN starts
        // from that card.
        remote.waitFor { remote.current is MainActivity && "Komisariat Północ" in remote.focused() }
        AppSteps.move(remote, "DOWN")
        assertTrue(remote.focused().toString(), "Kolekcja filmów" in remote.focused())
        remote.press("CENTER")
        val collection = listOf("Kolekcja filmów", "Cisza nad miastem", "Pościg o świcie", "Miś i latawiec")
        remote.waitFor { remote.current is CollectionActivity && remote.texts().containsAll(collection) }
        assertTrue(remote.texts().toString(), remote.current is CollectionActivity && remote.texts().containsAll(collection))
        // The focused film in the preview above the grid: its title, rating and lead.
        assertTrue(remote.texts().toString(), remote.waitFor { remote.texts().containsAll(listOf("+16", "Dramat o nocnym dyżurze.")) })
    }

    /**
     * A depth-first search that collects visible ShimmerImageView instances holding a drawable. A
     * view that fails this check falls through to the ViewGroup branch, and any other leaf view
     * gives an empty list.
     */
    private fun previewPictures(v: View): List<ShimmerImageView> = (v as? ShimmerImageView)?.takeIf { it.isShown && it.drawable != null }
        ?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { previewPictures(g.getChildAt(it)) } } ?: emptyList()

    /** A picture still loading is covered by the shimmer that the view draws instead of it. */
    private fun loading(view: ShimmerImageView): Boolean =
        ShimmerImageView::class.java.getDeclaredField("loading").apply { isAccessible = true }.get(view) as Boolean
}
