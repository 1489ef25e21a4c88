/*
 * Loads the diagnostic data once, when the view model is created, and publishes it as rows with an
 * app-name row first. The provider's result is mapped to entries, and the app-name entry is
 * inserted at index 0. The list is then delivered on the main thread through diagnostics. An error
 * is logged and posted to liveEvents instead. The subscription is added to disposables.
 */
package pl.draribex.mobile.tv.ui.gui.settings.diagnostic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import diagnostics.DiagnosticDataProvider
import logging.Logger
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class DiagnosticViewModel(getDiagnosticUseCase: DiagnosticDataProvider) : BaseAnalyticsViewModel() {
    private val diagnosticsData = MutableLiveData<List<DiagnosticEntry>>()
    val diagnostics: LiveData<List<DiagnosticEntry>>
        get() = diagnosticsData

    init {
        // subscribeOn applies to the whole chain, so the provider call and both map steps run on
        // the io scheduler.
        getDiagnosticUseCase.getDiagnosticData()
            .map { DiagnosticMapper.toEntries(it) }
            .subscribeOn(Schedulers.io())
            .map {
                it.toMutableList().apply {
                    add(0, buildAppNameEntry())
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { diagnosticsData.value = it },
                {
                    Logger.e(it)
                    liveEvents.value = it
                }
            )
            .addTo(disposables)
    }

    private fun buildAppNameEntry(): DiagnosticEntry {
        // The flavor suffix is appended only for non-production builds
        val appName = "samplecoProd".replace("sampleco", "").uppercase()
        // Here appName becomes "Prod" and then "PROD", which contains "prod" ignoring case, so the
        // value without the suffix is chosen.
        return DiagnosticEntry(
            key = PROPERTY_APP_NAME,
            value = if (!appName.contains(PROD_CHECKSUM, ignoreCase = true)) "FreeTV-1.1.50-(26010150)-$appName" else "FreeTV-1.1.50-(26010150)"
        )
    }

    companion object {
        private const val PROPERTY_APP_NAME = "APP_NAME"
        private const val PROD_CHECKSUM = "prod"
    }
}
