/*
 * Presents one EPG channel row: createBinding inflates the row layout, gives its horizontal grid
 * the current rowSynchronizer as scroll listener, a recycled view pool shared by every row of this
 * presenter, and an empty ArrayObjectAdapter. bindChannelData swaps the channel's tabsAdapter into
 * that bridge adapter and loads its EPG list. It then creates a ChannelScrollListener, stores it
 * in channel.currentProgram, registers it with the synchronizer and posts a scroll by the shared
 * scrollOffset. unbindChannel undoes those steps. scrollOffset is shared by all rows; onScroll,
 * setInitialScroll and addScrollOffset update it, so a newly bound row starts at the last recorded
 * position.
 */
package epg.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AbstractEpgChannelBinding
import app.catalog.util.attachItemBridgeAdapter
import listeners.ScrollListener
import logging.Logger
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.epg.view.EpgHorizontalGridView
import pl.galverex.androidtv.catalog.epg.view.RowSynchronizer
import pl.galverex.androidtv.catalog.presenter.BaseViewHolderPresenter
import pl.galverex.androidtv.catalog.presenter.PresenterViewHolder
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor
import ui.channels.ChannelInfo

class EpgChannelPresenter: BaseViewHolderPresenter(),
    ChannelRowPresenter {

    /**
     * Read in createBinding, so setRowSynchronizer must be called before rows are created for
     * their grids to get a listener; bind and unbind use the current value on each call.
     */
    private var rowSynchronizer : RowSynchronizer? = null
    /**
     * Last horizontal offset shared by all rows of this presenter; each newly bound row is
     * scrolled by this value.
     */
    private var scrollOffset = 0
    private val initialWidth = 50

     /**
      * One pool shared by every row grid this presenter creates, holding up to initialWidth views
      * of view type 0, so programme cells can move between rows.
      */
     private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(0, initialWidth)
    }

    override fun createBinding(holder: ViewGroup?): AbstractEpgChannelBinding {
        val b: AbstractEpgChannelBinding = DataBindingUtil.inflate(
            LayoutInflater.from(holder?.context),
            LayoutIds.item_epg_row,
            holder,
            false /* attachToRoot */
        )
        Logger.log("inflateHolder")
        // Captured once per binding; rows created before setRowSynchronizer keep a null listener.
        b.gridView.scrollListener = rowSynchronizer
        b.gridView.setRecycledViewPool(recycledViewPool)
        // Starts with an empty adapter; bindChannelData later swaps in each channel's own adapter
        // through the ItemBridgeAdapter.
        b.gridView.attachItemBridgeAdapter(ArrayObjectAdapter())
        return b
    }

    override fun bindData(binding: ViewDataBinding, item: Any?) {
        bindChannelData(binding as AbstractEpgChannelBinding, item as ChannelInfo?)
    }

    fun bindChannelData(
        binding: AbstractEpgChannelBinding,
        channel : ChannelInfo?,
        ) {
        // A null channel leaves the binding unchanged.
        channel?.let {
            binding.item = channel
            val availableAndStarted = channel.isAvailable()
            Logger.log("channel - ${channel.channelName} $availableAndStarted" )
            binding.logoView.visibility = if (availableAndStarted) View.VISIBLE else View.GONE
            (binding.gridView.adapter as ItemBridgeAdapter).setAdapter(channel.tabsAdapter)
            binding.gridView.tag = channel.channelId
            binding.gridView.setEpgs(channel.list)
            // The listener is kept on the channel itself so that unbindChannel can find it through
            // binding.item and unregister it.
            channel.currentProgram = createScrollListener(
                binding,
                channel
            )
            // Each bind registers a new listener, and unbindChannel unregisters it, so binds and
            // unbinds must be paired to avoid stale listeners piling up in the synchronizer.
            rowSynchronizer?.register(channel.currentProgram!!)
            scrollChannelGrid(
                scrollOffset,
                binding.gridView ,
                channel
            )


        }

    }

    override fun unbindData(binding: ViewDataBinding) {
        unbindChannel(binding as AbstractEpgChannelBinding)
    }
    fun unbindChannel(binding: AbstractEpgChannelBinding) {
        binding.logoView.visibility = View.GONE
        // Safe cast: unbind leaves the grid alone if its adapter was replaced by something else.
        val adapter = binding.gridView.adapter as? ItemBridgeAdapter
        adapter?.clear()
        // stop is called and the scroll listener unregistered only for a binding that still has an
        // item; the listener reference is cleared so a later unbind does nothing twice.
        binding.item?.let { item ->
            item.stop()
            item.currentProgram?.let {
                rowSynchronizer?.unregister(it)
            }
            item.currentProgram = null
        }
        binding.item = null
    }

    override fun bindViewHolder(viewHolder: PresenterViewHolder, item: Any?) {
        bindChannel(viewHolder, item as ChannelInfo?)
    }

    fun bindChannel(
        viewHolder: PresenterViewHolder,
        channel : ChannelInfo?
    ) {
        // The base presenter binds first; only then is the channel image loaded into the row
        // binding held by the DataBoundViewHolder.
        super.bindViewHolder(viewHolder, channel)
        channel?.let {
            Logger.log("channel onBindViewHolder - ${channel.channelName}" )
            val binding = (viewHolder.binding as BaseViewHolderPresenter.DataBoundViewHolder).binding as AbstractEpgChannelBinding
            binding.imageView.loadImageFor(channel.channelImage, scaleType = ImageView.ScaleType.CENTER_CROP)

        }

    }

    /**
     * scrollBy is relative, so callers pass a delta. Posting defers the scroll until after the
     * pending layout pass, when the grid has its children; focus is moved to a programme only if
     * the grid already held focus.
     */
    private fun scrollChannelGrid(
        scrollOffset: Int,
        gridView: EpgHorizontalGridView,
        channel: ChannelInfo
    ) {

        gridView.post {
            Logger.log("scrollToByOffset ${channel.channelName} $scrollOffset $scrollOffset")
            gridView.scrollBy(scrollOffset, 0)
            if (gridView.hasFocus()) {
                Logger.log("channelEpgGridView")
                gridView.requestProgramFocus()
            }
        }
    }
    private fun createScrollListener(binding: AbstractEpgChannelBinding,
                                     channel : ChannelInfo,
    ): ScrollListener {
        return ChannelScrollListener(channel, binding, this)
    }

    /**
     * One listener per bound row; it holds that row's binding, so after unbind it must be
     * unregistered, or it keeps scrolling a view now showing another channel.
     */
    class ChannelScrollListener(
            private val channel : ChannelInfo,
            private val b : AbstractEpgChannelBinding,
            private val presenter: EpgChannelPresenter) :
        ScrollListener {
        /**
         * scrollOffset is an absolute target. It is recorded for rows bound later, then turned
         * into a delta: a target of 300 with the grid at 120 scrolls by 180.
         */
        override fun onScroll(scrollOffset: Int, tag:String?) {
            Logger.log("onScroll chanelId - ${channel.channelId} tag - ")
            presenter.setInitialScroll(scrollOffset)
            presenter.scrollChannelGrid(
                scrollOffset - b.gridView.computeHorizontalScrollOffset(),
                b.gridView,
                channel
            )

        }

        /**
         * Here scrollOffset is already a delta and is applied at once; the posted block only logs.
         */
        override fun onScrollLeft(scrollOffset: Int) {
            Logger.log("onScrollLeft chanelId - ${channel.channelId}")

            b.gridView.scrollBy(
                scrollOffset,
                0
            )

            b.gridView.post {
                Logger.log("computeHorizontalScrollOffset onScrollRight - ${presenter.scrollOffset}")
            }

        }

        /**
         * Same as onScrollLeft: applies the given delta directly, without updating the shared
         * offset.
         */
        override fun onScrollRight(scrollOffset: Int) {
            Logger.log("onScrollLeft chanelId - ${channel.channelId}")

            b.gridView.scrollBy(
                scrollOffset,
                0
            )

            b.gridView.post {
                Logger.log("computeHorizontalScrollOffset onScrollLeft - ${presenter.scrollOffset}")
            }

        }


    }


    override fun setRowSynchronizer(synchEpgRowList : RowSynchronizer) {
        this.rowSynchronizer = synchEpgRowList

    }

    override fun setInitialScroll(scroll: Int) {
        scrollOffset = scroll
    }

    /**
     * Adds to the stored offset; a negative amount moves it back.
     */
    override fun addScrollOffset(amount: Int) {
        this.scrollOffset += amount
    }


}
