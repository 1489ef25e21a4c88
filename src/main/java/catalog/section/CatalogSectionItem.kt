package catalog.section

/**
 * The catalog screens' name for a section of catalog content ([app.content.Section]).
 */
typealias CatalogSectionItem = app.content.Section
