/*
 * Turns a badge pojo into a CustomBadge and rejects incomplete ones.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.menu.CustomBadge
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.CustomBadgePojo

/**
 * A badge without id or key is no badge: it maps to null.
 */
fun CustomBadgePojo.toCustomBadge(): CustomBadge? {
    // A missing id or key ends the function with null; a missing name alone is allowed and becomes
    // an empty string.
    val badgeId = id ?: return null
    val badgeKey = key ?: return null
    return CustomBadge(id = badgeId, key = badgeKey, name = name.orEmpty())
}
