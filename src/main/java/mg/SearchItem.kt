package mg

import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import pl.draribex.mobile.tv.ui.gui.search.ItemUiModel
import time.Timestamp

/**
 * A programme, catch-up or channel hit of a search: the channel and/or its programme, the server
 * time the results were built at, and whether the channel can be replayed and has been bought.
 */
data class SearchItem(
    val channel: BaseProgramme?,
    val programme: Programme2?,
    val now: Timestamp,
    val isReplayable: Boolean = false,
    val isPurchasable: Boolean
) : ItemUiModel
