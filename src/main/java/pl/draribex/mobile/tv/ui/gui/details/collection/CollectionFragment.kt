/*
 * Shows one collection as a card section: newInstance stores the id in the fragment arguments,
 * createPresenter builds a CollectionSection view model with that id and the section config, and
 * the config is a fixed-ratio ColumnRatios sized from the preview bounds.
 */
package pl.draribex.mobile.tv.ui.gui.details.collection

import android.os.Bundle
import android.view.View
import config.CatalogSectionConst
import section.SectionViewType
import app.di5.Dependencies
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.mobile.tv.ui.gui.sections.CardSectionFragment
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel

class CollectionFragment : CardSectionFragment() {

    /**
     * Stored in the arguments Bundle under the key "collectionId", so it survives fragment
     * recreation.
     */
    private var collectionId by argumentDelegate<Int>()

    companion object {
        fun newInstance(id: Int): CollectionFragment {
            val newFragment = CollectionFragment()
            // Goes through the delegate setter, which creates the arguments Bundle on first write.
            newFragment.collectionId = id
            return newFragment
        }
    }

    override fun createPresenter(sectionType: SectionViewType): CatalogSectionViewModel =
        getViewModel<CollectionSection> {
            // Taken by index in app.di4.ViewModelModule: the section const and view type, then
            // collectionId, which the definition hands to CollectionSection first.
            parametersOf(sectionConfig, sectionConfig.viewType, collectionId)
        }

    /**
     * Returns the same instance on every call.
     */
    override val sectionConfig: CatalogSectionConst
        get() = collectionSection

    /**
     * Built while the fragment object is constructed, so getPreviewBounds() must not depend on a view
     * or a context.
     */
    private val collectionSection: CatalogSectionConst = ColumnRatios(
        getPreviewBounds().first,
        getPreviewBounds().second
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("collectionId - $collectionId")
    }
}

/**
 * Section constants whose four ratio getters each return a fixed value, with
 * Dependencies.defaultValue as the third base argument.
 */
private class ColumnRatios(
    columnWidth: Float,
    columnHeight: Float
) : CatalogSectionConst(columnWidth, columnHeight, Dependencies.defaultValue) {

    override fun getRatio1(): Double {
        return 0.4
    }

    override fun getRatio2(): Double {
        return 0.45
    }

    override fun getRatio3(): Double {
        return 0.5
    }

    override fun getRatio4(): Double {
        return 0.35
    }

}
