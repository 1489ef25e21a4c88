/*
 * Hosts a collection screen: start() launches it with the collection id as an Intent extra, and
 * onCreate reads that extra back through the delegate and puts a CollectionFragment for it into
 * the preview container.
 */
package pl.draribex.mobile.tv.ui.gui.details.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ids.LayoutIds
import app.ids.ResourceIds

class CollectionActivity : FragmentActivity() {

    /**
     * Read from the Intent on each access, so it needs the extra put there by start().
     */
    private val collectionId by createArgument<Int>(COLLECTION_ID_EXTRA)

    companion object {
        fun start(context: Context, id: Int) =
            context.startActivity(Intent(context, CollectionActivity::class.java).putExtra(COLLECTION_ID_EXTRA, id))

        private val COLLECTION_ID_EXTRA = "COLLECTION_ID_EXTRA"
    }

    private fun showCollection(collectionId: Int) {
        val collectionFragment = CollectionFragment.newInstance(collectionId)
        supportFragmentManager
            .beginTransaction()
            .replace(ResourceIds.preview_fragment, collectionFragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_collection)
        showCollection(collectionId)
    }
}
