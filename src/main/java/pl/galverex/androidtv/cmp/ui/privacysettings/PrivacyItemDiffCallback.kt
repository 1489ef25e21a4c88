/*
 * Lets a RecyclerView diff match privacy rows by id, and treat a matched row as unchanged only
 * when both items are fully equal.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings

import androidx.recyclerview.widget.DiffUtil

class PrivacyItemDiffCallback : DiffUtil.ItemCallback<PrivacySettingsItem>() {

    override fun areItemsTheSame(oldItem: PrivacySettingsItem, newItem: PrivacySettingsItem): Boolean {
        return  oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PrivacySettingsItem, newItem: PrivacySettingsItem): Boolean {
        return oldItem == newItem
    }
}
