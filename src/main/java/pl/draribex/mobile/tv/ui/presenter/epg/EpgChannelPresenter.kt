/*
 * Presents one EPG channel row per item: it inflates a horizontal programme grid, fills it from
 * the ChannelInfo, and keeps every row's horizontal position aligned. All grids share one recycled
 * view pool and one `scrollOffset`. When a row is bound, the presenter creates a
 * ChannelScrollListener, stores it on the ChannelInfo and registers it with the RowSynchronizer.
 * It then posts a scroll by the current shared offset, so the new row starts where the others are.
 * Unbinding unregisters that same listener.
 */
package pl.draribex.mobile.tv.ui.presenter.epg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import ui.channels.ChannelInfo
import app.databinding.EpgGridBinding
import app.catalog.util.attachItemBridgeAdapter
import app.ids.AgeRatingResources
import app.ids.LayoutIds
import logging.Logger
import pl.draribex.mobile.res.AppResources
import pl.galverex.androidtv.catalog.epg.view.EpgHorizontalGridView
import pl.galverex.androidtv.catalog.epg.view.RowSynchronizer
import pl.galverex.androidtv.catalog.presenter.BaseViewHolderPresenter
import pl.galverex.androidtv.catalog.presenter.PresenterViewHolder
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor
import epg.presenter.ChannelRowPresenter
import listeners.ScrollListener

class EpgChannelPresenter : BaseViewHolderPresenter(), ChannelRowPresenter {

    /**
     * Caps only view type 0; other view types in the pool keep the pool's default limit.
     */
    private val recycledPoolSize = 50

    /**
     * Shared by every grid this presenter creates, so programme cells scrolled out of one channel
     * row can be reused by another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        this.setMaxRecycledViews(0, recycledPoolSize)
    }
    /**
     * Last known horizontal offset, applied to each newly bound row; written by setInitialScroll,
     * addScrollOffset and ChannelScrollListener.onScroll.
     */
    private var scrollOffset = 0
    private var synchRowList: RowSynchronizer? = null

    /**
     * The distance is captured when the call is posted. If the offset is 300 and
     * addScrollOffset(50) runs before the queued block, this row still scrolls by 300.
     */
    private fun postScrollByOffset(distance: Int, view: EpgHorizontalGridView, channelInfo: ChannelInfo) {
        view.post {
            scrollByOffset(distance, channelInfo, view)
        }
    }

    /**
     * scrollBy is relative to the grid's current position. Only the focused row is then moved on
     * to the current time; unfocused rows keep the plain relative scroll.
     */
    private fun scrollByOffset(distance: Int, channelInfo: ChannelInfo, view: EpgHorizontalGridView) {
        Logger.debug("scrollToByOffset ${channelInfo.channelName} $distance $distance")
        view.scrollBy(distance, 0)
        if (view.hasFocus()) {
            view.scrollToCurrentTime()
        }
    }

    /**
     * Both casts throw if the presenter is handed a binding or item of another type.
     */
    override fun bindData(binding: ViewDataBinding, data: Any?) {
        bindChannelRow(binding as EpgGridBinding, data as ChannelInfo?)
    }

    override fun unbindData(binding: ViewDataBinding) {
        unbindChannelRow(binding as EpgGridBinding)
    }

    override fun createBinding(parent: ViewGroup?): EpgGridBinding {
        val layoutInflater = LayoutInflater.from(parent?.context)
        val binding = DataBindingUtil.inflate<EpgGridBinding>(
            layoutInflater, LayoutIds.epgChannelRow, parent, false
        )
        Logger.debug("inflateHolder")
        binding.grid.setHasFixedSize(true)
        binding.grid.setStickFocusToCurrentTime(false)
        // Reads synchRowList when the row is inflated, so setRowSynchronizer must be called before
        // rows are created or the grid gets a null listener.
        binding.grid.scrollListener = synchRowList

        binding.grid.setRecycledViewPool(recycledViewPool)
        // bindChannelRow and unbindChannelRow cast the grid's adapter to ItemBridgeAdapter, so the
        // adapter attached here must be one.
        binding.grid.attachItemBridgeAdapter(adapter = ArrayObjectAdapter())

        return binding
    }

    /**
     * With null data only the base bind runs and the channel logo is left as it was.
     */
    fun bindChannelViewHolder(viewHolder: PresenterViewHolder, data: ChannelInfo?) {
        super.bindViewHolder(viewHolder, data)
        data?.let { channelInfo ->
            Logger.debug("channel onBindViewHolder - ${channelInfo.channelName}")
            val binding = (viewHolder.binding as BaseViewHolderPresenter.DataBoundViewHolder).binding as EpgGridBinding
            binding.shimmerImage.loadImageFor(
                channelInfo.channelImage,
                scaleType = ImageView.ScaleType.CENTER_CROP,
            )
        }
    }

