/*
 * Opens a catalog details screen. start packs the product id, last watched episode, preview params
 * and recommendations flag into Intent extras. onCreate reads them back through the getters below
 * to build a DetailsCatalogFragment in the fragment container. The keys used in start and in the
 * getters must stay identical.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.cardview.VideoPreviewParams
import app.ids.LayoutIds
import app.ids.ResourceIds

class DetailsCatalogActivity : FragmentActivity() {

    override fun onBackPressed() {
        // Back presses do nothing while an activity transition is running.
        if (isActivityTransitionRunning) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityDetailsCatalog)
        // Runs on every creation, recreation included, so a restored fragment is swapped for a
        // fresh one built from the intent.
        supportFragmentManager
            .beginTransaction()
            .replace(
                ResourceIds.fragmentContainer,
                DetailsCatalogFragment.newInstance(
                    productId,
                    lastWatchedEpisodeId,
                    videoPreviewParams,
                    showRecommendations
                ),
                DetailsCatalogFragment.TAG
            )
            .commit()
    }

    companion object {
        fun start(
            context: Context,
            productId: Int,
            lastWatchedEpisodeId: Int?,
            videoPreviewParams: VideoPreviewParams? = null,
            showRecommendations: Boolean = true,
        ) {
            Intent(context, DetailsCatalogActivity::class.java)
                .putExtra("PRODUCT_ID", productId)
                .putExtra("LAST_WATCHED_EPISODE_ID", lastWatchedEpisodeId)
                .putExtra("VIDEO_PREVIEW_PARAMS", videoPreviewParams)
                .putExtra("SHOW_RECOMMENDATIONS", showRecommendations)
                .also { context.startActivity(it) }
        }
    }

    private val productId: Int
        get() = intent.extras!!.getInt("PRODUCT_ID")

    private val lastWatchedEpisodeId: Int?
        get() = intent.extras?.getInt("LAST_WATCHED_EPISODE_ID")

    private val videoPreviewParams: VideoPreviewParams?
        get() = intent.extras?.get("VIDEO_PREVIEW_PARAMS") as? VideoPreviewParams

    private val showRecommendations: Boolean
        get() = intent.extras!!.getBoolean("SHOW_RECOMMENDATIONS")
}
