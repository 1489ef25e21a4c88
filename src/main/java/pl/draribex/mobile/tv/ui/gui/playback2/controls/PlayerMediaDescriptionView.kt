/*
 * Compound view that inflates its own layout and fills a title or title image, player metadata and
 * an episode description from one PlayerDescriptionUiModel. The same fields and binding steps
 * appear in PlayerPauseView.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ids.LayoutIds
import app.ids.ResourceIds
import pl.draribex.mobile.tv.ui.gui.details.hero.TitleOrImageView
import pl.draribex.mobile.tv.ui.hero.PreviewMetaDataView
import ui.detail.EpisodeDescriptionBinder
import ui.detail.PlayerDescriptionUiModel

public class PlayerMediaDescriptionView : ConstraintLayout {

    private val titleOrImageView: TitleOrImageView
    private val previewMetaDataView: PreviewMetaDataView
    private val metaDataPresenter: AppCompatTextView

    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflating with this as the root attaches the layout directly to the view, so the child
        // lookups below can fill the non-null vals before the constructor returns.
        val view = LayoutInflater.from(context).inflate(LayoutIds.playerMediaDescriptionView, this)

        previewMetaDataView = view.findViewById(ResourceIds.previewMetaDataView)
        titleOrImageView = view.findViewById(ResourceIds.titleOrImage)
        metaDataPresenter = view.findViewById(ResourceIds.metaDataPresenter)
    }

    public fun setData(model: PlayerDescriptionUiModel) {
        // The series title is preferred; model.title is used when there is no episode model or its
        // seriesTitle is null.
        titleOrImageView.setTitle(model.episodeDescriptionUiModel?.seriesTitle ?: model.title, model.titleImage)
        previewMetaDataView.setupPlayerMetaDataView(model)
        EpisodeDescriptionBinder.bind(model.episodeDescriptionUiModel, context, metaDataPresenter)
    }
}
