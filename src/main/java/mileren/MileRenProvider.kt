/*
 * Turns ExoPlayer's mapped tracks and current selections into a flat list of TrackFormat choices
 * and passes it to onMileRenChanged whenever tracks change. onTracksChanged drives the work.
 * collectFormats walks every renderer's groups through groupTracksByType and getTrackGroupFormats.
 * toSelectedMileRen then reduces the active selections to TrackFormats that are used only for
 * their ids. Auto-resolution, speed and subtitles-off entries are appended, and updateSelections
 * marks the entries whose formatId matches a selected one. adaptiveSelected is shared state: it is
 * reset at the start of each pass, set while selections are read, and read afterwards, so this
 * call order must hold.
 */
package mileren

import app.player2.Logger
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.MimeTypes

class MileRenProvider(
    private val exoPlayer: ExoPlayer,
    private val trackSelector: DefaultTrackSelector,
    private val onMileRenChanged: (List<TrackFormat>) -> Unit,
) : Player.Listener {
    /**
     * True when an active video selection is adaptive; it is meaningful only within one
     * onTracksChanged pass, after toSelectedMileRen has run.
     */
    private var adaptiveSelected = false

    override fun onTracksChanged(tracks: Tracks) {
        val trackSelections = exoPlayer.currentTrackSelections
        Logger.debug(TAG, "onTracksChanged")
        adaptiveSelected = false // some selected is auto
        val formats = collectFormats().toMutableList()

        if (formats.isNotEmpty()) {
            // Must run before addAutoResolution and updateSelections, because reading the
            // selections is what sets adaptiveSelected.
            val selectedFormats = toSelectedMileRen(trackSelections)
            addAutoResolution(formats)
            addSpeedFormats(formats)
            addTextOffOption(formats, selectedFormats)
            updateSelections(formats, selectedFormats)
        }

        // Also called when no renderer reported tracks; the list is then empty and carries none of
        // the extra entries.
        onMileRenChanged(formats)
    }


    /**
     * Emits entries in the map's insertion order, so video comes before audio and text whatever
     * the renderer order. Each triple's handled flag is passed as the visible argument and its
     * (group, track) pair as trackLocation. Renderer types other than 1, 2 and 3 are gathered but
     * produce nothing here.
     */
    private fun collectFormats(): List<TrackFormat> {
        val trackInfo = groupTracksByType()
        val formats = mutableListOf<TrackFormat>()

        for (entry in trackInfo) {
            when (entry.key) {
                // audio
                1 -> {
                    entry.value.forEach { triple ->
                        val format = triple.first
                        formats.add(TrackFormat.AudioTrackFormat(format.id, format.language ?: "", format.label ?: "", format.bitrate, triple.second, triple.third))
                    }
                }

                // video
                2 -> {
                    entry.value.forEach { triple ->
                        val format = triple.first
                        formats.add(TrackFormat.ResolutionTrackFormat.FixedResolutionTrackFormat(format.id, format.width, format.height, format.bitrate, triple.second, triple.third))
                    }
                }

                // text
                3 -> {
                    entry.value.forEach { triple ->
                        val format = triple.first
                        formats.add(TrackFormat.TextTrackFormat.LanguageTextTrackFormat(format.id, format.language ?: "", format.label ?: "", triple.second, triple.third))
                    }
                }
            }
        }
        return formats
    }

    /**
     * Keys are renderer track types, and seeding them in a LinkedHashMap fixes the iteration
     * order. A renderer of any other type gets a new list appended through getOrPut. When there is
     * no mapped track info, every list stays empty.
     */
    private fun groupTracksByType(): MutableMap<Int, MutableList<Triple<Format, Boolean, Pair<Int, Int>>>> {
        // video, audio, text and custom track types
        val trackInfo = mutableMapOf<Int, MutableList<Triple<Format, Boolean, Pair<Int, Int>>>>(
            2 to mutableListOf(),
            1 to mutableListOf(),
            3 to mutableListOf(),
            10001 to mutableListOf()
        )

        val selectorInfo = trackSelector.currentMappedTrackInfo
        val parameters = trackSelector.parameters
        Logger.debug(TAG, "getTracks() parameters: max: ${parameters.maxVideoWidth}x${parameters.maxVideoHeight}:${parameters.maxVideoBitrate}")
        for (rendererIndex in 0 until (selectorInfo?.rendererCount ?: 0)) {
            val groups = selectorInfo?.getTrackGroups(rendererIndex)
            val trackType = exoPlayer.getRendererType(rendererIndex)
            val formats = getTrackGroupFormats(rendererIndex, groups)
            trackInfo.getOrPut(trackType) { mutableListOf() }.addAll(formats)
        }
        return trackInfo
    }

    /**
     * Returns one triple per non-null format: the format, whether its support equals
     * FORMAT_HANDLED, and its (groupIndex, trackIndex) within this renderer, without the renderer
     * index. A null group array yields an empty list.
     */
    private fun getTrackGroupFormats(rendererIndex: Int, groups: TrackGroupArray?): MutableList<Triple<Format, Boolean, Pair<Int, Int>>> {
        val tracks = mutableListOf<Triple<Format, Boolean, Pair<Int, Int>>>()
        for (groupIndex in 0 until (groups?.length ?: 0)) {
            val group = groups?.get(groupIndex)
            for (trackIndex in 0 until (group?.length ?: 0)) {
                val format = group?.getFormat(trackIndex)
                Logger.debug(TAG, "getFormatsFromTrackGroups groupIndex=$groupIndex, trackIndex=$trackIndex $format")
                // A track counts as selected only when its support is exactly FORMAT_HANDLED.
                val selected = trackSelector.currentMappedTrackInfo?.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED
                val indices = groupIndex to trackIndex
                if (format != null) {
                    tracks.add(Triple(format, selected, indices))
                }
            }
        }
        return tracks
    }

    private fun getSelectedFormats(trackSelections: TrackSelectionArray): List<Format> {
        val selectedFormats = arrayListOf<Format>()
        // By index: a renderer without a track (no audio in the stream) has a null selection, which the array's
        // elements (typed non-null for Kotlin) would fail on.
        for (index in 0 until trackSelections.length) {
            val selection = trackSelections[index]
            selection?.let {
                // Empty selections are skipped so getFormat(0) is never called on them.
                if (it.length() == 0) {
                    return@let
                }
                // Only the first format of each selection is kept, so an adaptive selection
                // contributes one entry rather than all of its tracks.
                val format = it.getFormat(0)
                // Sets the flag when the first format of an adaptive selection passes the video check,
                // so resolution marking is left to the auto entry.
                if (MimeTypes.isVideo(format.sampleMimeType) && selection is AdaptiveTrackSelection) {
                    adaptiveSelected = true
                }
                Logger.debug(TAG, "onTracksChanged  selected format: $format")
                selectedFormats.add(format)
            }
        }
        return selectedFormats
    }

    private fun toSelectedMileRen(trackSelections: TrackSelectionArray): List<TrackFormat> {
        // Formats whose MIME type maps to none of audio, video or text are dropped. A null
        // Format.id falls back the same way as in collectFormats, so the ids still pair up: a
        // 1920x1080 video at 5000000 bps becomes v-1920-1080-5000000 on both sides.
        return getSelectedFormats(trackSelections).mapNotNull { format ->
            when (MimeTypes.getTrackType(format.sampleMimeType)) {
                // audio
                1 -> {
                    TrackFormat.AudioTrackFormat(format.id, format.language ?: "", format.label ?: "", format.bitrate)
                }

                // video
                2 -> {
                    TrackFormat.ResolutionTrackFormat.FixedResolutionTrackFormat(format.id, format.width, format.height, format.bitrate)
                }

                // text
                3 -> {
                    TrackFormat.TextTrackFormat.LanguageTextTrackFormat(format.id, format.language ?: "", format.label ?: "")
                }

                else -> null
            }
        }.toMutableList()
    }

    private fun hasTextFormats(selectedFormats: List<TrackFormat>) = selectedFormats.filterIsInstance<TrackFormat.TextTrackFormat>().isNotEmpty()

    private fun updateSelections(formats: MutableList<TrackFormat>, selectedFormats: List<TrackFormat>) {
        // Matching is by formatId alone, so entries that share an id are marked together.
        val selectedIds = selectedFormats.map { it.formatId }

        //if not auto, mark
        if (!adaptiveSelected) {
            // This pass covers the auto entry too. With adaptive video it is skipped, so fixed
            // resolutions keep their default false and the auto entry keeps the true set in
            // addAutoResolution.
            formats.filterIsInstance<TrackFormat.ResolutionTrackFormat>().forEach {
                it.selected = selectedIds.contains(it.formatId)
            }
        }
        formats.filterIsInstance<TrackFormat.AudioTrackFormat>().forEach {
            it.selected = selectedIds.contains(it.formatId)
        }
        // With no text selection, language entries stay false and the off entry stays the selected
        // one.
        if (hasTextFormats(selectedFormats)) {
            formats.filterIsInstance<TrackFormat.TextTrackFormat>().forEach {
                it.selected = selectedIds.contains(it.formatId)
            }
        }
    }

    private fun addTextOffOption(formats: MutableList<TrackFormat>, selectedFormats: List<TrackFormat>) {
        // Selected exactly when no text track is selected, for example when only audio and video
        // are active.
        val textOff = TrackFormat.TextTrackFormat.OffTextTrackFormat().apply {
            selected = !hasTextFormats(selectedFormats)
        }
        formats.add(textOff)
    }

    private fun addSpeedFormats(formats: MutableList<TrackFormat>) {
        // Adds eight entries, 0.25 through 2.0. Steps of 0.25 are exact in binary floating point,
        // so the sum reaches exactly 2.0 and the takeWhile bound keeps it. Only the 1.0 entry is
        // marked selected, based on the multiplier alone.
        val speeds = generateSequence(0.25f) { it + 0.25f }
            .takeWhile { it <= 2.0f }
            .map { TrackFormat.VideoSpeedTrackFormat(it).apply { selected = it == 1.0f } }
        formats.addAll(speeds)
    }

    private fun addAutoResolution(formats: MutableList<TrackFormat>) {
        // The list is taken before the auto entry is added, so the auto entry never picks itself.
        val resolutions = formats.filterIsInstance<TrackFormat.ResolutionTrackFormat>()
        if (resolutions.isNotEmpty()) {
            // The tallest track wins: 1280x720 and 1920x1080 give an auto entry requesting
            // 1920x1080. The stable sort keeps the earlier track on equal heights. No auto entry
            // is added when there are no video tracks.
            val maxResolution = resolutions.sortedByDescending { it.height }[0]
            formats.add(TrackFormat.ResolutionTrackFormat.AutoResolutionTrackFormat(maxResolution.width, maxResolution.height).apply { selected = adaptiveSelected })
        }
    }

    companion object {
        private const val TAG = "MileRenProvider"
    }
}
