/*
 * Base class for a set of catalog sections, each pairing an item class with its Presenter and a
 * sort order. Subclasses fill the set in defineSections, which runs during construction, and
 * buildAdapter turns the set into a selector ordered by ascending order.
 */
package app.sections

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.ClassPresenterSelector
import config.CatalogSectionConst

/**
 * Klasa abstrakcyjna, pozwalająca zarejestrować sekcje katalogu.
 */
abstract class CatalogSectionRegistry(catalogSectionConst: CatalogSectionConst) {
    private val sections = ArrayList<SectionEntry>()

    /**
     * defineSections runs before any subclass property initializers, so an override must not read
     * subclass fields. It works here because sections is initialized just above.
     */
    init {
        defineSections(catalogSectionConst)
    }

    abstract fun defineSections(catalogSectionConst: CatalogSectionConst)

    /**
     * Registering a class that is already present replaces its entry in place, so each class
     * appears at most once. The default Int.MAX_VALUE order sorts the entry after those with
     * explicit orders.
     */
    fun addSection(order: Int = Int.MAX_VALUE, itemClass: Class<*>, presenter: Presenter) {
        setOrAddSection(
            findSectionIndex(itemClass),
            order,
            itemClass,
            presenter
        )
    }


    private fun findSectionIndex(clazz: Class<*>): Int? {
        for (i in sections.indices) {
            if (sections[i].sectionClass == clazz) {
                return i
            }
        }
        return null
    }

    private fun setOrAddSection(index: Int?, order: Int, clazz: Class<*>, presenter: Presenter) {
        if (index != null) {
            sections[index] = SectionEntry(
                order,
                clazz,
                presenter
            )
        } else {
            sections.add(
                SectionEntry(
                    order,
                    clazz,
                    presenter
                )
            )
        }
    }

    class SectionComparator : Comparator<SectionEntry> {
        /**
         * sortedWith is stable, so entries with equal order keep their registration order. For
         * example, orders 5, MAX_VALUE and 1 come out as 1, 5, MAX_VALUE.
         */
        override fun compare(o1: SectionEntry, o2: SectionEntry): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    /**
     * The sections list is not reordered, so later calls to addSection still see registration
     * order.
     */
    fun buildAdapter(): ClassPresenterSelector {
        val selector = ClassPresenterSelector()
        val sortedSections = sections.sortedWith(SectionComparator())

        for (section in sortedSections) {
            selector.addClassPresenter(section.sectionClass, section.presenter)
        }

        return selector
    }
}
