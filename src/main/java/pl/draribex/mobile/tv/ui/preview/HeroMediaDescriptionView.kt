/*
 * Fills a hero description panel from a catalog item. It shows a title as an image when the item
 * has a usable title image URI and as text otherwise, plus a lead line, metadata views and a
 * channel logo. The init block inflates the layout into this view and looks up each child once.
 * Every later method works through those nullable references and skips any child the layout lacks.
 * setItem is the main entry: for a DvbProgrammeItem with a linked item it shows the linked item's
 * text, then runs title image, title, metadata and lead in that order. clear, clearDescription and
 * setMetaVisible reset or toggle overlapping sets of the children.
 */
package pl.draribex.mobile.tv.ui.preview

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.cardview.MediaDescriptionView
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.parseHtml
import app.catalog.util.buildResizedUrl
import app.catalog.util.isActivityFinishedOrDestroyed
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.ResourceIds2
import app.preview.DvbProgrammeItem
import app.preview.KeshetProgrammeItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import pl.draribex.mobile.tv.ui.hero.HeroChannelLogo
import pl.draribex.mobile.tv.ui.hero.HeroMetaDataView
import pl.draribex.mobile.tv.ui.hero.PreviewMetaDataView
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.CatalogIds

/**
 * View responsible for showing media title, description and metadata based on displayed item.
 * Implements PreviewView.
 */
class HeroMediaDescriptionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MediaDescriptionView {

    // ------------------------------------------------------------------------
    // Child Views
    // ------------------------------------------------------------------------
    var movieTitleTextView: TextView? = null
    /**
     * Made visible when a title image load starts, and hidden again by showFallbackText.
     */
    var movieTitleImageView: AppCompatImageView? = null
    var movieLeadTextView: TextView? = null
    var previewMetaData: HeroMetaDataView? = null
    /**
     * Unlike the other children, this one always receives the item as passed to setItem, never its
     * linked item.
     */
    var previewMetaDataPresenter: PreviewMetaDataView? = null
    var metaDataLayout: LinearLayoutCompat? = null
    /**
     * Filled only by setupHeroChannelLogo and emptied only by clearChannelLogo.
     */
    var keshetPreviewChannelLogo: HeroChannelLogo? = null

    private var separator: String = " | "

    // ------------------------------------------------------------------------
    // Initialization Block
    // ------------------------------------------------------------------------
    init {
        // Inflating with this view as root attaches the layout's children directly to this
        // ConstraintLayout and returns this view, so the lookups below search those children.
        val inflateView = LayoutInflater.from(context).inflate(LayoutIds.heroMediaDescriptionView, this)
        bindChildViews(inflateView)
    }


    /**
     * An id missing from the layout leaves its field null, and every caller uses safe calls, so
     * that child is simply skipped.
     */
    private fun bindChildViews(view: View) {
        movieTitleTextView = view.findViewById(CatalogIds.movieTitle)
        movieTitleImageView = view.findViewById(CatalogIds.movieTitleImage)
        movieLeadTextView = view.findViewById(CatalogIds.movieLead)
        previewMetaData = view.findViewById(ResourceIds.heroMetaData)
        previewMetaDataPresenter = view.findViewById(ResourceIds.previewMetaData)
        metaDataLayout = view.findViewById(ResourceIds.metaDataLayout)
        keshetPreviewChannelLogo = view.findViewById(ResourceIds.channelLogo)
    }

