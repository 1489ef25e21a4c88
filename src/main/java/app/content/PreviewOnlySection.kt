/*
 * Section that holds no items, so isEmpty always returns true.
 */
package app.content

import app.catalog.models.PreviewType

class PreviewOnlySection(
    private val isAutoplayEnabled: Boolean?,
    private val previewType: PreviewType
) : Section {
    override fun isEmpty(): Boolean = true
}
