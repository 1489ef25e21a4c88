/*
 * Shows lists of catalog cards in a grid below a tab strip, with the view model choosing which
 * list is shown. onCreateView binds the views and connects the grid adapter and the tab listener.
 * onViewCreated then creates the click handler and starts collecting two view model flows. The
 * items flow fills the tabs, selects the first one and asks the view model to open it. The
 * bookmarks flow drives renderState, which switches between the loading, empty and loaded views,
 * and tab clicks reach the view model through the same openDeeplink call.
 */
package pl.draribex.mobile.tv.ui.gui.mylist

import cards.CardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.bookmark.Bookmark
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.catalog.util.addUniformSpacing
import util.dpToPx
import kotlinx.coroutines.launch
import logging.Logger
import buttons.ButtonViewModel
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.ViewPagerItem
import pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar
import pl.draribex.mobile.tv.ui.gui.sections.click.ClickHandlerFactory
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.core.card.modifiers.card.withClickListener
import pl.galverex.androidtv.catalog.core.card.modifiers.media.showWhenItemsPresent
import pl.galverex.androidtv.catalog.core.card.modifiers.media.inflateViewsWithBinding
import pl.galverex.androidtv.catalog.core.card.modifiers.media.loadImages
import pl.galverex.androidtv.catalog.ui.viewpager.ViewPagerContainer
import click.ItemClickHandler
import app.catalog.models.CatalogItemUiModel2
import app.resources.AppResources

class MyListFragment : Fragment() {
    private lateinit var menuContainer: ViewPagerContainer
    private lateinit var emptyTitle: AppCompatTextView
    private lateinit var emptyDescription: AppCompatTextView
    private lateinit var loadingIndicator: CircularProgressIndicator

    private val viewModel: MyListViewModel by viewModel()
    /**
     * Stays null until initCardPresenter runs in onViewCreated, so any card click before that is
     * dropped by the safe call.
     */
    private var itemPresenter: ItemClickHandler? = null
    /**
     * Built when the fragment is constructed, before any view exists, and reused for each new
     * view. Card clicks forward the model to itemPresenter with null for its other two arguments,
     * and media cards load images, show when items are present and get a progress bar.
     */
    private val cardAdapter = CardAdapter(
        CardModifier.Default.create().withClickListener { _, model ->
            itemPresenter?.clickItem(model, null, null)
        },
        MediaCardModifier.Default
            .loadImages()
            .showWhenItemsPresent()
            .withProgress(),
        LayoutModifier.Default.create(),
    )

    private fun MediaCardModifier.withProgressBar(
        onBind: (ViewGroup, CatalogItemUiModel2) -> Unit,
    ): MediaCardModifier {
        // Nothing to release when the view is unbound.
        return inflateProgressBar(onBind) {}
    }

    /**
     * Passes inflateProgressView as the view factory, together with the bind and unbind callbacks.
     */
    private fun MediaCardModifier.inflateProgressBar(
        onBind: (ViewGroup, CatalogItemUiModel2) -> Unit,
        onUnbind: (ViewGroup) -> Unit,
    ): MediaCardModifier {
        return inflateViewsWithBinding(::inflateProgressView, onBind, onUnbind)
    }

