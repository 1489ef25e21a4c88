package app.analytics3

import app.error.SyncSource

/**
 * The analytics' sync source; it holds nothing yet.
 */
class AnalyticsSyncSource : SyncSource
