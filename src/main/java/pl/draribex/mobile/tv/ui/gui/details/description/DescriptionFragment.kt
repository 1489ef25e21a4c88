/*
 * Shows the product description screen using the view model it shares with its host. Once the view
 * exists, it reads the current product item and derives a poster URL, a formatted subtitle,
 * localized audio and subtitle languages, credits and the current programme's end date. It then
 * binds them to the layout and to the description bubble. Creating the view and destroying the
 * fragment each notify the view model.
 */
package pl.draribex.mobile.tv.ui.gui.details.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import catalog.MediaDescriptionItem
import common.DateFormats
import app.databinding.DescriptionBinding
import app.details.DescriptionMapper
import app.details.SubtitleFormatter
import app.model.episode.Programme2
import app.ids.ColorResources
import app.ids.LayoutIds
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ott.OttLive
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel
import pl.draribex.mobile.tv.utils.LocaleHelper
import pl.draribex.mobile.tv.utils.ProgrammeFinder
import pl.draribex.mobile.tv.utils.getPlatformDrawables
import pl.draribex.mobile.tv.utils.localizeValues
import theme.ThemeUtils

class DescriptionFragment : Fragment() {

    companion object {
        fun create(): DescriptionFragment {
            return DescriptionFragment()
        }
    }

    /**
     * Reports that the description is gone when the fragment itself is destroyed, not just its
     * view.
     */
    override fun onDestroy() {
        viewModel.emitNotAvailable()
        super.onDestroy()
    }

    /**
     * Shared through Koin with the host, so the product item set there is visible here.
     */
    private val viewModel: ProductDetailsViewModel by sharedViewModel()
    private var _binding: DescriptionBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val binding: DescriptionBinding
        get() = _binding!!

    private fun bindMetadata() {
        // A null item or one that is not a MediaDescriptionItem makes this cast throw.
        val item = viewModel.productItemLiveData.value as MediaDescriptionItem

        // Live channels take previewUrl and programmes take chainImageUri as the poster.
        val posterImageUrl = with(item) {
            when (this) {
                is OttLive -> previewUrl
                is Programme2 -> chainImageUri
                else -> mainCategoryName
            }
        }
        val title = item.title
        val backgroundImageUrl = item.imageArt16x9Uri
        val description = item.description
        val metadata = SubtitleFormatter.format(item)
        val audioLanguages = item.audioLanguages.localizeValues()
        // Each subtitle code becomes a display language name, keeping order and duplicates.
        val subtitles = item.subtitleLanguages.map { subtitle ->
            LocaleHelper.getDisplayLanguage(subtitle)
        }
        val actors = item.actors
        val director = item.directors
        val scriptwriters = item.screenWriters
        val producers = item.producers
        val composers = item.composers
        val tags = item.tags
        val dictionariesUi = DictionariesUiModel(
            audioLanguages,
            subtitles,
            actors,
            director,
            scriptwriters,
            producers,
            composers,
            tags
        )
        // The end date comes from the programme currently airing for this item, and null reaches
        // the formatter when none is found.
        val descriptionDetailsMetaData = DescriptionDetailsMetaData(
            title,
            posterImageUrl,
            backgroundImageUrl,
            description,
            metadata,
            dictionariesUi,
            DateFormats.formatIsoDate(ProgrammeFinder.findCurrentProgramme(item)?.till),
            item.platforms.getPlatformDrawables(requireContext())
        )
        // The bubble gets its own mapping of the item, separate from the details object bound
        // below.
        binding.bubble.setupBubbleData(DescriptionMapper.map(item))
        Logger.log("descriptionMetadata $descriptionDetailsMetaData")
        binding.setDescription(descriptionDetailsMetaData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Emitted on every view creation, so a recreated view reports the warning again.
        viewModel.emitAdultWarningShown()
        _binding = DataBindingUtil.inflate<DescriptionBinding>(
            inflater, LayoutIds.fragmentDescription, container, false
        ).apply {
            rootLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(root, ColorResources.descriptionBackground))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the view exists because bindMetadata writes into the binding and needs a
        // Context for the platform drawables.
        bindMetadata()
    }
}
