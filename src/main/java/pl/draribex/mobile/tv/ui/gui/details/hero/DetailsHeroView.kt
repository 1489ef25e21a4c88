/*
 * Shows the hero panel of a details screen, filling live info, a title or title image, metadata
 * and lead text from a DetailOverviewUiModel. setDetails is the entry point: a model fills all
 * four parts, while null clears the title, metadata and lead. The children come from an inflated
 * layout and are looked up by id on each call.
 */
package pl.draribex.mobile.tv.ui.gui.details.hero

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.catalog.models.PreviewType
import app.catalog2.CatalogSection
import ui.detail.DetailOverviewUiModel
import app.ids.LayoutIds
import app.ids.ResourceIds
import metadata.MetaDataItem
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toCatalogItemModel
import pl.draribex.mobile.tv.ui.gui.sections.toImageModel
import pl.draribex.mobile.tv.ui.preview.view.KeshetLiveAndProgrammeInfo
import pl.draribex.mobile.tv.ui.preview.view.KeshetMetaData
import pl.galverex.androidtv.catalog.sections.toItemUiModel
import mapper.DefaultCatalogItemMapper

class DetailsHeroView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {


    init {
        // Inflating with this view as the root attaches the layout's children here, which is what
        // lets the later findViewById calls find them.
        View.inflate(context, LayoutIds.detailsHero, this)
    }

    /**
     * The live info panel is not touched here, so after a null model it keeps whatever it last
     * showed.
     */
    private fun resetDetails(){
        setTitleOrImage("",null)
        resetMetaData()
        setLead("")
    }

    private fun resetMetaData(){
        findViewById<KeshetMetaData>(ResourceIds.metaData).setText("")
    }

    private fun setTitleOrImage(title: String, titleImage: Uri?){
        findViewById<TitleOrImageView>(ResourceIds.titleOrImage).setTitle(title, titleImage)
    }

    private fun setLiveInfo(detail: DetailOverviewUiModel) {
        with(findViewById<KeshetLiveAndProgrammeInfo>(ResourceIds.liveAndProgrammeInfo)) {
            setData(detail)
        }
    }

    private fun setLead(lead: String){
        findViewById<TextView>(ResourceIds.lead).text = lead
    }

    /**
     * The trailing let is a plain let, so it still runs when the item is missing or a mapping step
     * returns null. In that case the metadata view receives null rating, genres and year. Season
     * is null in every case.
     */
    private fun setMetaData(detail: DetailOverviewUiModel){
        // Converts the item into a catalog card model only to reuse its rating, genres and year;
        // the 16 by 9 size, position and mapper do not affect those fields.
        detail.item?.let { item ->
            item.toCatalogItemModel(
                tilesAspect = "",
                showTileTitle = true,
                previewType = CatalogSection.VideoPreviewType.NONE
            )?.toImageModel()?.toItemUiModel(
                index = 0,
                itemWidth = 16,
                itemHeight = 9,
                catalogItemMapper = DefaultCatalogItemMapper(),
                previewType = PreviewType.NONE
            )
        }.let { model ->
            findViewById<KeshetMetaData>(ResourceIds.metaData).setTextMetaData(
                MetaDataItem(
                    rating = model?.rating,
                    genres = model?.metaData?.genres,
                    year = model?.metaData?.maxYear,
                    season = null
                )
            )
        }
    }

    /**
     * With a model, the live info is set first, then the title, metadata and lead text.
     */
    fun setDetails(tvl: DetailOverviewUiModel?){
        if (tvl != null){
            setLiveInfo(tvl)
            setTitleOrImage(tvl.title,tvl.titleImageUri)
            setMetaData(tvl)
            setLead(tvl.description)
        } else {
            resetDetails()
        }
    }
}
