package util

import app.catalog.util.AbstractSortingType

/** The sorting a grid without its own sorting choice asks for: by title, ascending (the section API's default). */
class DefaultSortingType : AbstractSortingType(sort = "title", order = "asc", title = "")
