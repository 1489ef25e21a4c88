/*
 * Pairs ButtonViewModel entries with a new TabPresenter, so this section set holds button models
 * rather than any catalog item class.
 */
package catalog.sections

import app.sections.CatalogSectionRegistry
import app.tabs.TabPresenter
import buttons.ButtonViewModel
import config.CatalogSectionConst

class ProgramSectionSetup(catalogSectionConst: CatalogSectionConst) : CatalogSectionRegistry(catalogSectionConst) {
    override fun defineSections(catalogSectionConst: CatalogSectionConst) {
        addSection(itemClass = ButtonViewModel::class.java, presenter = TabPresenter())
    }
}
