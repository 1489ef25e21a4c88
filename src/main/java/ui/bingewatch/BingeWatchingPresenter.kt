/*
 * Shows BingeWatchingItemUiModel tiles in an image-and-text layout for a Leanback row and sends
 * clicks to the callback given at construction. createBinding inflates the layout, and
 * initViewHolder clears any click listener before the base setup runs. bindViewHolder then loads
 * the thumbnail, sets the item on the binding and adds a click listener that captures that model.
 */
package ui.bingewatch

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ImageTextBinding
import app.transform.RoundedCornersTransformation
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder
import pl.draribex.mobile.tv.utils.binding.LoadingStyle
import pl.draribex.mobile.tv.utils.binding.loadImageOfType

class BingeWatchingPresenter(
    private val onItemClickListener: (BingeWatchingItemUiModel) -> Unit,
) : BaseLeanbackPresenter() {

    /**
     * Built once per presenter, so every bind reuses the same rounded-corner transformation list.
     */
    private val transformations = listOf(RoundedCornersTransformation(10f))

    override fun initViewHolder(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as ImageTextBinding).root.setOnClickListener(null)
        super.initViewHolder(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): ImageTextBinding {
        return ImageTextBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
    }

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, model: Any?) {
        // The cast allows null, so a null model still binds, passing a null URI to the image
        // loader, and its clicks do nothing.
        val item = model as BingeWatchingItemUiModel?
        val binding = viewHolder.binding as ImageTextBinding
        val image = binding.imageView
        image.loadImageOfType(item?.thumbUri, 500, LoadingStyle.NONE, transformations = transformations)
        binding.setItem(item)
        // The listener is replaced on every bind, so a click reports the model bound most recently
        // to this holder.
        binding.root.setOnClickListener {
            if (item != null) {
                onItemClickListener.invoke(item)
            }
        }
    }

    companion object
}
