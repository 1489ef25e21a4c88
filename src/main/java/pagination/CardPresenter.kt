/*
 * A Leanback presenter that creates shimmer placeholder cards and can size each card from an
 * aspect-ratio spec stored as the hosting grid's tag. The untyped bindItem casts the item to
 * LoaderItem and passes it to the typed overload, whose body is empty.
 */
package pagination

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.catalog.card.AspectRatioCardPresenter
import app.binding2.ShimmerBinding
import app.catalog.models.LoaderItem
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackViewHolder
import pl.galverex.androidtv.catalog.presenter.BasePresenter
import timber.log.Timber

class CardPresenter(var listener: ItemSelectionListener? = null) : BasePresenter() {

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // A null item passes through. A non-null item that is not a LoaderItem throws
        // ClassCastException.
        bindItem(viewHolder, item as LoaderItem?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        super.unbindItem(viewHolder);

    }

    open fun bindItem(viewHolder: DataBoundLeanbackViewHolder ,item: LoaderItem?){

    }

    override fun createBinding(parent: ViewGroup?): ShimmerBinding {
        val binding = ShimmerBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        // The spec is read only when the parent is a BaseGridView. A missing tag, or a tag of
        // another type, gives null through the safe cast, and the layout keeps its XML sizing.
        if (parent is androidx.leanback.widget.BaseGridView) {
            val aspectRatioSpec = parent.tag as? AspectRatioCardPresenter.AspectRatioSpec
            if (aspectRatioSpec != null) {
                Timber.d(aspectRatioSpec.toString())
                val view = binding.content
                var lp = view.layoutParams as ConstraintLayout.LayoutParams
                // Only a WidthSpec fixes the width. Other specs keep the XML width and set only
                // the ratio.
                if (aspectRatioSpec is AspectRatioCardPresenter.AspectRatioSpec.WidthSpec) {
                    lp.width = aspectRatioSpec.value
                }
                // The leading "H" makes the height follow the width. For example, a width of 320
                // with a 16:9 ratio gives a height of 180.
                lp.dimensionRatio = "H, ${aspectRatioSpec.aspectRatio.ratioWidth}:${aspectRatioSpec.aspectRatio.ratioHeight}"
                view.layoutParams = lp
            }
        }
        return binding
    }
}
