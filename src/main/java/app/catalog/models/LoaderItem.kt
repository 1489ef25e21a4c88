package app.catalog.models

/**
 * A placeholder tile shown while the next page of a grid loads; placeholders are told apart by id.
 */
class LoaderItem(val id: Int)