    private fun MediaCardModifier.withProgress(): MediaCardModifier {
        // The bar is shown only when playTime is above zero. For example, durationSecs 3600 with
        // playTime 0 gives GONE, while playTime 900 shows a bar a quarter full.
        return withProgressBar { binding, model ->
            binding.findViewById<CarouselProgressBar>(R.id.progress_bar)?.apply {
                max = model.durationSecs
                progress = model.playTime
                visibility = if (progress > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Width 0 with start and end constrained to image_view makes the bar span the image minus 10dp
     * on each side, 1dp tall and 10dp above the image's bottom. These ConstraintLayout params only
     * take effect if the parent is a ConstraintLayout that contains image_view.
     */
    private fun inflateProgressView(viewGroup: ViewGroup): View {
        return CarouselProgressBar(
            viewGroup.context,
        ).apply {
            id = R.id.progress_bar

            progressDrawable = AppResources.instance.getDrawable(R.drawable.progress_bar_drawable, null)

            visibility = View.VISIBLE

            val layoutParams =
                ConstraintLayout.LayoutParams(
                    0,
                    1.dpToPx(),
                ).apply {
                    bottomToBottom = R.id.image_view
                    startToStart = R.id.image_view
                    endToEnd = R.id.image_view
                    setMargins(10.dpToPx(), 0, 10.dpToPx(), 10.dpToPx())
                }
            setLayoutParams(layoutParams)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_mylist, container, false)
        // setupUI must run here, before observeState starts, because renderState reads the
        // lateinit views it assigns.
        setupUI(view)
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The click handler is created before collection starts, so cards submitted by the first
        // emission already have a handler.
        initCardPresenter()
        observeState()
    }

    private fun initCardPresenter() {
        itemPresenter = ClickHandlerFactory().createHandler(requireContext()) {}
    }

    private fun observeState() =
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed. The two child coroutines below collect concurrently.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.items.collect { items ->
                        if (items.isNotEmpty()) {
                            menuContainer.setItems(items)
                            // Resets the selection to the first tab so that it matches the item
                            // opened below.
                            menuContainer.getViewPagerPresenter()?.getSelectedTabId()?.set(0)
                            val selectedItem =
                                items.first().data as MyListItem
                            viewModel.openDeeplink(selectedItem.type)
                        }
                    }
                }
                launch {
                    viewModel.bookmarks.collect {
                        renderState(it)
                    }
                }
            }
        }

    private fun renderState(state: MyListState) {
        when (state) {
            is MyListState.Loaded -> {
                loadingIndicator.visibility = View.GONE
                emptyTitle.visibility = View.GONE
                emptyDescription.visibility = View.GONE
                cardAdapter.submitList(state.list)
            }
            is MyListState.TypeSelected -> {
                when (state.type) {
                    Bookmark.BookmarkType.FAVOURITE ->
                        showEmpty(R.string.mylist_empty_favourite_title, R.string.mylist_empty_favourite_description)

                    Bookmark.BookmarkType.WATCHED ->
                        showEmpty(R.string.mylist_empty_watched_title, R.string.mylist_empty_watched_description)

                    else -> throw IllegalArgumentException("Invalid type: ${state.type}")
                }
            }

            // Shows only the spinner, leaving the current cards and any empty texts as they are.
            MyListState.Loading -> {
                loadingIndicator.visibility = View.VISIBLE
            }
        }
    }

    private fun showEmpty(
        @StringRes emptyTitleStringResId: Int,
        @StringRes emptyDescriptionStringResId: Int,
    ) {
        // Submitting null clears the grid, so old cards do not remain under the empty message.
        cardAdapter.submitList(null)
        loadingIndicator.visibility = View.GONE
        val i18n = I18nManager
        emptyTitle.text = i18n.getString(emptyTitleStringResId)
        emptyTitle.visibility = View.VISIBLE
        emptyDescription.text = i18n.getString(emptyDescriptionStringResId)
        emptyDescription.visibility = View.VISIBLE
    }

    private fun setupUI(view: View) {
        Logger.i("setupUI in SearchResultFragment")
        menuContainer = view.findViewById(R.id.menuItems)
        emptyTitle = view.findViewById(R.id.emptyTitle)
        emptyDescription = view.findViewById(R.id.emptyDescription)
        loadingIndicator = view.findViewById(R.id.loadingIndicator)
        val recyclerView = view.findViewById<RecyclerView>(R.id.fragment_mylist_recyclerview)
        // The column count comes from a resource, so it can differ per device configuration.
        recyclerView.layoutManager = GridLayoutManager(
            activity,
            recyclerView.resources.getInteger(R.integer.mylist_grid_columns),
        )
        recyclerView.adapter = cardAdapter
        recyclerView.addUniformSpacing(R.dimen.spacing)
        view.findViewById<TextView>(R.id.fragment_mylist_title).text =
            I18nManager.getString(R.string.mylist_title)
        setupPageListener()
    }

    private fun setupPageListener() {
        menuContainer.setPageListener(
            object : ViewPagerContainer.PageListener {
                override fun onItemClick(viewPagerItem: ButtonViewModel): Boolean {
                    // Same MyListItem cast as for the first tab. Returning true reports the click
                    // as handled.
                    val item = viewPagerItem.data as MyListItem
                    viewModel.openDeeplink(item.type)
                    return true
                }
            },
        )
    }

    companion object {
        fun newInstance(): MyListFragment = MyListFragment()
    }
}
