package app.tags

/** A tag value, kept as given by createFromName / createFromLabel. */
class NamedValue(val name: String)
