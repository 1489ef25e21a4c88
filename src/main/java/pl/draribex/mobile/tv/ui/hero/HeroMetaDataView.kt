/*
 * Shows either one custom label or a horizontal row of short metadata strings for a catalog item,
 * inside an inflated ListItemBinding. setupCustomLabelOrMetadata gets preview data from the item's
 * concrete type and then switches between the title text and the RecyclerView fed by
 * MetaDataAdapter. clearMetaData hides all of it. The layout manager and adapter are attached once
 * in init, so later calls only replace the adapter's items.
 */
package pl.draribex.mobile.tv.ui.hero

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.models.CatalogItemUiModel2
import app.databinding.ListItemBinding
import ui.channels.ChannelProgram
import app.preview.DvbProgrammeItem
import app.preview.KeshetProgrammeItem
import app.preview.PreviewCustomData
import app.preview.TimedLiveItem
import app.metadata.MetaDataAdapter

class HeroMetaDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ListItemBinding
    private val metaDataAdapter: MetaDataAdapter

    init {
        binding = ListItemBinding.inflate(LayoutInflater.from(context), this)
        metaDataAdapter = MetaDataAdapter()
        setupRecyclerView()
    }

    /**
     * Only three item types carry preview data. ChannelProgram and every other type give null,
     * which makes the caller clear the view.
     */
    private fun extractPreviewData(item: CatalogItemUiModel2): PreviewCustomData? {
        return when (item) {
            is KeshetProgrammeItem -> item.getProgrammeInfo()
            is TimedLiveItem -> item.customData2
            is DvbProgrammeItem -> item.getProgrammeInfo()
            is ChannelProgram -> null
            else -> null
        }
    }

    /**
     * Example: genres [Drama, Crime], tags ["", Live, HD, 4K] and categories [Kids] give [Drama,
     * Live, HD, Kids]. That is the first genre, then at most two non-empty tags, then at most two
     * non-empty categories. The genre is not checked for emptiness.
     */
    private fun buildMetaDataLines(previewData: PreviewCustomData): List<String> {
        val genreText = previewData.genres.firstOrNull()
        val firstTwoTags = previewData.tags.filter { it.isNotEmpty() }.take(2)
        val firstTwoTitleTags = previewData.additionalCategories.filter { it.isNotEmpty() }.take(2)

        return buildList {
            genreText?.let { add(it) }
            addAll(firstTwoTags)
            addAll(firstTwoTitleTags)
        }
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.list.adapter = metaDataAdapter
    }

    /**
     * An empty list hides the whole view without clearing the adapter, so the old items stay there
     * until the next non-empty list arrives.
     */
    private fun setupMetaData(metaDataLines: List<String>) {
        if (metaDataLines.isNotEmpty()) {
            metaDataAdapter.setItems(metaDataLines)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    fun clearMetaData() {
        setupMetaData(emptyList())
        binding.list.visibility = View.GONE
        binding.title.text = ""
        binding.title.visibility = View.GONE
    }

    fun setupCustomLabelOrMetadata(item: CatalogItemUiModel2) {
        with(extractPreviewData(item)) customLabel@{
            if (this == null) {
                clearMetaData()
                return
            }
            // A non-empty customLabel takes precedence over the metadata row. On the metadata path
            // the whole view stays hidden when every list is empty, even though the list itself is
            // marked visible.
            if (this.customLabel.isNullOrEmpty()) {
                setupMetaData(buildMetaDataLines(this))
                binding.list.visibility = View.VISIBLE
                binding.title.visibility = View.GONE
            } else {
                binding.title.text = this.customLabel
                visibility = View.VISIBLE
                binding.title.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
            }
        }
    }
}
