/*
 * An abstract card view that inflates the layout a subclass chooses and finds its child views. It
 * adds a preview view from Dependencies into the preview container, then fills the card from a
 * CatalogItemUiModel2. updateItem is the locked entry point: a null item clears the card, an item
 * whose id equals lastItem's is skipped, and any other item goes to bindItem. bindItem sets the
 * preview image, the title image or text, the metadata line from formatMetadata, the lead text,
 * the chips and the channel image. lastItem is shared by updateItem, clear and getPreviewParams.
 */
package app.cardview

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView.ScaleType
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import app.catalog.models.CatalogBadge
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.SearchFilter
import app.catalog.content.TimedContentItem
import app.catalog.util.isActivityFinishedOrDestroyed
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.parseHtml
import app.catalog.util.ProgressDrawableFactory
import app.catalog.util.TextFormatter
import app.catalog.util.buildResizedUrl
import app.di5.Dependencies
import pl.draribex.mobile.res.AppResources
import content.CustomBadge
import ui.channels.ChannelProgram
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.chip.ChipGroup
import java.util.concurrent.locks.ReentrantReadWriteLock
import pl.galverex.androidtv.catalog.DrawableIds
import pl.galverex.androidtv.catalog.ResourceIds
import pl.galverex.androidtv.catalog.core.card.modifiers.media.createChipViews
import pl.galverex.androidtv.catalog.ui.ShimmerImageView
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewView
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor

