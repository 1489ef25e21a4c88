package app.error

/**
 * The app info analytics syncs with; no caller reads it through this type yet.
 */
interface SyncSource
