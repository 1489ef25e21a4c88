/*
 * Section for a billboard list; isEmpty returns true only when billboardList has no elements.
 */
package app.content

import app.catalog.models.PreviewType

class BillboardSection(
    val title: String?,
    val billboardList: List<*>,
    private val isAutoplayEnabled: Boolean?,
    val previewType: PreviewType
) : Section {
    override fun isEmpty(): Boolean = billboardList.isEmpty()
}
