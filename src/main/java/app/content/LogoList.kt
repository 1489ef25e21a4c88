/*
 * Adds an imageLogo string to BaseList and passes every other argument through, so emptiness
 * follows BaseList's items.
 */
package app.content

import app.catalog.models.PreviewType

open class LogoList(
    val imageLogo: String,
    id: Int,
    position: Int,
    title: String?,
    items: List<*>,
    private val isAutoplayEnabled: Boolean?,
    previewType: PreviewType
) : BaseList(id, position, title, items, isAutoplayEnabled, previewType)
