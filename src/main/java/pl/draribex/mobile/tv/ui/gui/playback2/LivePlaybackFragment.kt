/*
 * Shows a live channel's programme guide on the playback screen and reacts to the programmes in
 * it. The current programme comes from the controls view model of the hosting PlaybackActivity.
 * Its id decides which guide entry is marked playable and how focused entries are previewed.
 * Clicking an airing or expired programme starts playback for it and removes this fragment.
 * newInstance supplies the liveId argument that the getter reads.
 */
package pl.draribex.mobile.tv.ui.gui.playback2

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.cardview.MediaCardView
import app.catalog.Product
import app.cardview.VideoPreviewParams
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.ItemContext
import ui.channels.ChannelProgram
import ui.channels.ProgramFormatter
import catalog.config.CatalogConfig
import epg.presenter.EpgRowConfig
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackControlsViewModel
import pl.draribex.mobile.tv.ui.gui.sections.CardSectionFragment
import pl.draribex.mobile.tv.ui.presenter.epg.EpgChannelPresenter
import pl.draribex.mobile.tv.ui.presenter.epg.TodayEpgPresenter
import pl.draribex.mobile.tv.ui.preview.PreviewLayoutView
import app.ids.ButtonResources
import app.ids.DimenRes
import app.catalog.util.CurrentRangeChecker
import pl.galverex.androidtv.catalog.epg.view.timeline.HalfHourTimelineAdapter

class LivePlaybackFragment : CardSectionFragment() {

    /**
     * Resolved on first use and then cached. That first access throws if the activity is not a
     * PlaybackActivity or its controlsFragment is null, so it must not be touched before the
     * fragment is attached to that activity.
     */
    private val controls by lazy { (activity as PlaybackActivity).controlsFragment!!.getViewModel<PlaybackControlsViewModel>() }
    /**
     * Read from the arguments set by newInstance; without arguments or without the key it yields
     * 0.
     */
    private val liveId get() = arguments?.getInt("liveId") ?: 0

    /**
     * Re-read from the view model on every access, so the values derived from it below follow
     * programme changes.
     */
    private val currentItem get() = controls.currentProgrammeValue

    // id of the current programme while it is airing, otherwise 0
    private val playableProgrammeId
        get() = currentItem?.takeIf {
                CurrentRangeChecker.isCurrentlyInRange(
                    it.sinceTime,
                    it.tillTime
                )
        }?.id
            ?: 0

    /**
     * Unlike playableProgrammeId, this keeps the id after the programme ends: if programme 42 has
     * finished, this is 42 while playableProgrammeId is 0.
     */
    private val programmeId get() = currentItem?.id ?: 0

    private fun removeSelf(){
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }

    private fun isCurrentProgramme(programId: Int): Boolean{
        return programId == programmeId
    }

    /**
     * Only gaining focus does anything, and only when the player is a PreviewLayoutView. The
     * preview is told whether the focused entry is the current programme, matched by programmeId,
     * so a current programme that has ended still counts.
     */
    private fun onProgrammeFocusStateChange(item: ChannelProgram, hasFocus: Boolean) {
        if(hasFocus){
            player?.let {
                val isCurrentProgramme = isCurrentProgramme(item.id)

                val previewLayoutView = it as? PreviewLayoutView

                previewLayoutView?.let{
                    previewLayoutView.bindPreviewItem(item, isCurrentProgramme)
                }
            }

        }
    }

    /**
     * Starts playback of the chosen programme, mapping its type by name to a Product type, then
     * drops this guide.
     */
    private fun launchProgramme(channel: ChannelProgram){
        PlaybackActivity.start2(requireContext(), channel.id, type = Product.ProductType.fromName(channel.type.name))
        removeSelf()
    }

    /**
     * The ids handed to TodayEpgPresenter are read once here, so the presenter keeps the values
     * from when this config was built.
     */
    override fun createLayoutConfig(): EpgRowConfig {
        return EpgRowConfig.Builder()
                .setItemPresenter(TodayEpgPresenter(playableProgrammeId, liveId, ::onProgrammeFocusStateChange))
                .setRowPresenter(EpgChannelPresenter())
                .setSpacing(liveId)
                .setTimelineAdapter(HalfHourTimelineAdapter())
                .build()
    }

    override fun createPlayer(): MediaCardView {
        return PreviewLayoutView(requireContext(), null)
    }

    override fun clickItem(
        item: CatalogItemUiModel2,
        params: VideoPreviewParams?,
        context: ItemContext?,
        isPreviewEnabled: Boolean,
        launcher: ActivityResultLauncher<*>?,
    ) {
        // Guide programmes are handled here; every other item goes to the base class.
        when (item) {
            is ChannelProgram -> {
                // Airing and expired programmes both start playback; a programme in neither state
                // is ignored.
                when {
                    ProgramFormatter.isAiringNow(item) -> {
                        launchProgramme(item)
                    }

                    ProgramFormatter.isExpired(item) -> {
                        launchProgramme(item)
                    }

                    else -> {}
                }
            }
                    else -> super.clickItem(
                        item,
                        params,
                        context,
                        isPreviewEnabled,
                        launcher
                    )
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(AppResources.getColor(ButtonResources.backgroundColor))
    }

    override fun getGuidelineOffset(): Int {
        return AppResources.getDimensionPixelSize(DimenRes.guidelineOffset)
    }

    /**
     * Keeps the base config and only turns off preview in its EPG part.
     */
    override fun createDefaultConfig(): CatalogConfig {
        val config = super.createDefaultConfig()
        return config.copy(epgConfig = config.epgConfig.copyWith(isPreviewEnabled = false))
    }

    companion object{
        fun newInstance(liveId: Int): Fragment{
            val fragment: Fragment = LivePlaybackFragment()
            val bundle = Bundle()
            bundle.putString("label", "live")
            bundle.putInt("liveId", liveId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
