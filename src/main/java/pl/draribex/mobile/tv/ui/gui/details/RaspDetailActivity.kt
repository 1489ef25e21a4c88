/*
 * Shows a product's details screen: the intent's ID and preview parameters build the view model, a
 * background fragment fills the details container, and an inline preview plays behind it.
 * Observers in observeViewModel turn view model and navigation events into fragment transactions
 * and preview changes. The preview is muted on pause, stop, destroy and back, and is rebuilt from
 * the current product on resume. Results of activities launched through resultLauncher can clear
 * all fragments and reload the details for another serial or item.
 */
package pl.draribex.mobile.tv.ui.gui.details

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.model.episode.Episode
import app.model.episode.Vod
import app.catalog.Product
import app.catalog.Product.ProductType
import app.catalog.models.CatalogItemType
import app.cardview.VideoPreviewParams
import app.databinding.DetailsBaseBinding
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalButton
import dialog.DialogResultListener
import app.ids.AgeRatingResources
import ids.AnimationResources
import app.ids.ButtonResources
import app.ids.LayoutIds
import app.ids.ResourceIds
import logging.Logger
import app.model.episode.MediaItem
import app.ott.OttLive
import app.playback.model.PlayerAction
import pl.draribex.mobile.tv.billing.BillingManager
import pl.draribex.mobile.tv.ui.BaseActivity
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinDialogLauncher
import pl.draribex.mobile.tv.ui.gui.sections.toContentType
import pl.draribex.mobile.tv.utils.RtlHelper

class RaspDetailActivity : BaseActivity() {

    private lateinit var detailsViewModel: ProductDetailsViewModel
    private lateinit var binding: DetailsBaseBinding
    private var billingHelper: BillingManager? = null
    /**
     * Holds the startTime of the VIDEO_PREVIEW_PARAMS extra, read once on first access; it is null
     * when the extra is absent.
     */
    private val productIdLazy = lazy {
        intent.getParcelableExtra<VideoPreviewParams>("VIDEO_PREVIEW_PARAMS")?.startTime
    }

    /**
     * Registered while the field is initialised, as the result API requires registration before
     * the activity starts; every result goes to handleActivityResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(it)
    }

    override fun getPlaybackState() = detailsViewModel.liveEvents

    /**
     * Supplies resultLauncher as the playbackLauncher, so results of launches made through it
     * reach handleActivityResult.
     */
    override val playbackLauncher get() = resultLauncher

    /**
     * Adds rather than replaces, so earlier fragments stay in the container unless fragmentToHide
     * is given; a null fragment does nothing.
     */
    private fun showFragment(fragment: Fragment?, fragmentToHide: Fragment? = null, addToBackStack: Boolean = false) {
        if (fragment == null) return


        val transaction = supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                AnimationResources.enterAnim,
                AnimationResources.exitAnim,
                AnimationResources.enterAnim,
                AnimationResources.exitAnim,
            )
            .add(ResourceIds.detailsContainer, fragment)

