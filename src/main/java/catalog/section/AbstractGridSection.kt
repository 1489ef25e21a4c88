/*
 * Forms the common base of grid sections: it holds the grid adapter, layout parameters and a
 * position index, and keeps a per-instance read-write lock and a section state that starts at
 * NONE. The state field is read and written without taking that lock, so any guarding is left to
 * callers through getLock. The idle hook does nothing.
 */
package catalog.section

import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.models.SectionParameters
import pagination.Section
import pagination.SectionState
import java.util.concurrent.locks.ReentrantReadWriteLock

abstract class AbstractGridSection constructor(val useDimmer: Boolean, val title: String?, val gridAdapter: ArrayObjectAdapter, val zoomFactor: Int?, val sectionParametersUiModel: SectionParameters) : Section {
    var position = 0

    /**
     * Joins the two axes, e.g. xAxis 4 and yAxis 3 give "4x3".
     */
    val dimensionsText: String
        get() = "${sectionParametersUiModel.xAxis}x${sectionParametersUiModel.yAxis}"

    override fun toString(): String {
        return "AbstractGridSectionUiModel(numColumns=${sectionParametersUiModel.numColumns}, title=$title, " +
                "gridAdapter=$gridAdapter, zoomFactor=${sectionParametersUiModel.zoomFactor}, useDimmer=${sectionParametersUiModel.useDimmer}, " +
                "gridItemDecoration=${sectionParametersUiModel.itemDecoration}, xAxis=${sectionParametersUiModel.xAxis}, " +
                "yAxis=${sectionParametersUiModel.yAxis}, position=$position)"
    }

    private val sectionLock = ReentrantReadWriteLock()

    override fun getLock(): ReentrantReadWriteLock = sectionLock

    private var sectionState: SectionState = SectionState.NONE

    override fun getState(): SectionState = sectionState

    override fun setState(state: SectionState) {
        sectionState = state
    }

    /**
     * A grid section asks for its pages through its presenter's data fetcher, so whether more
     * items remain changes nothing here.
     */
    override fun onActive() {
    }

    override fun onIdle() {
    }
}
