/*
 * Hosts the search screen: it builds the SearchSection view model shared with the search fragment,
 * shows its errors and maps keys onto it. The search key opens a new search screen when results
 * exist and dismisses otherwise. Back first clears a paused state before leaving, and any key
 * other than back unpauses.
 */
package pl.draribex.mobile.tv.ui.gui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Observer
import app.R
import app.di5.Dependencies
import app.dialog.SingleEventLiveData
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.mobile.tv.ui.BaseActivity
import section.SectionViewType

class SearchActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override fun getPlaybackState() = SingleEventLiveData<Throwable>()

    private lateinit var searchViewModel: SearchSection

    override fun onResume() {
        super.onResume()
        // Observed only between onResume and onPause, so error messages appear only while this
        // screen is in the foreground.
        searchViewModel.errorEvents.observe(this, Observer { showErrorMessage(this, it) })
    }

    override fun onPause() {
        searchViewModel.errorEvents.removeObservers(this)
        super.onPause()
    }

    override fun onSearchRequested(): Boolean {
        if (searchViewModel.isResultsPresent())
            startActivity(Intent(this, SearchActivity::class.java))
        else
            searchViewModel.dismiss()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val catalogSectionConst = Dependencies.createSection(0f, 0f)
        // Created before setContentView so the fragment inflated from the layout, which asks for
        // the view model scoped to this activity, gets this instance built with these parameters.
        searchViewModel = getViewModel<SearchSection> { parametersOf(catalogSectionConst, SectionViewType.BIG) }

        setContentView(R.layout.activity_search)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            searchViewModel.setPaused(false)
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !searchViewModel.isResultsPresent()) {
            searchViewModel.resetSearch()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (searchViewModel.isPaused())
            searchViewModel.setPaused(false)
        else
            super.onBackPressed()
    }
}
