/*
 * Wraps a Cmp and reads its tenant UUID and info URL from it on every call.
 */
package appconfig

import app.menu.Cmp

/**
 * The CMP part of the API info: where the CMP info is fetched from and the tenant it is asked for.
 */
class CmpConfig(private val cmp: Cmp) {
    fun tenantUuid(): String = cmp.tenantUuid

    fun cmpInfoUrl(): String = cmp.infoUrl
}
