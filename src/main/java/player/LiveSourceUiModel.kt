/*
 * Represents one selectable live source whose label is resolved from a string resource when the
 * object is constructed. Equality, hashing and toString use id, resources, nameId and isSelected,
 * not the label.
 */
package player

import android.content.res.Resources
import pl.draribex.mobile.res.AppResources
import res.R

class LiveSourceUiModel(val id: Int,
                        private val resources: Resources,
                        private val nameId: Int,
                        var isSelected: Boolean) {

    private val name: String

    init {
        // The label is read once here and is not re-read afterwards.
        this.name = resources.getString(nameId)
    }

    override fun toString(): String {
        return "LiveSourceUiModel(id=$id, resources=$resources, nameId=$nameId, isSelected=$isSelected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveSourceUiModel) return false

        if (id != other.id) return false
        if (resources != other.resources) return false
        if (nameId != other.nameId) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * isSelected is mutable and feeds the hash, so an object's hash changes when its selection
     * changes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + resources.hashCode()
        result = 31 * result + nameId.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    companion object {
        /**
         * Built from AppResources.resources when the companion is first used; because it is a
         * single shared instance, setting isSelected on it affects every holder.
         */
        val FIRST_SOURCE = LiveSourceUiModel(123, AppResources.resources, R.string.live_source_main, false)
        private val SECOND_SOURCE = LiveSourceUiModel(321, AppResources.resources, R.string.live_source_backup, false)
    }
}
