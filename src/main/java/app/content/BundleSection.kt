/*
 * Section whose fields are all private, so outside code can only call isEmpty, which checks the
 * bundles list.
 */
package app.content

import app.catalog.models.PreviewType

class BundleSection(
    private val title: String?,
    private val bundles: List<*>,
    private val isAutoplayEnabled: Boolean?,
    private val previewType: PreviewType
) : Section {
    override fun isEmpty(): Boolean = bundles.isEmpty()
}
