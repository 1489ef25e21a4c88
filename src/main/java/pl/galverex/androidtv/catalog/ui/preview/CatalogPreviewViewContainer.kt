/*
 * A frame that builds a preview view from the dependency provider at construction, adds it as a
 * child and exposes it through catalogPreviewView.
 */
package pl.galverex.androidtv.catalog.ui.preview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cardview.PreviewView
import app.di5.Dependencies

class CatalogPreviewViewContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var catalogPreviewView: PreviewView? = null

    init {
        attachPreviewView()
    }

    private fun createPreviewView(): PreviewView = Dependencies.getCatalogPreviewProvider().createCatalogPreview(context)

    private fun attachPreviewView() {
        catalogPreviewView = createPreviewView().also {
            // The created preview must also be a ViewGroup, otherwise this cast throws.
            addView(it as ViewGroup)
        }
    }
}
