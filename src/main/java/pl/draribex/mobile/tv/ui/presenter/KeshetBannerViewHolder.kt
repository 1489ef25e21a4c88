/*
 * Fills a hero banner from one catalog item and forwards programmes. bindBannerItem sets the title
 * and hands the same item to the hero and preview metadata views. bindProgramme only passes a
 * programme on to the action listener, which may be null.
 */
package pl.draribex.mobile.tv.ui.presenter

import androidx.recyclerview.widget.RecyclerView
import app.catalog.models.CatalogItemUiModel2
import app.databinding.HeroBannerBinding
import app.preview.DvbProgrammeItem
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference

/** The hero banner's restart button: the action button left beside play and details. */
val HeroBannerBinding.restartButton: MaterialButton
    get() = moreButton

/** The hero banner's details button. */
val HeroBannerBinding.moreInfoButton: MaterialButton
    get() = infoButton

/**
 * Holds one hero banner: the bound item, its title and both metadata views. A live programme is
 * also reported to the action listener so the preview can show it.
 */
class KeshetBannerViewHolder(
    private val lifecycle: WeakReference<*>,
    val binding: HeroBannerBinding,
    private val actionListener: KeshetBannerPresenter.BannerActionListener?
) : RecyclerView.ViewHolder(binding.root) {

    var item: CatalogItemUiModel2? = null

    /**
     * Writes into the binding it is given rather than this holder's own. All three views are
     * overwritten on every call, with nothing cleared first.
     */
    fun bindBannerItem(binding: HeroBannerBinding, item: CatalogItemUiModel2) {
        binding.titleText.text = item.title
        binding.heroMetaData.setupCustomLabelOrMetadata(item)
        binding.previewMetaData.setupPreviewMetaDataView(item)
    }

    fun bindProgramme(item: DvbProgrammeItem) {
        actionListener?.onLiveItemSelected(item)
    }
}
