/*
 * Section carrying epgs, tabs, an optional selected index and a date; isEmpty returns false even
 * when both lists are empty.
 */
package app.content

import app.catalog.models.PreviewType
import time.Timestamp

class EpgSection(
    private val title: String?,
    val selectedIndex: Int?,
    val selectedDate: Timestamp,
    val epgs: List<*>,
    val tabs: List<*>,
    val isAutoplayEnabled: Boolean?,
    val previewType: PreviewType
) : Section {
    override fun isEmpty(): Boolean = false
}
