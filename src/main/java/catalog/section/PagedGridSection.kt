package catalog.section

import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PagedSection
import app.catalog.models.SectionParameters

open class PagedGridSection constructor(final override val sectionId: Int,
                                        useDimmer: Boolean,
                                        val rowCount: Int,
                                        title: String?,
                                        gridAdapter: ArrayObjectAdapter,
                                        var page: Int,
                                        zoomFactor: Int? = null,
                                        sectionParametersUiModel: SectionParameters
) : AbstractGridSection(useDimmer, title, gridAdapter, zoomFactor, sectionParametersUiModel), PagedSection {


    /**
     * Throws if the adapter is empty, and throws ClassCastException if its first entry is not a
     * CatalogItemUiModel2.
     */
    override val firstItem: CatalogItemUiModel2
        get() = gridAdapter.unmodifiableList<Any>().first() as CatalogItemUiModel2

    var listener: Listener? = null

    var ready: Boolean = true

    fun isReady(): Boolean = ready

    /** How many items one page of this section holds: as many as fit on screen. */
    fun currentPage(): Int = sectionParametersUiModel.page

    /** Set by prefetch; the section's presenter asks for the next page when it binds the section. */
    var prefetchPending: Boolean = false

    /** Has the next page asked for as soon as the section is shown, not only when its grid nears the end. */
    fun prefetch() {
        prefetchPending = true
    }

    /**
     * Resets position to 0 and only reports onFinish; onStart is not called and page is left as it
     * is.
     */
    fun reload(){
        position = 0
        listener?.onFinish()
    }

    interface Listener {
        fun onStart()
        fun onError(error: Throwable)
        fun onFinish()
    }
}
