/*
 * Presents single programme cells in the EPG grid and keeps them in step with the clock and with
 * focus. createViewHolder inflates the cell, attaches padding handling and focus and click
 * listeners. bindProgram sizes the cell from the programme's progress, fills its text and airing
 * state and registers a TimeChangeListener in timeListeners. onTimeChanged fans each tick out to
 * those listeners under a read lock; add and remove take the write lock, and unbindViewHolder
 * removes the cell's listener. updateRowsForDay picks a scroll strategy to set selectedPosition,
 * which the next bindProgram uses to choose the cell that requests focus.
 */
package epg.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DetailsBinding
import listeners.TimeListener
import logging.Logger
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackPresenter
import pl.galverex.androidtv.catalog.presenter.PresenterViewHolder
import ui.focus.CurrentProgrammeStrategy
import ui.focus.NextDayStrategy
import ui.focus.NoScrollStrategy
import ui.focus.PreviousDayStrategy
import ui.focus.ScrollPositionStrategy
import ui.channels.ChannelInfo
import ui.channels.ChannelProgram
import ui.channels.ProgramFormatter
import io.reactivex.disposables.Disposable
import org.threeten.bp.ZonedDateTime
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class EpgProgramPresenter : DataBoundLeanbackPresenter(), EpgItemPresenter {

    /**
     * Holds the listeners of the currently bound cells; guarded by lock because time ticks may
     * arrive while cells are bound or unbound.
     */
    private val timeListeners: MutableList<TimeListener> = ArrayList()
    private val lock = ReentrantReadWriteLock()
    /**
     * Updated on every focus change, gain or loss, so it holds the item of the cell that changed
     * focus last.
     */
    override var focusedItem:ChannelProgram? = null
    private var clickListener: ItemSelectionListener? = null
    private var selectionListener: CatalogActionListener? = null
    /**
     * Compared with programme ids in bindProgram; the matching cell requests focus when bound.
     */
    var selectedPosition = 0

    override fun createViewHolder(parent: ViewGroup?): ProgramViewHolder {
        val b: DetailsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            LayoutIds.item_epg_program,
            parent,
            false /* attachToRoot */
        )
        val holder =
            ProgramViewHolder(
                b
            )
        setupPaddingListener(holder)
        // Records the focused item and passes the change to the item itself with the current
        // selectionListener, which is read at event time, so a later setActionListener still
        // applies.
        holder.binding.rootLayout.setOnFocusChangeListener { v, hasFocus ->
            Logger.log("focused - $hasFocus, selected - ${v.isSelected}")
            focusedItem = holder.binding.item
            val item = holder.binding.item
            if (item != null) {
                item.notifyListener(hasFocus, item, selectionListener)
            }

        }
        holder.binding.rootLayout.setOnClickListener {
            holder.binding.item?.let {
                clickListener?.onItemSelected(it, false)
            }

        }
        return holder
    }

    /**
     * Re-checks whether its programme is airing on each tick and sets the cell's activated state
     * to match.
     */
    class TimeChangeListener(
        private val viewHolder: PresenterViewHolder,
        private val channelProgram:  ChannelProgram
    ) : TimeListener {

        override fun onTime(zonedDateTime: ZonedDateTime) {
            // PresenterViewHolder.binding carries the ProgramViewHolder, the same layout
            // bindProgram relies on.
            val viewHolder = viewHolder.binding
            viewHolder as ProgramViewHolder
                viewHolder.binding.rootLayout.isActivated = ProgramFormatter.isAiringNow(channelProgram)
        }

    }

    class ProgramViewHolder(val binding: DetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var updateTimer : Disposable? = null
        var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
        fun cancelTimer(){
            updateTimer?.dispose()
        }

    }

    override fun bindViewHolder(viewHolder: PresenterViewHolder, item: Any?) {
        bindProgram(viewHolder, item as ChannelProgram?)
    }


    fun bindProgram(viewHolder: PresenterViewHolder,
                            p:  ChannelProgram?) {
        p?.let {
            val holder = viewHolder.binding as ProgramViewHolder
            // The holder may be recycled from another programme, so any pending timer of the last
            // one is disposed first.
            holder.cancelTimer()
            holder.binding.item = p
            // The cell width comes straight from the programme's progress value, so cells line up
            // on the timeline.
            holder.binding.root.layoutParams.width = p.progress
            holder.binding.subtitleView.text = p.title
            holder.binding.titleView.text = ProgramFormatter.formatDetails(p, holder.binding.titleView.resources)
            holder.binding.rootLayout.isActivated = ProgramFormatter.isAiringNow(p)
            if(selectedPosition == p.id) holder.itemView.requestFocus()
            // Stored on the programme so unbindViewHolder can find and remove this exact listener.
            p.currentProgram = TimeChangeListener(viewHolder, p)
            addTimeListener(p.currentProgram!!)
        }

    }

    /**
     * Checks today, then previous day, then next day, in that order. For previous or next day with
     * nothing focused it returns early, leaving selectedPosition unchanged; on any other day
     * NoScrollStrategy decides.
     */
    override fun updateRowsForDay(epgRows: List<ChannelInfo>, isToday:() -> Boolean, isPreviousDay: () -> Boolean, isNextDay: () -> Boolean) {
        val scrollPositionStrategy: ScrollPositionStrategy = if(isToday()) {
            CurrentProgrammeStrategy(epgRows, focusedItem)
        } else if(isPreviousDay()) {
            val fociedItem = focusedItem ?: return
            PreviousDayStrategy(epgRows, fociedItem)
        } else if(isNextDay()) {
            val focusedItem = focusedItem ?: return
            NextDayStrategy(epgRows, focusedItem)
        } else {
            NoScrollStrategy()
        }
        selectedPosition = scrollPositionStrategy.getIndex()
    }

    override fun onTimeChanged(time: ZonedDateTime) {
        // A read lock lets ticks proceed together while blocking add and remove from changing the
        // list during iteration.
        lock.read {
            for (listener in timeListeners) {
                listener.onTime(time)
            }
        }
    }

    override fun unbindViewHolder(viewHolder: PresenterViewHolder) {
        (viewHolder.binding  as ProgramViewHolder).let {
            val binding = it.binding
            // Removes the listener before clearing the item, since the item is the only path to
            // it.
            binding.item?.currentProgram?.let { listener ->
                removeTimeListener(listener)
            }
            binding.item?.currentProgram = null
            binding.item = null
        }
        super.unbindViewHolder(viewHolder)
    }


    /**
     * Captures the padding the layout gave the view, as the base that PaddingAdjustListener adds
     * to.
     */
    private fun setupPaddingListener(b: ProgramViewHolder) {
        val view: View = b.itemView
        val paddingLeft: Int = view.paddingLeft
        val paddingTop: Int = view.paddingTop
        val paddingRight: Int = view.paddingRight
        val paddingBottom: Int = view.paddingBottom
        b.preDrawListener = PaddingAdjustListener(
            view,
            paddingLeft,
            paddingRight,
            paddingTop,
            paddingBottom
        )
        // The pre-draw listener is only registered while the view is attached, so detached
        // recycled cells do no padding work.
        b.itemView.addOnAttachStateChangeListener(ViewAttachListener(b))
    }

    private fun addTimeListener(timeListener: TimeListener) {
        lock.write {
            timeListeners.add(timeListener)
        }
    }

    private fun removeTimeListener(timeListener: TimeListener) {
        lock.write {
            timeListeners.remove(timeListener)
        }
    }

    companion object {

        private const val DEFAULT_DURATION: Long = 30
    }

    override fun setActionListener(d: CatalogActionListener?) {
        selectionListener = d
    }

    override fun setClickListener(clickListener: ItemSelectionListener?) {
        this.clickListener = clickListener
    }

    class ViewAttachListener(private val holder: ProgramViewHolder) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnPreDrawListener(holder.preDrawListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnPreDrawListener(holder.preDrawListener)
        }

    }

    /**
     * Grows padding by the part of the cell scrolled past either edge of its parent, keeping
     * content inside the visible area. With base left 10 and view.left of -40, left padding
     * becomes 50; with parent width 1000, right 1100 and base right 8, right padding becomes 108.
     */
    class PaddingAdjustListener(private val view: View, private val baseLeft: Int, private val baseRight: Int, private val top:Int, private val bottom:Int) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val currentLeft: Int = view.paddingLeft
            val currentRight: Int = view.paddingRight

            // scrolled off-left: add the hidden part to the left padding
            val extraLeft = if (view.left < 0) -view.left else 0
            var adjustedLeft = baseLeft + extraLeft

            // scrolled off-right: add the part beyond the parent's width to the right padding
            val parent = view.parent                       // View containing the item
            // If the parent is not a View, the width is treated as unbounded, so no right padding
            // is added.
            val parentWidth = (parent as? View)?.width ?: Int.MAX_VALUE
            val extraRight = if (view.right > parentWidth) (view.right - parentWidth) else 0
            var adjustedRight = baseRight + extraRight

            // Returning false cancels this draw pass, so the frame is drawn again with the new
            // padding; when padding already matches, drawing goes on.
            return if (adjustedLeft != currentLeft || adjustedRight != currentRight) {
                view.setPadding(adjustedLeft, top, adjustedRight, bottom)
                false // redraw with new padding
            } else true

        }

    }
}
