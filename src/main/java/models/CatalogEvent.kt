package models

/** Something that happened in a catalog section and is reported to the screen's listener. */
interface CatalogEvent
