package pl.draribex.mobile.tv.ui.gui.search

/** True when any of the map's collections holds at least one element. */
fun Map<out Any, Collection<Any>>.hasNonEmptyValues() = this.values.flatten().isNotEmpty()
