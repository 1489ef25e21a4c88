package app.catalog.models

/**
 * The date that the EPG date button shows, as its label.
 */
class DateRequest(val label: String)
