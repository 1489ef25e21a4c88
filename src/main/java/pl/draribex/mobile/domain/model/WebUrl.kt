package pl.draribex.mobile.domain.model

/**
 * A web link carried by a catalog item.
 */
data class WebUrl(val url: String)
