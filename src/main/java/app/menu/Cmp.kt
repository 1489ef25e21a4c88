/*
 * Holds the Cmp info URL, the tenant UUID and an active flag.
 */
package app.menu

data class Cmp(val infoUrl: String, val tenantUuid: String, val active: Boolean)
