/*
 * Inflates a fixed-height container for a CatalogSection: full parent width, and a height taken
 * from CatalogSectionConst when the holder is created. Binding reads nothing from the section, so
 * every section row looks the same and only its height can be configured.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ContainerBinding
import app.catalog2.CatalogSection
import config.CatalogSectionConst

/**
 * Presenter to render catalog sections.
 *
 * @param catalogSectionConst Section settings; its height is used for the container.
 */
class CatalogSectionPresenter(
    private val catalogSectionConst: CatalogSectionConst
) : BasePresenter() {

    override fun bindItem(holder: DataBoundLeanbackViewHolder, item: Any?) {
        bindCatalogSection(holder, item as CatalogSection?)
    }

    /**
     * Only delegates to the empty base implementation.
     */
    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        super.unbindItem(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): ContainerBinding {
        val binding = ContainerBinding
            .inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            ).apply {
                // The height is fixed per holder at creation; a later change to
                // catalogSectionConst.height does not reach holders already created.
                this.root.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    this@CatalogSectionPresenter.catalogSectionConst.height
                )
            }
        return binding
    }

    fun bindCatalogSection(viewHolder: DataBoundLeanbackViewHolder, section: CatalogSection?) {
        // Nothing to bind.
    }
}
