/*
 * Wraps the leanback search fragment so that typed, submitted and spoken queries all go to the
 * SearchSection view model it shares with the activity. Automatic voice recognition is turned off
 * at creation, so recognition starts only when the view model emits a dismiss event, while a reset
 * event moves focus back to the search bar. Dismissing the keyboard while results are present
 * pauses the view model and moves focus down. The activity clears that pause on back or on any
 * other key.
 */
package pl.draribex.mobile.tv.ui.gui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.FrameLayout
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SearchEditText
import androidx.lifecycle.Observer
import app.R
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFragment : SearchSupportFragment(), SearchSupportFragment.SearchResultProvider {

    companion object {
        // request code of the speech recognition activity
        private const val REQUEST_SPEECH = 16
    }


    private val viewModel by sharedViewModel<SearchSection>()


    private var searchBar: SearchBar? = null
    private var searchEditText: SearchEditText? = null
    private var resultsContainer: FrameLayout? = null
    private var state = 1

    private fun focusOnSearch() {
        Logger.d("focusOnSearch()")
        view?.apply {
            findViewById<View>(R.id.lb_search_bar)?.requestFocus()
        }
    }

    private fun focusAfterVoiceCancel() {
        Logger.d("Voice search canceled")
        view?.apply {
            findViewById<View>(R.id.lb_search_bar_speech_orb)?.requestFocus()
        }
    }

    /**
     * Sets the base class's private mAutoStartRecognition field to false by reflection. If the
     * field is not found or cannot be written, the failure is only logged and the flag keeps its
     * value. onCreate calls this before the base class's own onCreate.
     */
    private fun disableAutoStartRecognition() {
        runCatching {
            SearchSupportFragment::class.java
                    .declaredFields
                    .first { it.name == "mAutoStartRecognition" }
                    .apply {
                        isAccessible = true
                        setBoolean(this@SearchFragment, false)
                    }
        }.onFailure(Logger::e)
    }

    override fun getResultsAdapter(): ObjectAdapter = ArrayObjectAdapter()

    private fun applyLengthFilter(searchEditText: SearchEditText) {
        // Input past 30 characters is rejected, which also bounds the query handed to the view
        // model.
        searchEditText.filters = arrayOf(InputFilter.LengthFilter(30))
    }

    private fun setupSearchBarListener(searchBar: SearchBar) {
        searchBar.setSearchBarListener(object : SearchBar.SearchBarListener {

            override fun onSearchQueryChange(query: String?): Unit {
                onQueryTextChange(query)
            }

            override fun onSearchQuerySubmit(query: String?): Unit {
                onQueryTextSubmit(query)
            }

            override fun onKeyboardDismiss(query: String?): Unit {
                if (isSearchActive) {
                    viewModel.setPaused(true)
                    searchBar.requestFocus(View.FOCUS_DOWN)
                }
            }

        })
    }

    private fun submitQuery(query: String?) = viewModel.submitQuery(query)

    val isSearchActive: Boolean
        get() = viewModel.isResultsPresent()

    /**
     * Every text change is submitted like a final query, so the view model receives each
     * intermediate string, possibly null.
     */
    override fun onQueryTextChange(newQuery: String?): Boolean {
        Logger.d("onQueryTextChange=$newQuery")
        submitQuery(newQuery)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        Logger.d("onQueryTextSubmit=$query")
        submitQuery(query)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("onActivityResult requestCode: $requestCode, resultCode: $resultCode")

        when (requestCode) {
            REQUEST_SPEECH -> {
                when (resultCode) {
                    // A successful voice result must carry an intent. setSearchQuery with submit
                    // true puts the recognised text in the bar and submits it, so it reaches the
                    // view model like typed text.
                    Activity.RESULT_OK -> setSearchQuery(data!!, true)
                    else -> {
                        // Only when no results are shown, so a cancelled voice search does not
                        // pull focus away from results on screen.
                        if (!isSearchActive) focusAfterVoiceCancel()
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        disableAutoStartRecognition()
        super.onCreate(savedInstanceState)
        setSearchResultProvider(this)
    }

    override fun onDestroyView() {
        resultsContainer = null
        viewModel.events.removeObservers(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only on first creation.
        viewModel.updateSection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBar = view.findViewById(R.id.lb_search_bar)
        searchEditText = view.findViewById(R.id.lb_search_text_editor)
        resultsContainer = view.findViewById(R.id.lb_results_frame)

        setupSearchBarListener(searchBar!!)

        searchEditText?.let {
            applyLengthFilter(it)
            it.requestFocus()
        }

        // Tied to the view lifecycle, so a recreated view registers its own observer while the old
        // one is dropped with the old view.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            if (it is SearchSection.SearchEvent.DismissEvent)
                startRecognition()
            else if (it is SearchSection.SearchEvent.ResetEvent)
                focusOnSearch()
        })
    }

}
