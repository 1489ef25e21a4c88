package pl.galverex.androidtv.catalog.ui.activity.action

import android.view.ViewGroup
import app.cardview.PreviewView
import java.util.concurrent.TimeUnit
import logging.Logger
import app.catalog.models.CatalogItemUiModel2
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

interface PreviewHost {

    // A function, not a property, so that it and ActionHandler's getPreviewView are one member.
    fun getPreviewView(): PreviewView?

    val isPreviewActive: Boolean

    var previewController: Disposable?

    fun resetPreview() {
        // Disposes the pending delayed preview
        previewController?.dispose()
    }

    fun setPreviewItem(catalogItemUiModel: CatalogItemUiModel2) = Unit

    fun onPreviewItemSet(getter: CatalogItemUiModel2?) = Unit

    fun hidePreview() {
        getPreviewView()?.reset()
    }

    fun runShowPreviewDelayThread(
        visible: Boolean,
        catalogItemUiModel: CatalogItemUiModel2,
        clearPreview: Boolean = false,
    ) {
        // Hidden requests return early and leave any pending preview running.
        if (!visible) return
        resetPreview()
        setPreviewItem(catalogItemUiModel)

        // Emits the flag after a 750 ms delay and delivers it on the scheduler from AndroidSchedulers, so a
        // new call within that window disposes the old one via resetPreview and only the last item
        // is shown.
        previewController = Single.just(visible)
            .subscribeOn(Schedulers.io())
            .delay(750, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { aBoolean ->
                    if (aBoolean) {
                        setupPreview(catalogItemUiModel, hide = clearPreview)
                    }
                },
                { throwable ->
                    Logger.error(throwable)
                },
            )
    }

    fun setupPreview(
        getter: CatalogItemUiModel2?,
        visible: Boolean = true,
        hide: Boolean = false,
        duration: Long? = null,
    ) {
        if (hide) {
            hidePreview()
        }
        (getPreviewView() as? ViewGroup)?.let { previewView ->
            previewView.post {
                // Checked again inside post because the preview may have been deactivated between
                // scheduling and running.
                if (isPreviewActive) {
                    getPreviewView()?.show(getter, visible, duration)
                }
            }
        }
    }
}
