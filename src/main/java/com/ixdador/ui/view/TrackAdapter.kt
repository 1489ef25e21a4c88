/*
 * Lists named track formats as selectable rows and reports taps to the caller. submitTrackList
 * remembers the first format flagged selected. Binding marks that row's text as selected and shows
 * the icon for any format whose own flag is set. A tap moves both the flag and the reference to
 * the new format and rebinds the old and new rows.
 */
package com.ixdador.ui.view

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import resources.R
import mileren.TrackFormat

internal class TrackAdapter(
    private val clickItem: (TrackFormat) -> Unit
) : BaseTrackAdapter<TrackViewHolder>() {
    /**
     * Held by reference and compared with == against each row's format to decide which row's text
     * is marked selected.
     */
    private var selectedTrack: TrackFormat? = null
    private var selectedTextColor: Int? = null
    private var defaultTextColor: Int? = null
    private var iconTintColor: Int? = null

    @LayoutRes
    override fun getLayoutRes(): Int = R.layout.item_track

    override fun createViewHolder(itemView: View) = TrackViewHolder(itemView)

    override fun submitTrackList(trackList: List<Pair<String, TrackFormat>>) {
        super.submitTrackList(trackList)
        // If no format is flagged selected, this becomes null and no row's text is marked.
        selectedTrack = trackList.firstOrNull { it.second.selected }?.second
    }

    override fun onBindItem(holder: TrackViewHolder, index: Int) {
        val (trackName, trackFormat) = getItem(index)

        holder.trackName.apply {
            text = trackName
            isSelected = selectedTrack == trackFormat
            setOnClickListener { onItemClicked(trackFormat, this, it) }

            // Text colors are only applied when both colors are known
            defaultTextColor?.let { defaultColor ->
                selectedTextColor?.let { selectedColor ->
                    setTextColor(createTextColorStateList(defaultColor, selectedColor))
                }
            }
        }

        holder.selectionIcon.apply {
            iconTintColor?.let { tintColor ->
                imageTintList = android.content.res.ColorStateList.valueOf(tintColor)
            }

            // The icon follows the format's own flag, not selectedTrack, so the two must be kept
            // in step. INVISIBLE still reserves the icon's space.
            visibility = if (trackFormat.selected) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun onItemClicked(trackFormat: TrackFormat, thisApply: TextView, view: View) {
        // The caller is told before any selection flag changes.
        clickItem(trackFormat)
        // Deselect the previous track and refresh its row
        selectedTrack?.apply {
            selected = false
            selectedTrack?.let { previousSelectedTrack ->
                indexOfTrack(previousSelectedTrack)?.let { index ->
                    notifyItemChanged(index)
                }
            }

        }
        // The flag and the reference are updated together so that icon and text agree on the next
        // bind.
        trackFormat.selected = true
        selectedTrack = trackFormat
        // The tapped row's text is updated directly and the row is rebound to refresh its icon.
        thisApply.isSelected = true
        indexOfTrack(trackFormat)?.let { index -> notifyItemChanged(index) }
    }

    @Suppress("AvoidMultipleReturns")
    private fun indexOfTrack(track: TrackFormat): Int? = (0 until itemCount)
            .firstOrNull { index -> getItem(index).second == track }

    private fun createTextColorStateList(defaultColor: Int, selectedColor: Int): ColorStateList {
        // States are matched in order (selected, then pressed, then the empty fallback), so the
        // empty state must stay last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colors = intArrayOf(
            selectedColor,
            selectedColor,
            defaultColor
        )
        return ColorStateList(states, colors)
    }

    fun setIconTint(iconTint: Int?) {
        iconTintColor = iconTint
    }
}
