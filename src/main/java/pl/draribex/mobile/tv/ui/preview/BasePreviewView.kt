/*
 * Extends the media card so that, besides the base binding, each bound item fills a hero metadata
 * view and a preview metadata view. Both views are looked up on first use and then cached. Its
 * overrides hide the channel image and the title image, so the title is shown only as text.
 */
package pl.draribex.mobile.tv.ui.preview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.cardview.MediaCardView
import app.catalog.models.CatalogItemUiModel2
import app.ids.ResourceIds
import pl.draribex.mobile.tv.ui.hero.HeroMetaDataView
import pl.draribex.mobile.tv.ui.hero.PreviewMetaDataView

abstract class BasePreviewView(context: Context, attrs: AttributeSet?) : MediaCardView(context, attrs) {

    /**
     * Resolved on the first bindItem and cached, so the inflated layout must contain this id by
     * then.
     */
    private val metaDataPresenter by lazy {
        findViewById<HeroMetaDataView>(ResourceIds.heroMetaData)
    }

    private val previewMetaDataView by lazy {
        findViewById<PreviewMetaDataView>(ResourceIds.previewMetaData)
    }

    override fun bindItem(item: CatalogItemUiModel2, showActions: Boolean, favoriteMarkIconResId: Long?, useAlternativeLabel: Boolean, autoPlay: Boolean) {
        super.bindItem(item, showActions, favoriteMarkIconResId, useAlternativeLabel, autoPlay)

        with(metaDataPresenter) {
            setupCustomLabelOrMetadata(item)
        }
        previewMetaDataView.setupPreviewMetaDataView(item)
    }

    /**
     * Both arguments are ignored; the only effect is hiding the channel image when that view
     * exists.
     */
    override fun updatePreviewImage(previewImageUri: Uri, channelImage: String) {
        this.channelImage?.apply { visibility = View.GONE }
    }

    /**
     * The preview URI is ignored, so the text title is shown even when a title image is available.
     */
    override fun showImageOrTitle(previewImageUri: Uri?, title: String) {
        movieTitleTextView?.text = title
        movieTitleImageView?.visibility = View.GONE
    }
}
