/*
 * Enumerates three notification kinds by constant: ITEM, LIVE and STUDIO.
 */
package pl.draribex.mobile.data.source.ixdador.enums

enum class NotificationType {
    ITEM, LIVE, STUDIO
}
