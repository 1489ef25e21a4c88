/*
 * Hosts the bundles screen: start() puts an optional BundlesListConfig into the launching intent,
 * and onCreate reads it back and hands it to a new BundlesFragment placed in the bundles
 * container.
 */
package pl.draribex.mobile.tv.ui.gui.bundles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ids.LayoutIds
import app.ids.ResourceIds

class BundlesActivity : FragmentActivity() {

    private fun getBundlesAvailable(): BundlesListConfig? = intent.extras?.getParcelable<BundlesListConfig>("BUNDLES_AVAILABLE")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityBundles)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = BundlesFragment.newInstance(getBundlesAvailable())
            supportFragmentManager.beginTransaction()
                .add(ResourceIds.bundlesContainer, fragment)
                .commit()
        }
    }

    companion object {

        fun start(context: Context, bundlesListConfig: BundlesListConfig?) {
            val i = Intent(context, BundlesActivity::class.java)
            i.putExtra("BUNDLES_AVAILABLE", bundlesListConfig)
            context.startActivity(i)
        }
    }
}
