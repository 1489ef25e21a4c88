/*
 * Shows recommendation rows in a playback side panel. Rows come from the activity-scoped
 * RecommendationsViewModel's recommendations stream and are pushed into a fragment-owned adapter
 * shown in a vertical grid. Clicks go back into the same view model as the selected
 * recommendation. This fragment does not call init itself, so rows appear only once init has
 * delivered a list.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import app.databinding.GridHeaderBinding
import app.ids.DimenRes
import app.ids.LayoutIds
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.BaseFragment
import pl.galverex.android.i18n.I18nManager
import seasons.SeasonsTranslationKey

class RecommendationsSidePanelFragment : BaseFragment() {

    private var binding: GridHeaderBinding? = null

    /**
     * sharedViewModel scopes this to the host activity, so whoever calls init or observes
     * selectedRecommendation works with this same instance.
     */
    private val viewModel: RecommendationsViewModel by sharedViewModel()

    /**
     * Lives with the fragment rather than its view, so rows survive view recreation while the
     * ItemBridgeAdapter around it is rebuilt.
     */
    private val adapter = ArrayObjectAdapter(
            RecommendationsPresenter { recommendation ->
                viewModel.selectRecommendation(recommendation)
            },
    )

    companion object Factory {

        fun create() = RecommendationsSidePanelFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<GridHeaderBinding>(
                inflater, LayoutIds.sidepanelList,
                container, false
        )

        binding.verticalGridTitle.text = I18nManager.translate(SeasonsTranslationKey.MORE_LIKE_THIS.key)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        viewModel.recommendations.removeObservers(viewLifecycleOwner)
        this.binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Side panel
        binding?.verticalGrid?.let { grid ->
            val gridAdapter = ItemBridgeAdapter(adapter)
            FocusHighlightHelper.setupHeaderItemFocusHighlight(gridAdapter, false)
            grid.adapter = gridAdapter
            grid.verticalSpacing = AppResources.getDimensionPixelSize(DimenRes.verticalSpacing)
        }

        // Tied to the view lifecycle, so updates stop with the view, and a new view receives the
        // latest list again when it starts observing.
        viewModel.recommendations.observe(viewLifecycleOwner, androidx.lifecycle.Observer { items ->
            showRecommendations(items)
        })
    }

    private fun showRecommendations(recommendations: List<PlaybackRecommendationUi>) {
        adapter.setItems(recommendations, PlaybackRecommendationUi.diffCallback)
    }
}