    /**
     * A null item leaves the binding untouched, so the previous channel's content stays until
     * unbindChannelRow clears it.
     */
    fun bindChannelRow(binding: EpgGridBinding, data: ChannelInfo?) {
        if (data != null) {
            binding.item = data
            val isAvailable = data.isAvailable()
            Logger.debug("channel - ${data.channelName} $isAvailable")

            binding.image.visibility = if (isAvailable) View.VISIBLE else View.GONE

            // Reuses the adapter created in createBinding and only swaps its data source, so
            // rebinding a recycled row does not rebuild the bridge.
            val itemBridgeAdapter = binding.grid.adapter as ItemBridgeAdapter
            itemBridgeAdapter.setAdapter(data.tabsAdapter)

            binding.grid.tag = data.channelId

            binding.grid.setEpgs(data.list)

            // A new listener is made on every bind and kept on the ChannelInfo, so
            // unbindChannelRow can unregister exactly this instance.
            data.currentProgram = createScrollListener(binding, data)

            // Without a synchronizer the row is bound but does not follow the other rows'
            // scrolling; the `!!` reads the value assigned on the line above.
            synchRowList?.let { synch -> synch.register(data.currentProgram!!) }

            postScrollByOffset(scrollOffset, binding.grid, data)

            binding.container.background = AppResources.getDrawable(AgeRatingResources.channelRowBackground)
        }
    }

    /**
     * Clears the grid, stops the channel and unregisters its listener before dropping the item. A
     * second unbind then finds a null item and skips these steps.
     */
    fun unbindChannelRow(binding: EpgGridBinding) {
        binding.shimmerImage.setImageDrawable(null)
        binding.image.visibility = View.GONE
        val channelInfo: ChannelInfo? = binding.item

        (binding.grid.adapter as? ItemBridgeAdapter)?.clear()
        channelInfo?.let {
            it.stop()

            it.currentProgram?.let { current -> synchRowList?.unregister(current) }
            it.currentProgram = null
        }

        binding.item = null
    }

    /**
     * Replaces the offset, whereas addScrollOffset accumulates: setInitialScroll(200) followed by
     * addScrollOffset(-50) makes the next bound row post a scroll of 150.
     */
    override fun setInitialScroll(offset: Int) {
        this@EpgChannelPresenter.scrollOffset = offset
    }

    override fun setRowSynchronizer(synchEpgRowList: RowSynchronizer) {
        this@EpgChannelPresenter.synchRowList = synchEpgRowList
    }

    override fun addScrollOffset(delta: Int) {
        this@EpgChannelPresenter.scrollOffset += delta
    }

    private fun createScrollListener(binding: EpgGridBinding, channelInfo: ChannelInfo): ScrollListener {
        return ChannelScrollListener(channelInfo, binding, this)
    }

    /**
     * One instance per bound row; it holds the presenter so scroll events from the synchronizer
     * can update the shared offset.
     */
    class ChannelScrollListener(private val channelInfo: ChannelInfo, private val binding: EpgGridBinding, private val presenter: EpgChannelPresenter) : ScrollListener {

        /**
         * Stores the offset as the shared value for rows bound later, then posts that same value
         * as a relative scroll of this row; the tag argument is not used.
         */
        override fun onScroll(offset: Int, tag: String?) {
            Logger.debug("onScroll chanelId - ${channelInfo.channelId} tag - ")

            presenter.scrollOffset = offset

            presenter.postScrollByOffset(offset, binding.grid, channelInfo)
        }

        /**
         * Scrolls this row at once by the given distance without changing the shared offset; the
         * posted block only logs the offset after the scroll.
         */
        override fun onScrollRight(distance: Int) {
            Logger.debug("onScrollLeft chanelId - ${channelInfo.channelId}")
            binding.grid.scrollBy(distance, 0)

            binding.grid.post {
                logRightScrollOffset(presenter)
            }
        }

        override fun onScrollLeft(distance: Int) {
            Logger.debug("onScrollLeft chanelId - ${channelInfo.channelId}")
            binding.grid.scrollBy(distance, 0)

            binding.grid.post {
                logLeftScrollOffset(presenter)
            }
        }

        private fun logRightScrollOffset(presenter: EpgChannelPresenter) {
            Logger.debug("computeHorizontalScrollOffset onScrollRight - ${presenter.scrollOffset}")
        }

        private fun logLeftScrollOffset(presenter: EpgChannelPresenter) {
            Logger.debug("computeHorizontalScrollOffset onScrollLeft - ${presenter.scrollOffset}")
        }
    }

    /**
     * Routes the framework's untyped bind to bindChannelViewHolder, which also loads the channel
     * logo.
     */
    override fun bindViewHolder(holder: PresenterViewHolder, data: Any?) {
        bindChannelViewHolder(holder, data as ChannelInfo?)
    }
}
