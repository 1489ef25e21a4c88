/*
 * Hosts four header-plus-list pickers for video resolution, audio, subtitles and playback speed,
 * inflated from one layout and fed by a player's track events. When the registered listener gets a
 * track list, the item mapper turns each format into a label and format pair, and each list's
 * adapter receives only the pairs whose format matches its type. A tap on a row goes to the
 * track-click callback, which by default selects that track on the player. The close button hides
 * the view by default. Header texts come from XML attributes, fall back to string resources and
 * can be replaced later.
 */
package com.ixdador.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.ui.widget.RippleImageButton
import listener.EventListener
import app.media.labelFor
import resources.R
import mileren.TrackFormat
import mileren.TrackFormat.AudioTrackFormat
import mileren.TrackFormat.ResolutionTrackFormat
import mileren.TrackFormat.TextTrackFormat
import mileren.TrackFormat.VideoSpeedTrackFormat

class PlayerSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs) {

    /**
     * Inflating with a root attaches the layout to this view and returns that root, so contentView
     * is this view itself.
     */
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.player_settings, this)
    private var player: IxdaDorPlayer? = null

    /**
     * These are assigned by bindViews during init, and reading any of them earlier throws.
     */
    private lateinit var videoList: HeaderRecyclerViewWrapper
    private lateinit var audioList: HeaderRecyclerViewWrapper
    private lateinit var subtitleList: HeaderRecyclerViewWrapper
    private lateinit var speedList: HeaderRecyclerViewWrapper
    private lateinit var closeButton: RippleImageButton

    /**
     * Runs for each track list event from the player. The same mapped list is filtered once per
     * subtype, so a format matching none of the four types appears in no list. For example, two
     * ResolutionTrackFormat and one AudioTrackFormat give two video rows, one audio row and empty
     * subtitle and speed lists.
     */
    private val playerListener: EventListener = EventListener { trackList ->
        val listOfPairOfTrackNameToTrackFormat =
            getTrackFormatItemMapper()?.invoke(trackList) ?: return@EventListener
        (videoList.recyclerView.adapter as BaseTrackAdapter<*>).submitTrackList(
            listOfPairOfTrackNameToTrackFormat.filter { it.second is ResolutionTrackFormat })
        (audioList.recyclerView.adapter as BaseTrackAdapter<*>).submitTrackList(
            listOfPairOfTrackNameToTrackFormat.filter { it.second is AudioTrackFormat })
        (subtitleList.recyclerView.adapter as BaseTrackAdapter<*>).submitTrackList(
            listOfPairOfTrackNameToTrackFormat.filter { it.second is TextTrackFormat })
        (speedList.recyclerView.adapter as BaseTrackAdapter<*>).submitTrackList(
            listOfPairOfTrackNameToTrackFormat.filter { it.second is VideoSpeedTrackFormat })
    }

    /**
     * Null makes getTrackFormatItemMapper fall back to labelling each format with
     * labelFor(context).
     */
    private var trackFormatItemMapper: ((List<TrackFormat>) -> List<Pair<String, TrackFormat>>)? =
        null

    /**
     * Null makes the getters supply defaults: on close, hide this view; on a row click, select
     * that track on the player.
     */
    private var onCloseButtonClickCallback: (() -> Unit)? = null
    private var onTrackItemClickCallback: ((TrackFormat) -> Unit)? = null

    init {
        // bindViews must run first, because applyHeaderLabels writes into the header views it
        // assigns.
        bindViews()
        applyHeaderLabels(attrs)
    }

    private fun bindViews() {
        videoList = contentView.findViewById(R.id.videoTrackList)
        audioList = contentView.findViewById(R.id.audioTrackList)
        subtitleList = contentView.findViewById(R.id.subtitlesTrackList)
        speedList = contentView.findViewById(R.id.speedTrackList)
        closeButton = contentView.findViewById(R.id.closeSettings)
        closeButton.setOnClickListener(::onCloseButtonClick)

        // Adapters are created only after all four lists are bound, because setupRecyclerViews
        // touches each of them.
        setupRecyclerViews()
    }

    private fun onCloseButtonClick(view: View) {
        getOnCloseButtonClickCallback()?.invoke()
    }

    private fun applyHeaderLabels(attrs: AttributeSet?) {
        // Labels are read from the attributes passed to the constructor, and any label missing
        // there falls back to its string resource.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsView, 0, 0)

        val videoText = ta.getString(R.styleable.SettingsView_settings_videoPickerLabel)
            ?: context.getString(R.string.videoPickerLabel)
        val audioText = ta.getString(R.styleable.SettingsView_settings_audioPickerLabel)
            ?: context.getString(R.string.audioPickerLabel)
        val subtitleText = ta.getString(R.styleable.SettingsView_settings_textPickerLabel)
            ?: context.getString(R.string.textPickerLabel)
        val speedText = ta.getString(R.styleable.SettingsView_settings_speedPickerLabel)
            ?: context.getString(R.string.speedPickerLabel)

        videoList.header.text = videoText
        audioList.header.text = audioText
        subtitleList.header.text = subtitleText
        speedList.header.text = speedText

        // Releases the TypedArray only after all four labels are read, since it must not be used
        // after recycle.
        ta.recycle()
    }

    private fun setupRecyclerViews(adapter: BaseTrackAdapter<*>? = null) {
        listOf(videoList, audioList, subtitleList, speedList).forEach {
            it.recyclerView.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                // The click lambda calls the getter at tap time instead of capturing a callback,
                // so a callback set later still applies. Each list gets its own TrackAdapter
                // unless an adapter is passed, in which case all four lists share that one
                // instance.
                recyclerView.adapter = adapter ?: TrackAdapter { trackFormat ->
                    getOnTrackItemClickCallback()?.invoke(trackFormat)
                }
            }
        }
    }

    /**
     * Set custom text labels
     */
    fun setHeaderLabels(
        videoText: String, audioText: String, subtitleText: String, headerText: String
    ) {
        videoList.header.text = videoText
        audioList.header.text = audioText
        subtitleList.header.text = subtitleText
        speedList.header.text = headerText
    }

    fun setAudioListVisible(visible: Boolean) {
        audioList.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSubtitleListVisible(visible: Boolean) {
        subtitleList.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Consume touch so we don't pass it through
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    fun setCloseIconColor(@ColorInt color: Int) {
        closeButton.setTintColor(color)
    }

    /**
     * Set header colors directly
     */
    fun setHeadersColor(@ColorInt color: Int) {
        videoList.setHeaderColor(color)
        audioList.setHeaderColor(color)
        subtitleList.setHeaderColor(color)
        speedList.setHeaderColor(color)
    }

    fun getOnCloseButtonClickCallback(): (() -> Unit)? {
        // When nothing is set, each call returns a new default lambda that hides this view.
        return onCloseButtonClickCallback ?: {
            visibility = GONE
        }
    }

    fun setOnCloseButtonClickCallback(onCloseButtonClickCallback: (() -> Unit)?) {
        this.onCloseButtonClickCallback = onCloseButtonClickCallback
    }

    fun getOnTrackItemClickCallback(): ((TrackFormat) -> Unit)? {
        return onTrackItemClickCallback ?: {
            // This default does nothing until setPlayer has stored a player.
            player?.selectTrack(it)
        }
    }

    fun setOnTrackItemClickCallback(onTrackItemClickCallback: ((TrackFormat) -> Unit)?) {
        this.onTrackItemClickCallback = onTrackItemClickCallback
    }

    fun setSelectionIconColor(@ColorInt selectedColor: Int) {
        // The cast requires every list to still hold a TrackAdapter, as installed by
        // setupRecyclerViews.
        listOf(videoList, audioList, subtitleList, speedList).forEach {
            (it.recyclerView.adapter as TrackAdapter).setIconTint(selectedColor)
        }
    }

    fun getTrackFormatItemMapper(): ((List<TrackFormat>) -> List<Pair<String, TrackFormat>>)? {
        return trackFormatItemMapper ?: {
            it.map { trackFormat ->
                Pair(trackFormat.labelFor(context), trackFormat)
            }
        }
    }

    fun setTrackFormatItemMapper(value: ((List<TrackFormat>) -> List<Pair<String, TrackFormat>>)?) {
        trackFormatItemMapper = value
        // Puts a new TrackAdapter on every list, so tracks already submitted and any tint from
        // setSelectionIconColor stay with the old adapters. The new mapper takes effect on the
        // next track event.
        setupRecyclerViews()
    }

    fun setPlayer(player: IxdaDorPlayer) {
        // The comparison uses equals. When the player changes, the listener is removed from the
        // old player before the reference is swapped.
        if (this.player != player) {
            this.player?.removeEventListener(playerListener)
            this.player = player
        }
        // Removing before adding keeps one registration when the same player is set again. A
        // previously set different player is unregistered before it is replaced.
        this.player?.removeEventListener(playerListener)
        this.player?.addEventListener(playerListener)
    }
}
