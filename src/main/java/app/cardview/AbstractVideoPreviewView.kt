/*
 * A FrameLayout base class that shows one catalog item as a description panel beside a video
 * preview, leaving the layout, view setup and video binding to subclasses. The base constructor
 * creates the player around the shared preview view, then inflates layoutId, then runs bindViews,
 * then setupViews. lastItem records the item on screen. updateItem, showItem, reset and
 * previewParamsFor all read it to decide whether to redraw, stop playback or hand out playback
 * params.
 */
package app.cardview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PreviewType
import app.di5.Dependencies
import pl.galverex.androidtv.catalog.ResourceIds
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewController
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewPlayer
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewSource
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

abstract class AbstractVideoPreviewView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PreviewView
{
	var mediaDescriptionView: MediaDescriptionView? = null
	var mediaDescriptionViewContainer: FrameLayout? = null
	var videoPreviewViewContainer: FrameLayout? = null

	val videoPreviewController: VideoPreviewPlayer
	// Holds the item currently shown. updateItem and previewParamsFor match against its id, and it
	// is null after reset.
	var lastItem: CatalogItemUiModel2? = null
	// Created once per view. attachVideoPreviewView adds this same instance, so that instance is
	// what the player draws into.
	private val videoPreviewView: VideoPreviewController = Dependencies.getCatalogPreviewProvider().createVideoPreviewController(context)
	private val defaultDescriptionView: MediaDescriptionView = Dependencies.getCatalogPreviewProvider().createMediaDescriptionView(context)

	abstract val layoutId: Int

	private val lock = ReentrantReadWriteLock()

	init
	{
		// This runs after the field initializers because the player wraps videoPreviewView.
		// initViews comes last so bindViews can attach the already created views.
		videoPreviewController = Dependencies.getCatalogPreviewProvider().run { createVideoPreviewManager(videoPreviewView, createVideoSessionService(), getVideoPreviewConfig()) }
		initViews()
	}

	private fun attachDescriptionView(container: FrameLayout): MediaDescriptionView
	{
		container.addView(defaultDescriptionView as ViewGroup)
		return defaultDescriptionView
	}

	private fun attachVideoPreviewView(container: FrameLayout): VideoPreviewController
	{
		container.addView(videoPreviewView as ViewGroup)
		return videoPreviewView
	}

	private fun initViews()
	{
		// layoutId is read during base construction, so a subclass must be able to supply it
		// before its own initializers run.
		View.inflate(context, layoutId, this)
		bindViews()
		setupViews()
	}

	override fun reset()
	{
		lastItem = null
		mediaDescriptionView?.clear()
		videoPreviewController.stopVideoPlayback(false)
	}

	override fun setMuted(isMuted: Boolean)
	{
		videoPreviewController.setMuted(isMuted)
	}

	override fun showItem(catalogItemUiModel: CatalogItemUiModel2, withVideo: Boolean, skipToPositionMedia: Long?, showCaptionsIfAvailable: Boolean, animateFirstImageShown: Boolean)
	{
		// Playback of the previous item is stopped before the new video is bound, and the
		// description is filled only after that.
		prepareViews()
		lastItem = catalogItemUiModel
		videoPreviewController.stopVideoPlayback(false)
		bindVideoView(catalogItemUiModel, withVideo, skipToPositionMedia)
		mediaDescriptionView?.setItem(catalogItemUiModel)
	}

	abstract override fun prepareViews()

	@Synchronized
	override fun updateItem(catalogItemUiModel: CatalogItemUiModel2?, isPlaying: Boolean, skipToPositionMedia: Long?)
	{
		// Only shows the item again when it differs from the one already shown
		lock.write {
			// With lastItem id 5, an incoming id 5 does nothing, an id 7 calls showItem, and null
			// clears the view and stops playback.
			when
			{
				catalogItemUiModel === null -> {
					lastItem = null
					reset()
				}
				lastItem?.id != catalogItemUiModel.id -> showItem(catalogItemUiModel, isPlaying, skipToPositionMedia)
				else -> Unit
			}
		}
	}

	// If lastItem is null, lastItem?.id is null and can never equal the Int, so the result is
	// null.
	override fun previewParamsFor(itemId: Int) = when (itemId)
	{
		lastItem?.id -> videoPreviewController.videoPreviewParams
		else -> null
	}

	abstract fun bindVideoView(catalogItemUiModel: CatalogItemUiModel2, isPlaying: Boolean, skipToPositionMedia: Long? = null)

	open fun bindViews()
	{
		mediaDescriptionViewContainer = findViewById(ResourceIds.mediaDescriptionContainer)
		// The !! throws if the inflated layout lacks either container id.
		mediaDescriptionView = attachDescriptionView(mediaDescriptionViewContainer!!)
		videoPreviewViewContainer = findViewById(ResourceIds.videoPreviewContainer)
		attachVideoPreviewView(videoPreviewViewContainer!!)
	}

	override fun onDetachedFromWindow()
	{
		// The player is unmuted on detach, before the framework's own detach handling runs.
		setMuted(false)
		super.onDetachedFromWindow()
	}

	abstract fun setupViews()

	open fun setImage(catalogItemUiModel: CatalogItemUiModel2)
	{
		// The image comes from the preview URI or the 16:9 cover, and live items are flagged to
		// the player.
		videoPreviewController.setImage(resolveImageUri(catalogItemUiModel.imageUiModel.previewImageUri, catalogItemUiModel.imageUiModel.imageCover16x9),
				catalogItemUiModel.type == CatalogItemType.OTT_LIVE)
	}

	// This sets lastItem without touching the player, so a later updateItem with the same id will
	// not call showItem.
	fun setupDataWithoutPlayer(catalogItem: CatalogItemUiModel2)
	{
		lastItem = catalogItem
		mediaDescriptionView?.setItem(catalogItem)
	}

	open fun bindPreviewSource(catalogItem: CatalogItemUiModel2, skipToPositionMedia: Long?)
	{
		when (catalogItem.previewType)
		{
			// A TRAILER item without a trailer and any other preview type yield null, and a null
			// source skips playVideo.
			PreviewType.TRAILER -> if (catalogItem.hasTrailer) VideoPreviewSource.IdSource(catalogItem.id) else null
			PreviewType.MAIN_VIDEO -> VideoPreviewSource.ItemSource(catalogItem.id, catalogItem.type)
			else -> null
		}?.run { videoPreviewController.playVideo(this, skipToPositionMedia) }
	}

	// Falls back to the URL when the URI has no usable path
	fun resolveImageUri(image16x9Uri: Uri, image16x9Url: String?): Uri? =
			when
			{
				// A URI with path "/a.jpg" is returned as is. An empty path with a non-blank URL
				// string is parsed instead, and a blank URL gives null.
				image16x9Uri.path.isNullOrBlank().not() -> image16x9Uri
				image16x9Url.isNullOrBlank() -> null
				else -> Uri.parse(image16x9Url)
			}
}
