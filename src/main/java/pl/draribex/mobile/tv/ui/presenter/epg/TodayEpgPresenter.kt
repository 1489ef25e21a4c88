/*
 * Wraps one EpgProgramPresenter and forwards view holders, time changes, focus state and clicks to
 * it unchanged. It adds two things: the playing programme's selection, set at construction and
 * again after every updateRowsForDay, and a wrapping action listener that reports focus changes
 * before passing them on.
 */
package pl.draribex.mobile.tv.ui.presenter.epg

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.catalog.models.CatalogItemUiModel2
import epg.presenter.EpgItemPresenter
import epg.presenter.EpgProgramPresenter
import org.threeten.bp.ZonedDateTime
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import ui.channels.ChannelInfo
import ui.channels.ChannelProgram

/**
 * The programmes of today's guide over the player (LivePlaybackFragment): the guide's programme cells, the
 * programme playing now ([playableProgrammeId], 0 for none) focused when its cell is bound, and each focus change
 * of a programme told to [onProgrammeFocusChange] before the screen's own listener. [liveId] is the channel
 * playing.
 */
class TodayEpgPresenter(
    private val playableProgrammeId: Int,
    val liveId: Int,
    private val onProgrammeFocusChange: (ChannelProgram, Boolean) -> Unit,
) : Presenter(), EpgItemPresenter {

    /**
     * Must stay above the init block: initialisers and init blocks run in source order, and
     * setActionListener there needs this field set.
     */
    private val programmes = EpgProgramPresenter().apply { selectedPosition = playableProgrammeId }

    init {
        // Installs the wrapper at once, so onProgrammeFocusChange fires even if the screen never
        // sets a listener. A later call installs a new wrapper around the listener it is given.
        setActionListener(null)
    }

    override var focusedItem: ChannelProgram?
        get() = programmes.focusedItem
        set(value) {
            programmes.focusedItem = value
        }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = programmes.onCreateViewHolder(parent)

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) = programmes.onBindViewHolder(viewHolder, item)

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = programmes.onUnbindViewHolder(viewHolder)

    /** Today's rows: the programme playing keeps the focus when there is one. */
    override fun updateRowsForDay(
        epgRows: List<ChannelInfo>,
        isToday: () -> Boolean,
        isPreviousDay: () -> Boolean,
        isNextDay: () -> Boolean
    ) {
        programmes.updateRowsForDay(epgRows, isToday, isPreviousDay, isNextDay)
        // Applied after the rows load, so the playing programme ends up selected whatever the
        // update chose. With 0 the inner presenter's own choice stands.
        if (playableProgrammeId != 0) programmes.selectedPosition = playableProgrammeId
    }

    override fun onTimeChanged(time: ZonedDateTime) = programmes.onTimeChanged(time)

    override fun setActionListener(d: CatalogActionListener?) {
        programmes.setActionListener(object : CatalogActionListener {
            // Reports true on every toggle, whatever selected says, and only for ChannelProgram
            // items. Other items skip the callback but still reach d, which is always told second.
            override fun onItemToggled(selected: Boolean, catalogItemUiModel: CatalogItemUiModel2) {
                (catalogItemUiModel as? ChannelProgram)?.let { onProgrammeFocusChange(it, true) }
                d?.onItemToggled(selected, catalogItemUiModel)
            }

            override fun onItemDismissed(catalogItemUiModel: CatalogItemUiModel2) {
                (catalogItemUiModel as? ChannelProgram)?.let { onProgrammeFocusChange(it, false) }
                d?.onItemDismissed(catalogItemUiModel)
            }
        })
    }

    override fun setClickListener(clickListener: ItemSelectionListener?) = programmes.setClickListener(clickListener)
}
