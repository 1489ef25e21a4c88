package pl.draribex.mobile.tv.ui.gui.search

import launcher.StandInAppTest
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.SearchEditText
import app.card.oneline.OneLineCard
import app.catalog.models.CatalogItemUiModel2
import java.time.Duration
import java.util.Locale
import launcher.Launcher
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : StandInAppTest() {

    @Test
    fun aTypedQueryShowsTheMatchingTitlesOfTheCatalog() {
        Launcher.goOnline()
        // The app's language is the device's, as after the splash: no relaunch for a language change.
        RuntimeEnvironment.getApplication().getSharedPreferences("LANG", Context.MODE_PRIVATE).edit()
            .putString("lang", Locale.getDefault().language).commit()
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // "wiatr" matches the movie "Letni wiatr" of the stand-in's catalog.
        (find(activity.window.decorView, SearchEditText::class.java) as SearchEditText).setText("wiatr")
        val results = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()
        var titles = emptyList<String>()
        val end = System.currentTimeMillis() + 30_000
        while (titles.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            titles = shownTitles(results)
        }
        assertTrue("titles shown: $titles", "Letni wiatr" in titles)
    }

    /** Titles of the cards in the result rows of the fragment's grid. */
    private fun shownTitles(fragment: SearchResultFragment): List<String> {
        val grid = fragment.getGridView() ?: return emptyList()
        return (0 until grid.childCount).mapNotNull { (grid.getChildViewHolder(grid.getChildAt(it)) as? ItemBridgeAdapter.ViewHolder)?.item }
            .filterIsInstance<OneLineCard>()
            .flatMap { it.adapter.unmodifiableList<Any>() }.filterIsInstance<CatalogItemUiModel2>().map { it.title }
    }

    private fun find(view: View, type: Class<out View>): View? = when {
        type.isInstance(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