        fragmentToHide?.also { transaction.hide(it) }
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }


    override fun showErrorMessage(
        activity: FragmentActivity,
        exception: Throwable,
        cancelable: Boolean,
        mediaItem: MediaItem?,
        customButtons: List<ModalButton>,
        resultListener: DialogResultListener?,
    ) {
        // Passes true for cancelable whatever the caller asked for.
        super.showErrorMessage(activity, exception, true, mediaItem, customButtons, resultListener)
    }

    override fun onError(exception: Throwable) {
        // Finishes the activity for every error passed in.
        exception?.also { finish() }
    }

    /**
     * Ignores results that are not RESULT_OK or carry no data; a serial reload takes precedence
     * when both extras are present, and -123 is the fallback for missing values.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        val intent = result.data ?: return
        when {
            intent.hasExtra("RELOAD_SERIAL_ID") -> {
                clearBackStack()
                detailsViewModel.reloadDetailsAfterPlayback(intent.getIntExtra("RELOAD_SERIAL_ID", -123), shouldReloadSeason = true)
            }

            intent.hasExtra("RELOAD_ITEM_ID") -> {
                val itemId = intent.getIntExtra("RELOAD_ITEM_ID", -123)
                // Reloads only when the item differs from this screen's ID: opened with ID 7, a
                // result with RELOAD_ITEM_ID 7 changes nothing, while 9 clears the fragments and
                // reloads with 9.
                if (itemId != getIntent().getIntExtra("ID", -123)) {
                    clearBackStack()
                    detailsViewModel.reloadDetailsAfterPlayback(itemId, shouldReloadSeason = false)
                }
            }
        }
    }


    private fun hidePreview() {
        binding.previewContainer.stopPreview()
    }

    private fun startPreview(url: String, isStream: Boolean, allowed: Boolean) {
        binding.previewContainer.setPreviewSource(Uri.parse(url), isStream, allowed)
    }

    /**
     * Starts a preview only when the product resolves to a URL; a null product or an unmatched
     * type leaves the preview untouched.
     */
    private fun loadPreview(product: Product?, showBeforeVideo: Boolean? = null) {
        val url = product.resolveUrl()


        val contentType = product?.type?.toContentType()
        // Only OTT_LIVE content is played as a stream.
        val isStream = contentType == CatalogItemType.OTT_LIVE
        if (url != null) {
            // An explicit showBeforeVideo wins; otherwise a startTime of 0 or missing preview
            // params gives true, and a nonzero startTime such as 5000 gives false.
            val allowed = showBeforeVideo ?: (getProductIdParam()?.let { it == 0L }
                ?: true)
            startPreview(url, isStream = isStream, allowed = allowed)
        }
    }

    /**
     * Always pushed to the back stack, so Back pops the overlay before leaving the screen.
     */
    private fun showFragmentOverlay(fragment: Fragment?) {
        if (fragment == null) return
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                AnimationResources.popEnterAnim,
                AnimationResources.popExitAnim,
                AnimationResources.popEnterAnim,
                AnimationResources.popExitAnim,
            )
            .add(ResourceIds.overlayContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun togglePreview(show: Boolean) {
        if (show) {
            showPreview()
        } else {
            hidePreview()
        }
    }

    private fun resumePreview() {
        // Rebuilds the preview from the latest product with showBeforeVideo true, so it is allowed
        // whatever startTime was passed; nothing happens before the first product arrives.
        detailsViewModel.productItemLiveData.value?.also {
            loadPreview(it, showBeforeVideo = true)
        }

    }


    private fun observeViewModel() = with(detailsViewModel) {

        // Each emission adds another background fragment without hiding the previous one.
        playableLiveData.observe(this@RaspDetailActivity) {
            loadDetails(it)
        }

        this@RaspDetailActivity.navigationViewModel.fragmentData.observe(this@RaspDetailActivity) {
            showFragmentOverlay(fragment = it.fragment)
        }


        productItemLiveData.observe(this@RaspDetailActivity) {
            loadPreview(it)
        }

        (trailerLiveData.observe(this@RaspDetailActivity) {
            binding.previewContainer.startPreview(it.uri, it.startTime)
        })


        adultDetailsLiveData.observe(this@RaspDetailActivity) {
            if (it.isShowWarning) {
                PinDialogLauncher.show(
                    this@RaspDetailActivity,
                    it.id,
                    it.type,
                    it.isFinishActivityOnBack,
                    it.isPaid
                )
            }
        }

        reloadEvent.observe(this@RaspDetailActivity) {
            stopPreview()
        }

        playEvent.observe(this@RaspDetailActivity) {
            resumePreview()
        }


        // Only PreviousAction and NextAction change the preview; other actions are ignored.
        screenStateLiveData.observe(this@RaspDetailActivity) {
            if (it == PlayerAction.PreviousAction) {
                hidePreview()
            } else if (it == PlayerAction.NextAction) {
                showPreview()
            }
        }

        this@RaspDetailActivity.navigationViewModel.searchVisible.observe(this@RaspDetailActivity) {
            // When search becomes visible the focus view is shown and the preview resumed; hiding
            // search hides both.
            binding.focusView.visibility = if (it) View.VISIBLE else View.GONE
            togglePreview(it)
        }

    }

    override fun onBackPressed() {
        // With an empty back stack the screen is about to close, so the preview is muted;
        // otherwise an overlay is being popped and search is hidden first.
        if (supportFragmentManager.backStackEntryCount < 1) {
            stopPreview()
        } else {
            navigationViewModel.setSearchVisible(false)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.log("Show new detail screen")

        val productId = intent.getIntExtra("ID", -123)
        // The view model must exist before binding.setDetailsModel and observeViewModel, and the
        // binding before any observer runs, because both are lateinit.
        detailsViewModel = getViewModel {
            parametersOf(
                productId,
                intent.getParcelableExtra<VideoPreviewParams>("VIDEO_PREVIEW_PARAMS")
            )
        }
        binding = DataBindingUtil.setContentView(this, LayoutIds.videoDetailsActivity)
        binding.focusView.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                ButtonResources.backgroundColor,
                theme
            )
        )

        binding.setDetailsModel(detailsViewModel)
        observeViewModel()
        loadDetails(productId)
        billingHelper = BillingManager(this)

        // Picks the RTL or LTR drawable for the dim view from the current layout direction.
        binding.dimView.background = ContextCompat.getDrawable(
            this,
            if (RtlHelper.isRtl()) AgeRatingResources.rtlBackground else AgeRatingResources.ltrBackground
        )
    }

    private fun loadDetails(productId: Int) {
        showFragment(ScreenBackgroundItem.create(productId))
    }

    /**
     * Removes every attached fragment in its own transaction; commitAllowingStateLoss lets the
     * removal go through even after state has been saved.
     */
    private fun clearBackStack() {
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()

        }
    }

    override fun onDestroy() {
        // Preview is muted before the billing manager is closed and released.
        stopPreview()
        billingHelper?.close()
        billingHelper = null
        super.onDestroy()
    }

    override fun onStop() {
        stopPreview()
        super.onStop()
    }

    override fun onPause() {
        stopPreview()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the preview after every return to the foreground, undoing the muting done in
        // onPause.
        resumePreview()
    }


    private fun stopPreview() {
        // Only mutes the preview container; the preview source stays set.
        binding.previewContainer.setMuted()
    }


    /**
     * OttLive uses previewUrl, Vod and Episode use previewDataUrl, and any other product yields
     * null so no preview starts.
     */
    private fun Product?.resolveUrl() : String? = this?.run {
        when (this) {
            is OttLive -> previewUrl
            is Vod -> previewDataUrl
            is Episode -> previewDataUrl
            else -> null
        }
    }

    private fun getProductIdParam(): Long? {
        return productIdLazy.value
    }

    private fun showPreview() {
        resumePreview()
    }

    companion object Params {
        /**
         * Unless keepActivityStack is true, FLAG_ACTIVITY_CLEAR_TOP is set, so an instance of this
         * activity already in the task is brought forward and the activities above it are cleared.
         */
        fun start(ctx: Context, id: Int, previewParams: VideoPreviewParams? = null, keepActivityStack: Boolean = false) {
            val intent = Intent(ctx, RaspDetailActivity::class.java)
            intent.putExtra("ID", id)
            intent.putExtra("VIDEO_PREVIEW_PARAMS", previewParams)
            if (keepActivityStack.not()) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            ctx.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(
                    ctx.applicationContext,
                    AnimationResources.enterAnim,
                    AnimationResources.exitAnim
                ).toBundle()
            )

        }

        data class MediaItemData(
            val id: Int,
            val type: ProductType,
        )
    }

}
