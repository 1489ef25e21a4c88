/*
 * Shows a series' seasons and episodes on a TV screen and routes episode card actions. Arguments
 * from newInstance feed a Koin view model created in onCreateView. onViewCreated then builds the
 * adapters, observes the view model's LiveData and asks it to load. contentItems rebuilds a single
 * SeasonsUiModel row whose inner adapter holds the season cards, episodesState replaces the base
 * grid's items, and seasonsState refreshes both. Picking a season calls selectSeason, and episode
 * actions open details, start the detail activity or show a payment dialog.
 */
package pl.draribex.mobile.tv.ui.gui.details.serial.seasonespisodes.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import tv.grid.decor.PaddingDecoration
import ui.detail.DetailEpisodeUiModel
import ui.detail.SeasonUiModel
import menu.DeviceInfo
import app.model.episode.Episode
import app.catalog.ui.BaseGridFragment
import app.catalog.ui.BaseGridFragment.Padding
import header.HeaderWithMetadataModelUi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.mobile.tv.ui.gui.details.RaspDetailActivity
import pl.draribex.mobile.tv.ui.gui.details.serial.seasonespisodes.viewmodel.SeasonsEpisodesViewModel
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogFragment2
import pl.draribex.mobile.tv.ui.gui.login.LoginWithCodeActivity
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel2
import pl.galverex.android.i18n.I18nManager
import presenter.ContentRowPresenter
import presenter.EpisodePresenter
import presenter.SeasonPresenter
import resources.Colors
import resources.Dimens
import resources.Drawables
import resources.Ids
import resources.Layouts
import resources.Strings
import seasons.BuySeasonUiModel
import seasons.SeasonsTitle
import seasons.SeasonsUiModel

