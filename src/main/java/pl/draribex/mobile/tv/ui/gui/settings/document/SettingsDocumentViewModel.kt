/*
 * Fetches the first document for an alias and exposes it as LiveData for the fragment. The result
 * is mapped to DetailsSettingsUi with title 0 and delivered on the main thread. The subscription
 * is kept in the base class's disposables, and failures are logged and posted to liveEvents.
 */
package pl.draribex.mobile.tv.ui.gui.settings.document

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import diagnostics.DocumentByAliasProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import timber.log.Timber

class SettingsDocumentViewModel(
    private val getHtmlDocumentUseCase: DocumentByAliasProvider
) : BaseAnalyticsViewModel() {

    private val _documentState = MutableLiveData<DetailsSettingsUi>()
    val documentState: LiveData<DetailsSettingsUi>
        get() = _documentState

    fun loadDocument(alias: String) {
        getHtmlDocumentUseCase.getFirstDocumentByAlias(alias)
            .map { htmlDocument ->
                DetailsSettingsUi(0, htmlDocument.content)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // postValue can be called from any thread, although this callback already runs
                    // on the main thread.
                    _documentState.postValue(it)
                },
                {
                    Timber.e(it)
                    liveEvents.postValue(it)
                }
            )
            .addTo(disposables)
    }
}