    private fun loadImage(imageLocation: Uri, titleAlternative: String?) {
        val imageView = movieTitleImageView ?: return
        // Aligns the title image to the reading edge: the end side for right-to-left layouts, the
        // start side otherwise.
        imageView.scaleType = if (FocusLayoutHelper.isRtl()) ImageView.ScaleType.FIT_END
        else ImageView.ScaleType.FIT_START
        imageView.visibility = View.VISIBLE
        val imageUrl = imageLocation.buildResizedUrl(imageView, 500)
        // Glide rejects requests tied to a finished or destroyed activity, so the load is dropped
        // here; the image view has already been made visible by this point.
        if (imageView.context.isActivityFinishedOrDestroyed()) return
        Glide.with(imageView.context)
            .load(imageUrl)
            .transition(
                DrawableTransitionOptions.with(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                )
            )
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide put the drawable on the view with the cross-fade set
                // above.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false

                // Returning true marks the failure as handled, so Glide skips the target's own
                // failure handling and the title falls back to text with the image view hidden.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    showFallbackText(titleAlternative)
                    return true
                }
            }).into(imageView)
    }

    /**
     * Runs both on the synchronous no-image path and from Glide's failure callback; a null title
     * leaves the text view empty.
     */
    private fun showFallbackText(titleAlternative: String?) {
        movieTitleTextView?.apply {
            setText(titleAlternative, TextView.BufferType.SPANNABLE)
            visibility = View.VISIBLE
        }
        movieTitleImageView?.visibility = View.GONE
    }

    /**
     * A null URI, or one whose path is empty or blank, takes the text branch. Otherwise the image
     * load starts and the text view turns INVISIBLE, keeping its layout space, until a failed load
     * makes it visible again.
     */
    private fun showImageOrText(imageLocation: Uri?, titleAlternative: String?) {
        if (!imageLocation?.path.isNullOrBlank()) {
            // The !! holds because a null URI gives a null path and fails the check above.
            loadImage(imageLocation!!, titleAlternative)
            movieTitleTextView?.visibility = View.INVISIBLE
        } else {
            showFallbackText(titleAlternative)
        }
    }

    private fun setLead(item: CatalogItemUiModel2) {
        // Only a KeshetProgrammeItem episode from a continue-watching section gets the season and
        // episode line; every other item shows its description parsed from HTML.
        if (item is KeshetProgrammeItem &&
            item.type == CatalogItemType.EPISODE &&
            item.getProgrammeInfo()?.isContinueWatchingSection == true
        ) {
            movieLeadTextView?.let {
                val constInSeason = I18nManager.getStringResource(
                    ResourceIds2.seasonLabel
                )
                val multiplyNumbers = item.getProgrammeInfo()?.numberOfSeasons
                val constInEpisod = I18nManager.getStringResource(
                    ResourceIds2.episodeLabel
                )
                val epsodeCount = item.getProgrammeInfo()?.numberOfEpisodes

                // Joins the localized season label, the numberOfSeasons value, the episode label
                // and the numberOfEpisodes value with single spaces.
                it.text = "$constInSeason $multiplyNumbers $constInEpisod $epsodeCount"

            }
        } else {
            movieLeadTextView?.setText(
                item.description.parseHtml(),
                TextView.BufferType.SPANNABLE
            )
        }
    }

    private fun setMetaDataOrCustomLabel(item: CatalogItemUiModel2) {
        previewMetaData?.setupCustomLabelOrMetadata(item)
    }

    /**
     * For a KeshetProgrammeItem with programme info, the serial title wins and the item title is
     * used only when it is null. setItem calls this after showImageOrText, so this text replaces
     * the one set on the synchronous fallback path.
     */
    private fun setTitle(item: CatalogItemUiModel2) {
        val title = if (item is KeshetProgrammeItem) {
            val episode = item.getProgrammeInfo()
            if (episode != null) {
                episode.serialTitle ?: item.title
            } else {
                item.title
            }
        } else {
            item.title
        }
        movieTitleTextView?.setText(title, TextView.BufferType.SPANNABLE)
    }

    private fun setWatchedLead() {
        movieLeadTextView?.text = ""
    }

    private fun setupLiveAndProgramView(p: CatalogItemUiModel2) {
        previewMetaDataPresenter?.setupPreviewMetaDataView(p)
    }

    // ------------------------------------------------------------------------
    // Public Methods / API
    // ------------------------------------------------------------------------
    fun clearChannelLogo() {
        keshetPreviewChannelLogo?.clear()
    }

    /**
     * Resets the lead and both metadata views and hides the metadata layout. Title, title image
     * and channel logo are left as they are, and the layout comes back only through
     * setMetaVisible(true).
     */
    fun clearDescription() {
        previewMetaData?.clearMetaData()
        movieLeadTextView?.text = ""
        previewMetaDataPresenter?.resetViews()

        metaDataLayout?.visibility = GONE
    }

    /**
     * One flag drives all four description children, so they are always shown or hidden together.
     */
    fun setMetaVisible(visibleMetaData: Boolean) {
        previewMetaData?.visibility = if (visibleMetaData) VISIBLE else GONE
        movieLeadTextView?.visibility = if (visibleMetaData) VISIBLE else GONE
        previewMetaDataPresenter?.visibility = if (visibleMetaData) VISIBLE else GONE
        metaDataLayout?.visibility = if (visibleMetaData) VISIBLE else GONE
    }

    // ------------------------------------------------------------------------
    // PreviewView Implementation
    // ------------------------------------------------------------------------

    /**
     * Clears all description fields and hides meta data.
     */
    override fun clear() {
        // Unlike clearDescription, this also empties the title, but it leaves
        // previewMetaDataPresenter and metaDataLayout untouched.
        movieTitleTextView?.text = ""
        previewMetaData?.clearMetaData()
        previewMetaData?.visibility = GONE
        movieLeadTextView?.text = ""
    }

    /**
     * Sets all field values (text, image, meta) according to the provided CatalogItemUiModel2.
     */
    override fun setItem(item: CatalogItemUiModel2) {
        // Example: a DvbProgrammeItem whose linked item is a movie shows the movie's image, title,
        // metadata and lead. The call result is checked again below because a function result
        // can't be smart-cast.
        var displayedItem = item
        if (item is DvbProgrammeItem && item.getLinkedItem() != null) {
            val updatedItem = item.getLinkedItem()
            if (updatedItem != null) {
                displayedItem = updatedItem
            }
        }
        showImageOrText(displayedItem.titleImageUri, displayedItem.title)
        setTitle(displayedItem)
        setMetaDataOrCustomLabel(displayedItem)
        setLead(displayedItem)
        // Receives the item as passed in, not displayedItem.
        setupLiveAndProgramView(item)
    }

    // ------------------------------------------------------------------------
    // Channel Logo / Preview Related Setup
    // ------------------------------------------------------------------------

    fun setupHeroChannelLogo(item: CatalogItemUiModel2) {
        // Only DvbProgrammeItem and KeshetProgrammeItem carry programme info; for any other item,
        // or for null info, the logo view keeps what it showed before.
        val episode = when (item) {
            is DvbProgrammeItem -> item.getProgrammeInfo()
            is KeshetProgrammeItem -> (item as KeshetProgrammeItem).getProgrammeInfo()
            else -> null
        }
        episode?.let {
            keshetPreviewChannelLogo?.let { view ->
                val channelLogoA = (it.channelLogo ?: it.logo1x1)
                val channelLogo = (it.channelCover ?: it.logo3x4)
                view.setImageUrls(
                    channelLogoA,
                    channelLogo
                )
            }
        }
    }

    companion object
}
