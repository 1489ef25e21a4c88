package pl.galverex.androidtv.catalog.ui.activity.action

import android.view.ViewGroup
import app.cardview.PreviewView
import java.util.concurrent.TimeUnit
import logging.Logger
import app.catalog.models.CatalogItemUiModel2
import wa.u_2
import za.c_2

interface PreviewHost {

    val previewView: PreviewView?

    val isPreviewActive: Boolean

    var previewController: c_2?

    fun resetPreview() {
        // Disposes the pending delayed preview
        previewController?.i()
    }

    fun setPreviewItem(catalogItemUiModel: CatalogItemUiModel2) = Unit

    fun onPreviewItemSet(getter: CatalogItemUiModel2?) = Unit

    fun hidePreview() {
        previewView?.clear()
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

        // Emits the flag after a 750 ms delay and delivers it on the scheduler from ya.a_2, so a
        // new call within that window disposes the old one via resetPreview and only the last item
        // is shown.
        previewController = u_2.z(visible)
            .I(ib.a_2.c())
            .k(750, TimeUnit.MILLISECONDS)
            .B(ya.a_2.a())
            .G(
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
        (previewView as? ViewGroup)?.let { previewView ->
            previewView.post {
                // Checked again inside post because the preview may have been deactivated between
                // scheduling and running.
                if (isPreviewActive) {
                    this.previewView?.show(getter, visible, duration)
                }
            }
        }
    }
}
