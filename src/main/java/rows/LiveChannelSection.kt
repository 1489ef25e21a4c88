package rows

import androidx.leanback.widget.ArrayObjectAdapter
import app.card.oneline.CardState

/**
 * A live channel shown as a hero banner: the banner presents the first item of the adapter.
 */
class LiveChannelSection(
    itemCount: Int,
    enabled: Boolean,
    title: String?,
    column: Int,
    start: Int,
    end: Int,
    spacing: Int,
    adapter: ArrayObjectAdapter,
) : CardState(itemCount, enabled, title, column, start, end, spacing, adapter)