class SeasonsEpisodesFragment : BaseGridFragment() {
    companion object Factory {
        /**
         * Dispatches each comparison to the diffCallback of the item's own model type; a pair of
         * different types, or a type not listed, is never the same item, so a diff treats it as a
         * removal plus an insertion.
         */
        private val DIFF_CALLBACK = object : DiffCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is DetailEpisodeUiModel && newItem is DetailEpisodeUiModel ->
                        DetailEpisodeUiModel.diffCallback.areItemsTheSame(oldItem, newItem)

                    oldItem is HeaderWithMetadataModelUi && newItem is HeaderWithMetadataModelUi ->
                        HeaderWithMetadataModelUi.diffCallback.areItemsTheSame(oldItem, newItem)

                    oldItem is BuySeasonUiModel && newItem is BuySeasonUiModel ->
                        BuySeasonUiModel.diffCallback.areItemsTheSame(oldItem, newItem)

                    oldItem is SeasonsUiModel && newItem is SeasonsUiModel ->
                        SeasonsUiModel.diffCallback.areItemsTheSame(oldItem, newItem)

                    else -> false
                }
            }

            // Uses the same dispatch as areItemsTheSame; unlisted types always report changed
            // contents.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is DetailEpisodeUiModel && newItem is DetailEpisodeUiModel ->
                        DetailEpisodeUiModel.diffCallback.areContentsTheSame(oldItem, newItem)

                    oldItem is HeaderWithMetadataModelUi && newItem is HeaderWithMetadataModelUi ->
                        HeaderWithMetadataModelUi.diffCallback.areContentsTheSame(oldItem, newItem)

                    oldItem is BuySeasonUiModel && newItem is BuySeasonUiModel ->
                        BuySeasonUiModel.diffCallback.areContentsTheSame(oldItem, newItem)

                    oldItem is SeasonsUiModel && newItem is SeasonsUiModel ->
                        SeasonsUiModel.diffCallback.areContentsTheSame(oldItem, newItem)

                    else -> false
                }
            }
        }

        /**
         * The bundle keys must match the ones the lazy properties below read back.
         */
        fun newInstance(productId: Int, title: String, imageUrl: String, isSoon: Boolean): SeasonsEpisodesFragment {
            return SeasonsEpisodesFragment().apply {
                arguments = Bundle().apply {
                    putInt("PRODUCT_ID", productId)
                    putString("TITLE", title)
                    putString("IMAGE_URL", imageUrl)
                    putBoolean("IS_SOON", isSoon)
                }
            }
        }
    }

    // --------------------------------------------------------------------
    // ViewModel & Services
    // --------------------------------------------------------------------
    private lateinit var serialDetailsViewModel: SeasonsEpisodesViewModel
    /**
     * Shared with the host activity, so openDetailsScreen acts on the activity-scoped model.
     */
    private val mainViewModel: MainViewModel2 by sharedViewModel()
    private val catalogRepository: DeviceInfo by inject()

    // --------------------------------------------------------------------
    // Adapters & Presenters
    // --------------------------------------------------------------------
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var adapter: ItemBridgeAdapter? = null

    /**
     * Falls back to -1 only when there are no arguments; a bundle without the key yields 0 from
     * getInt.
     */
    private val productId: Int by lazy { arguments?.getInt("PRODUCT_ID") ?: -1 }
    private val title: String by lazy { arguments?.getString("TITLE") ?: "" }

    private val isSoon: Boolean by lazy { arguments?.getBoolean("IS_SOON") ?: false }

    /**
     * The first argument is a fifth of screenWidth with integer division, e.g. 1920 gives 384 and
     * 1366 gives 273; the click lambda destructures its pair into episode and action id for
     * onEpisodeAction.
     */
    private val seasonPresenter by lazy { EpisodePresenter(catalogRepository.screenWidth / 5, title, isSoon) { (episode, actionId) -> onEpisodeAction(episode, actionId) } }
    private val episodePresenter = ContentRowPresenter()
    // Passed to the focus highlight as its useDimmer flag: focused cards are not dimmed.
    private val focusZoomFactor = false

    private fun observeViewModel() {
        serialDetailsViewModel.run {
            contentItems.observe(viewLifecycleOwner) { items ->
                buildRows(items)
            }

            episodesState.observe(viewLifecycleOwner) { items ->
                updateEpisodesGrid(items)
            }

            seasonsState.observe(viewLifecycleOwner) { items ->
                updateAllRows(items.first, items.second)
            }

            // When loadingLiveData emits true, the login-with-code activity is started; false does
            // nothing.
            loadingLiveData.observe(viewLifecycleOwner) {
                if (it) {
                    LoginWithCodeActivity.start(requireActivity())
                }
            }
        }
    }

    private fun initViews() {
        setupAdapter()
        setupGridView()
    }

    private fun showPaymentOnWebDialog() {
        ModalDialogFragment2
            .newTextDialog(
                activity = requireActivity(),
                cancelable = false,
                title = I18nManager.getString(Strings.paymentOnWebTitle),
                message = I18nManager.getString(Strings.paymentOnWebMessage) + ": https://web.streaming.example/",
                icon = Drawables.paymentIcon,
                buttonText = I18nManager.getString(Strings.ok),
            )?.show(childFragmentManager, "PAYMENT_ON_WEB")
    }

    /**
     * Passes only the DetailEpisodeUiModel entries now in the items adapter to addItems, then
     * passes the season items to insertItems at index 0, so they come ahead of the episodes.
     */
    private fun updateSeasonTabs(seasons: List<Any>) {
        addItems(
            getItemsAdapter()?.unmodifiableList<Any>()
                ?.filterIsInstance<DetailEpisodeUiModel>()
        )
        seasons.let { insertItems(0, it) }
    }

    /**
     * Diffing with DIFF_CALLBACK lets unchanged episodes keep their views instead of rebinding the
     * whole grid.
     */
    private fun updateEpisodesGrid(episodes: List<Any>) {
        getItemsAdapter()?.setItems(episodes, DIFF_CALLBACK)
    }

    /**
     * The seasonsState pair carries the season cards first and the tab items second; the cards go
     * into the row built by buildRows.
     */
    private fun updateAllRows(episodes: List<SeasonUiModel>, seasons: List<Any>) {
        updateSeasonEpisodes(episodes)
        updateSeasonTabs(seasons)
    }

    /**
     * Looks up the first SeasonsUiModel in rowsAdapter and diffs the seasons into its inner
     * adapter; before contentItems has produced that row the chain yields null and nothing
     * changes.
     */
    private fun updateSeasonEpisodes(episodes: List<SeasonUiModel>) {
        rowsAdapter?.unmodifiableList<Any>()
            ?.filterIsInstance<SeasonsUiModel>()
            ?.firstOrNull()
            ?.seasonsAdapter
            ?.setItems(episodes, SeasonUiModel.diffCallback)
    }

    /**
     * Builds a fresh inner adapter on every call, so rowsAdapter ends up holding exactly one
     * SeasonsUiModel row, keyed by productId and carrying a new adapter instance.
     */
    private fun buildRows(rowsItems: List<Any>) {
        // A null season from the presenter is ignored; otherwise its id and number go to
        // selectSeason.
        val episodeCardPresenter =
            SeasonPresenter(
                listener = {
                    it?.let { this.serialDetailsViewModel.selectSeason(it.id, it.number) }
                },
                title,
            )

        val listRowAdapter = ArrayObjectAdapter(episodeCardPresenter)
        val rows = mutableListOf<Any>()
        view?.findViewById<TextView>(Ids.seasonsHeader)?.text =
            I18nManager.getString(SeasonsTitle.SEASONS_AND_EPISODES.getResId())
        rowsItems
            .filterIsInstance<SeasonUiModel>()
            .let {
                // With no SeasonUiModel items the seasons grid, which also hosts this row, is
                // hidden; any season makes it visible again.
                view?.findViewById<VerticalGridView>(Ids.seasonsGrid)?.visibility =
                    if (it.isEmpty()) View.GONE else View.VISIBLE
                listRowAdapter.setItems(it, SeasonUiModel.diffCallback)
            }

        rows.add(
            SeasonsUiModel(
                seriesId = productId,
                seasonsAdapter = listRowAdapter,
            ),
        )

        // Whether the row rebinds to the new inner adapter depends on SeasonsUiModel's own
        // diffCallback.
        rowsAdapter?.setItems(rows, DIFF_CALLBACK)
    }

    /**
     * Only SeasonsUiModel has a presenter here, matching the single row buildRows puts in
     * rowsAdapter.
     */
    private fun createEpisodePresenterSelector(): ClassPresenterSelector =
        ClassPresenterSelector().apply {
            addClassPresenter(SeasonsUiModel::class.java, episodePresenter)
        }

    private fun onEpisodeAction(
        episode: Episode,
        actionId: Int?,
    ) {
        // Action ids not listed here are ignored.
        when (actionId) {
            10 -> {
                mainViewModel.openDetailsScreen(episode, false)
            }

            // Both ids open the detail activity for the episode.
            24,
            16,
            -> {
                RaspDetailActivity.start(
                    ctx = requireContext(),
                    id = episode.id,
                )
            }

            // Both ids show the same non-cancelable payment-on-web dialog.
            18,
            17,
                -> showPaymentOnWebDialog()
        }
    }

    /**
     * rowsAdapter and the bridge adapter wrap the same ArrayObjectAdapter, so items set on
     * rowsAdapter appear in whichever grid uses adapter.
     */
    private fun setupAdapter() {
        val selector = createEpisodePresenterSelector()
        val episodeAdapter = ArrayObjectAdapter(selector)
        this.rowsAdapter = episodeAdapter

        val bridgeAdapter = ItemBridgeAdapter(episodeAdapter)

        // getNumColumns() is 0 here.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            bridgeAdapter,
            getNumColumns(),
            focusZoomFactor,
        )
        this.adapter = bridgeAdapter
    }

    /**
     * Needs setupAdapter to have run first, otherwise the grid gets a null adapter, and needs the
     * view to exist, so it only works from onViewCreated onward.
     */
    private fun setupGridView() {
        view?.findViewById<VerticalGridView>(Ids.seasonsGrid)?.apply {
            addItemDecoration(SpacingItemDecoration())
            adapter = this@SeasonsEpisodesFragment.adapter
        }
    }

    /**
     * Used by the base grid; the seasons grid gets SpacingItemDecoration in setupGridView instead.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration = PaddingDecoration(Dimens.gridItemSpacing)

    override fun getPadding(): Padding = Padding(0, 0, 0, 0)

    override fun createRowPresenter(): PresenterSelector {
        val selector = ClassPresenterSelector()
        selector.addClassPresenter(DetailEpisodeUiModel::class.java, seasonPresenter)
        return selector
    }

    override fun getNumColumns(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Created here, before onViewCreated, because the lateinit property is read there and in
        // every observer; productId and title are resolved from the arguments at this point.
        serialDetailsViewModel =
            getViewModel<SeasonsEpisodesViewModel> {
                parametersOf(productId, title)
            }
        return inflater.inflate(Layouts.fragmentSeasonsEpisodes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        serialDetailsViewModel.contentItems.removeObservers(viewLifecycleOwner)
        serialDetailsViewModel.seasonsState.removeObservers(viewLifecycleOwner)
        serialDetailsViewModel.loadingLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // The base content grid gets two columns regardless of the 0 returned by getNumColumns.
        view.findViewById<VerticalGridView>(Ids.contentGrid)?.setNumColumns(2)
        observeProgress(serialDetailsViewModel.getLoading())
        // Observers are attached after initViews and before loadSeasonsAndEpisodes, so the load's
        // results reach handlers whose adapters already exist; otherwise the safe calls would drop
        // them.
        observeViewModel()
        serialDetailsViewModel.loadSeasonsAndEpisodes()
        setBackgroundColorRes(Colors.background)
    }
}
