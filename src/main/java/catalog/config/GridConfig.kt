package catalog.config

/** How a screen draws its grid sections: focus dimming, section titles and focus zoom. */
data class GridConfig(val useDimmer: Boolean, val showTitle: Boolean, val zoomOnFocus: Boolean)
