/*
 * Wraps a single CatalogSectionPresenters set behind a private constructor. The only way to create
 * it is SingleSectionBuilder, whose chained addSection calls fill the set before build.
 */
package app.sections

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.ClassPresenterSelector
import app.catalog.sections.CatalogSectionPresenters
import config.CatalogSectionConst

/**
 * Przechowuje jeden zestaw sekcji i buduje z niego selektor prezenterów.
 */
class SingleSectionRegistry private constructor(private val sections: CatalogSectionPresenters) {

    /**
     * Delegates to buildAdapter on the wrapped set on every call.
     */
    fun createAdapter(): ClassPresenterSelector {
        return sections.buildAdapter()
    }

    class SingleSectionBuilder(catalogSectionConst: CatalogSectionConst) {
        private val sections = CatalogSectionPresenters(catalogSectionConst)

        fun addSection(
            order: Int = Int.MAX_VALUE,
            clazz: Class<*>,
            presenter: Presenter
        ): SingleSectionBuilder {
            sections.addSection(
                order,
                clazz,
                presenter
            )

            return this
        }

        /**
         * Passes the builder's own set, so sections added after build also show up in the built
         * registry's createAdapter.
         */
        fun build(): SingleSectionRegistry {
            return SingleSectionRegistry(sections)
        }
    }
}
