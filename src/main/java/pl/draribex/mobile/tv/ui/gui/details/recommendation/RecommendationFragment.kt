/*
 * Shows a two-column grid of recommendation cards for one product, titled and keyed by a config
 * taken from the fragment arguments. onCreate reads that config, then onViewCreated sizes the
 * cards, styles the root, binds the loading flag, starts observing and asks
 * RecommendationViewModel to fetch. Results either fill the grid or show a no-items message, and
 * failures go to the error view. A card click opens the detail screen for that item's id. When the
 * view is destroyed, observers are removed and the shared ProductDetailsViewModel is told the
 * content is no longer available.
 */
package pl.draribex.mobile.tv.ui.gui.details.recommendation

import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.VerticalGridView
import app.catalog.models.CatalogItemUiModel2
import menu.DeviceInfo
import app.ids.ColorResources
import app.ids.DimenRes
import app.ids.ResourceIds
import app.ids.ResourceIds2
import logging.Logger
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel
import pl.draribex.mobile.tv.ui.gui.details.RaspDetailActivity
import pl.draribex.mobile.tv.ui.gui.details.RecommendationViewConfig
import pl.draribex.mobile.tv.ui.gui.error.ErrorView
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withClickListener
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView
import app.catalog.card.AspectRatioCardPresenter
import tv.catalog.CatalogGridFragment
import theme.ThemeUtils

/**
 * A rows fragment which displays recommendations for the product given in [viewConfig].
 */
class RecommendationFragment : CatalogGridFragment<CatalogItemUiModel2>() {

    private val screenInfo: DeviceInfo by inject()

    /**
     * Scoped to this fragment, so each fragment instance gets its own loading and result state.
     */
    private val recommendationViewModel by viewModel<RecommendationViewModel>()
    /**
     * Shared with the host activity, which lets this fragment signal state to the product details
     * screen.
     */
    private val sharedViewModel by sharedViewModel<ProductDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel.emitAdultWarningShown()
        // Falls back to the default config when arguments are missing or lack the key, so the
        // lateinit viewConfig is always set before onViewCreated reads it.
        viewConfig = arguments?.getParcelable(EXTRA_CONFIG) ?: RecommendationViewConfig.default()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while viewLifecycleOwner is still available for
        // removing observers.
        unobserveViewModel()
        sharedViewModel.emitNotAvailable()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grid is tagged before super.onViewCreated runs, and only when it has no tag yet, so
        // an existing spec is kept.
        setupContainerTag()

        super.onViewCreated(view, savedInstanceState)

        applyBackground()
        bindProgress(recommendationViewModel.loading)
        showTitle()
        observeViewModel()
        // Runs on every view creation, so a recreated view fetches again.
        recommendationViewModel.fetchRecommendations(viewConfig.productId, viewConfig.productType)
    }

    override fun showsHeader(): Boolean = true

    /**
     * Number of columns in the grid.
     */
    override val columnCount: Int get() = 2

    override fun createPresenterSelector(): ClassPresenterSelector {
        // Each card click opens the detail screen for the clicked model.
        val mCardPresenter = AspectRatioCardPresenter(
            card = CardModifier
                .withClickListener { _, model -> openDetail(model) },
            media = MediaCardModifier,
            supportingText = LayoutModifier
        )
        return ClassPresenterSelector().apply {
            // Only CatalogItemUiModel2 items have a presenter here.
            addClassPresenter(CatalogItemUiModel2::class.java, mCardPresenter)
        }
    }

    private fun setupContainerTag() {
        view?.findViewById<VerticalGridView>(ResourceIds.container_list)
            ?.takeIf { it.tag == null }
            ?.apply {
                // Uses the fixed column count and a 16 by 9 ratio on the height axis.
                tag = createItemLayoutSpec(columnCount, 16, 9, resources)
            }
    }

    private fun createItemLayoutSpec(
        numColumn: Int,
        xAxis: Int,
        yAxis: Int,
        resources: Resources
    ): AspectRatioCardPresenter.AspectRatioSpec.WidthSpec {
        val cardWidth = calculateCardWidth(numColumn, resources)

        return AspectRatioCardPresenter.AspectRatioSpec.WidthSpec(
            cardWidth,
            AspectRatioImageView.AspectRatioAttributes(
                AspectRatioImageView.Axis.HEIGHT,
                xAxis,
                yAxis
            )
        )
    }

    private fun calculateCardWidth(numColumn: Int, resources: Resources): Int {
        // Example with screenWidth 1920, sideMargin 120, widthRatio 0.5, itemSpacing 16 and
        // rowPadding 8: (1800 × 0.5) = 900, minus 32 is 868, divided by 2 is 434, minus 16 gives
        // 418; integer division truncates, and numColumn must be nonzero.
        return (((screenInfo.screenWidth - resources.getDimensionPixelSize(DimenRes.sideMargin)) *
            ResourcesCompat.getFloat(resources, DimenRes.widthRatio)).toInt() -
            (resources.getDimensionPixelSize(DimenRes.itemSpacing) * 2)) / numColumn -
            resources.getDimensionPixelSize(DimenRes.rowPadding) * 2
    }

    private fun showTitle() {
        val title = SpannableString.valueOf(viewConfig.title)
        showHeader(title)
    }

    private fun openDetail(item: CatalogItemUiModel2) {
        Logger.debug("setOnItemViewClickedListener $item")
        RaspDetailActivity.start(requireContext(), item.id)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        recommendationViewModel.recommendations.observe(viewLifecycleOwner) { recommendedItems ->
            showRecommendations(recommendedItems)
        }
        recommendationViewModel.liveEvents.observe(viewLifecycleOwner) {
            // Errors posted by the view model replace the grid content with the error view.
            showError(it)
        }
    }

    private fun applyBackground() {
        view?.findViewById<ViewGroup>(ResourceIds.recommendation_root)
            ?.apply { setBackgroundColor(ThemeUtils.getColor(this, ColorResources.backgroundColor)) }
    }

    private fun showError(e: Throwable) {
        view?.findViewById<ErrorView>(ResourceIds.error_view)?.showError(requireActivity(), childFragmentManager, e, true)
    }

    private fun unobserveViewModel() {
        recommendationViewModel.recommendations.removeObservers(viewLifecycleOwner)
        recommendationViewModel.liveEvents.removeObservers(viewLifecycleOwner)
    }

    private fun showRecommendations(list: List<CatalogItemUiModel2>) {
        // Both branches call refresh before showing either the message or the items.
        if (list.isEmpty()) {
            refresh()
            showMessage(I18nManager.getStringResource(ResourceIds2.similar_recommendations_no_items))
        } else {
            refresh()
            hideMessage()
            setItems(list)
        }
    }

    /**
     * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var viewConfig: RecommendationViewConfig

    companion object {

        private const val EXTRA_CONFIG = "EXTRA_CONFIG"

        /**
         * The config goes into the arguments so the framework restores it when the fragment is
         * recreated.
         */
        fun newInstance(recommendationData: RecommendationViewConfig): RecommendationFragment {
            return RecommendationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CONFIG, recommendationData)
                }
            }
        }
    }
}