abstract class MediaCardView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    var movieTitleTextView: TextView? = null
    var movieTitleImageView: AppCompatImageView? = null
    var movieMetaDataTextView: TextView? = null
    var movieLeadTextView: TextView? = null
    var chipGroup: ChipGroup? = null

    var videoPreviewViewContainer: FrameLayout? = null
    var videoPreviewView: VideoPreviewView? = null
    var channelImage: ShimmerImageView? = null

    /**
     * The item most recently bound. updateItem compares ids against it to skip rebinding, and
     * getPreviewParams uses it to answer only for the current item.
     */
    var lastItem: CatalogItemUiModel2? = null
    /**
     * Goes to TextFormatter between metadata parts. It is read on every formatMetadata call, so a
     * change takes effect on the next bind.
     */
    var separator = " | "
    private val updateLock = ReentrantReadWriteLock()

    /**
     * This is read from the base-class init block, before subclass property initializers run. An
     * override must return its id without depending on subclass fields, for example through a
     * getter that returns a constant.
     */
    abstract val layoutId: Int

    init {
        inflateLayout()
    }

    open fun formatMetadata(
        item: CatalogItemUiModel2
    ): String {
        val resources = AppResources.resources
        val metaData = item.metaData
        // The array order is the output order, and nulls stand for absent values that
        // filterNotNull drops below. For example, a plain item with no rating and no minYear
        // leaves three entries: year, countries and genres. The two timed branches differ only in
        // where the time range comes from. Both list all genres but a single country, and both
        // build the duration filter from minYear and the year filter from maxYear.
        val metadata: Array<SearchFilter?> =
            when (item) {
                is ChannelProgram ->
                    arrayOf(
                        SearchFilter.TimeRangeFilter(
                            item.dateFrom,
                            item.dateTo
                        ),
                        SearchFilter.GenresFilter(
                            metaData.genres,
                            useSingleGenre = false
                        ),
                        SearchFilter.CountriesFilter(
                            metaData.countries,
                            useSingleCountry = true
                        ),
                        metaData.minYear?.let { duration ->
                            SearchFilter.DurationFilter(duration.toInt())
                        },
                        metaData.maxYear?.let { year ->
                            SearchFilter.YearFilter(year.toInt())
                        }
                    )
                is TimedContentItem -> {
                    arrayOf(
                        SearchFilter.TimeRangeFilter(
                            item.getSinceTime(),
                            item.getTillTime()
                        ),
                        SearchFilter.GenresFilter(
                            metaData.genres,
                            false
                        ),
                        SearchFilter.CountriesFilter(
                            metaData.countries,
                            true
                        ),
                        metaData.minYear?.let { duration ->
                            SearchFilter.DurationFilter(duration.toInt())
                        },
                        metaData.maxYear?.let { year ->
                            SearchFilter.YearFilter(year.toInt())
                        }
                    )
                }
                else -> {
                    // Default order is rating, year, countries, duration, genres.
                    arrayOf(
                        item.rating?.let {
                            SearchFilter.RatingFilter(it.toInt())
                        },
                        metaData.maxYear?.let { year ->
                            SearchFilter.YearFilter(year.toInt())
                        },
                        SearchFilter.CountriesFilter(
                            metaData.countries,
                            true
                        ),
                        metaData.minYear?.let { duration ->
                            SearchFilter.DurationFilter(duration.toInt())
                        },
                        SearchFilter.GenresFilter(
                            metaData.genres,
                            useSingleGenre = true
                        )
                    )
                }
            }

        // bindItem parses the returned string with HtmlCompat.fromHtml, so the text built here is
        // treated as markup.
        val text = TextFormatter.formatItems(
            resources,
            metadata.filterNotNull().toTypedArray(),
            separator = separator
        )

        return text.toString()
    }

    /**
     * This runs from the constructor through inflateLayout. findViewById returns null for an id
     * the layout lacks, which leaves that field null. The one exception is the preview container:
     * the `!!` on it throws during construction if it is missing.
     */
    open fun bindViews() {
        movieTitleTextView = findViewById(ResourceIds.movieTitle)
        movieTitleImageView = findViewById(ResourceIds.movieTitleImage)
        movieMetaDataTextView = findViewById(ResourceIds.movieMetaData)
        movieLeadTextView = findViewById(ResourceIds.movieLead)
        chipGroup = findViewById(ResourceIds.chipGroup)
        videoPreviewViewContainer = findViewById(ResourceIds.videoPreviewContainer)
        videoPreviewView = addPreviewView(videoPreviewViewContainer!!)
        channelImage = findViewById(ResourceIds.channelImage)
    }

    /**
     * The cast requires the provider's view to be a ViewGroup, otherwise construction fails with
     * ClassCastException. The view is attached to the container before it is returned.
     */
    private fun addPreviewView(layout: FrameLayout): VideoPreviewView {
        val previewView = Dependencies.getCatalogPreviewProvider().createPreviewView(context)
        layout.addView(previewView as ViewGroup)
        return previewView
    }

    /**
     * Chooses the mirrored foreground drawable when the layout runs right to left. Within this
     * class it is only called once, at construction.
     */
    open fun updateForeground() {
        val foregroundResId: Int = if (FocusLayoutHelper.isRtl()) {
            DrawableIds.previewForegroundRtl
        } else {
            DrawableIds.previewForeground
        }
        videoPreviewViewContainer?.foreground = ContextCompat.getDrawable(
            context,
            foregroundResId
        )
    }

    /**
     * Passing this as the root attaches the inflated children to the card. That is why bindViews
     * must come after inflate, and updateForeground after bindViews, since it needs the container.
     */
    private fun inflateLayout() {
        inflate(context, layoutId, this)
        bindViews()
        updateForeground()
    }

    /**
     * A null uri has a null path, so reaching the else branch means uri is non-null. INVISIBLE
     * hides the text view while keeping its layout space, unlike the GONE that showTitle gives the
     * image.
     */
    open fun showImageOrTitle(uri: Uri?, title: String) {
        if (uri?.path.isNullOrBlank()) {
            showTitle(title)
        } else {
            loadMovieTitleImage(uri!!, title)

            movieTitleTextView?.visibility = View.INVISIBLE
        }
    }

    private fun loadMovieTitleImage(titleImageUri: Uri, title: String) {
        // Without an image view there is nothing to load into. In that case the title text keeps
        // whatever visibility it already had.
        val imageView = movieTitleImageView ?: return

        imageView.scaleType =
            if (FocusLayoutHelper.isRtl()) {
                ScaleType.FIT_END
            } else {
                ScaleType.FIT_START
            }

        imageView.visibility = View.VISIBLE
        // The requested size comes from the image view, with 500 passed as the minimum.
        val url = titleImageUri.buildResizedUrl(
            imageView,
            minimumSize = 500
        )

        // Glide.with throws for a destroyed activity, so the load is skipped instead.
        if (imageView.context.isActivityFinishedOrDestroyed()) return

        Glide.with(imageView.context)
            .load(url)
            .transition(
                DrawableTransitionOptions.with(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                )
            )
            .placeholder(ProgressDrawableFactory.createLoadingDrawable(imageView.context))
            .addListener(
                object : RequestListener<Drawable> {
                    // Returning false lets Glide put the drawable into the image view as usual.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    // On failure the card falls back to the text title. Returning true tells Glide
                    // the failure is handled, so it does not apply its own error handling to the
                    // target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        showTitle(title)
                        return true
                    }
                }
            )
            .into(imageView)
    }

    /**
     * GONE removes the title image from layout entirely, so the text takes its place.
     */
    protected fun showTitle(title: String) {
        movieTitleTextView?.let {
            it.text = title
            it.visibility = View.VISIBLE
        }

        movieTitleImageView?.visibility = View.GONE
    }

    /**
     * Clearing first stops chips from piling up when a recycled card is bound again. When
     * createChipViews returns null, the group stays empty.
     */
    open fun populateChips(badge: CustomBadge?, badges: List<CatalogBadge>?) {
        chipGroup?.let { group ->
            group.removeAllViews()
            group.context.createChipViews(badge, badges)?.forEach { chip ->
                group.addView(chip)
            }
        }
    }

    /**
     * The parameter shadows the channelImage field, which is why the field is reached through
     * this.
     */
    open fun updatePreviewImage(previewImageUri: Uri, channelImage: String) {
        this.channelImage?.visibility = previewVisibility(previewImageUri, channelImage)

        // The channel image is shown only when both the preview path and the channel image string
        // are non-blank. post queues the load on the view's message queue instead of running it
        // inline.
        if (previewVisibility(previewImageUri, channelImage) == View.VISIBLE) {
            this.channelImage?.post {
                this.channelImage?.loadImageFor(
                    uri = channelImage.toUri(),
                    scaleType = ScaleType.CENTER_CROP
                )
            }
        } else {
            // Clearing the drawable stops a reused card from still showing the previous item's
            // channel image.
            this.channelImage?.setImageDrawable(null)
        }
    }

    open fun clear() {
        // With lastItem null, the next updateItem binds whatever item arrives, even one with the
        // previous id.
        lastItem = null

        movieTitleTextView?.text = ""
        movieMetaDataTextView?.text = ""
        movieLeadTextView?.text = ""
        setPreviewActive(false)
        chipGroup?.removeAllViews()
    }

    open fun bindItem(
        item: CatalogItemUiModel2,
        isInteractive: Boolean,
        scroll: Long? = null,
        animated: Boolean = true,
        loadPreview: Boolean = true
    ) {
        // Recorded before any view work, so getPreviewParams and updateItem see the new item as
        // soon as binding starts.
        lastItem = item

        setPreviewActive(false)

        // A null rating counts as 0, so an item without a rating never reaches setPlaybackSpeed.
        if (isInteractive && item.hasTrailer && (item.rating ?: 0) >= 18) {
            videoPreviewView?.setPlaybackSpeed(item.id)
        }

        videoPreviewView?.setCustomData(item.customData)

        // resolvePreviewUri falls back to the channel image when the preview uri has no path. The
        // second argument tells the preview view whether the item is OTT_LIVE.
        if (loadPreview) {
            videoPreviewView?.setImage(
                resolvePreviewUri(
                    item.imageUiModel.previewImageUri,
                    item.imageUiModel.channelImage
                ),
                item.type == CatalogItemType.OTT_LIVE,
                animated
            )
        }
        showImageOrTitle(item.titleImageUri, item.title)

        // This is set in both branches of showImageOrTitle, so the text view holds the title even
        // while it is INVISIBLE.
        movieTitleTextView?.text = item.title

        movieMetaDataTextView?.text = HtmlCompat.fromHtml(
            formatMetadata(item),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        movieLeadTextView?.text = item.description.parseHtml()

        populateChips(item.tileBadge, item.productBadges)

        updatePreviewImage(item.imageUiModel.previewImageUri, item.imageUiModel.channelImage)
    }

    /**
     * For example, a preview uri with a blank path and a channel image of "  " gives null, while a
     * preview uri whose path is /a.jpg is returned unchanged.
     */
    private fun resolvePreviewUri(
        previewImageUri: Uri,
        channelImage: String?
    ) : Uri? {
        return when {
            previewImageUri.path.isNullOrBlank() -> {
                channelImage
                    ?.takeIf { it.isNotBlank() }
                    ?.let { url -> url.toUri() }
            }
            else -> previewImageUri
        }
    }

    /**
     * Unlike resolvePreviewUri, a blank preview path hides the channel image here even when a
     * channel image string exists. VISIBLE needs both values to be non-blank.
     */
    private fun previewVisibility(
        previewImageUri: Uri,
        channelImage: String?
    ) : Int {
        return when {
            previewImageUri.path.isNullOrBlank() -> View.GONE
            else -> {
                when {
                    channelImage.isNullOrBlank() -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }

    /**
     * ReentrantReadWriteLock cannot upgrade a read hold to a write lock, so a thread that held
     * read locks would block on writeLock forever. Those holds are released first and re-taken
     * before the write lock is released, which the lock permits as a downgrade. For example, with
     * readHoldCount 2 and writeHoldCount 0, the read lock is unlocked twice, the write lock is
     * taken and the item is bound, then the read lock is taken twice and the write lock is
     * released. A thread already holding the write lock simply re-enters it.
     */
    @Synchronized
    open fun updateItem(item: CatalogItemUiModel2?, isInteractive: Boolean, scroll: Long?) {
        var writeLocks = 0

        // Release the read holds of this thread before taking the write lock, restore them afterwards
        val readLock = updateLock.readLock()
        if (updateLock.writeHoldCount == 0) {
            writeLocks = updateLock.readHoldCount
        }
        for (i in 0 until writeLocks) {
            readLock.unlock()
        }

        val writeLock = updateLock.writeLock()
        writeLock.lock()

        try {
            if (item == null) {
                lastItem = null
                clear()
            } else {
                if (lastItem != null && lastItem?.id == item.id) {
                    // The early return still passes through finally, so the lock counts are
                    // restored.
                    return
                }

                bindItem(
                    item = item,
                    isInteractive = isInteractive,
                    scroll = scroll
                )
            }
        } finally {
            for (i in 0 until writeLocks) {
                readLock.lock()
            }

            writeLock.unlock()
        }
    }

    /**
     * Every call in this class passes false.
     */
    open fun setPreviewActive(active : Boolean) {
        videoPreviewView?.destroy(active)
    }

    /**
     * Returns null unless id matches the item currently bound.
     */
    open fun getPreviewParams(id: Int): VideoPreviewParams? {
        if (lastItem == null || id != lastItem!!.id) return null

        return videoPreviewView?.videoPreviewParams
    }

    override fun onDetachedFromWindow() {
        // The preview is reset before the view leaves the window.
        setPreviewActive(false)
        super.onDetachedFromWindow()
    }
}
