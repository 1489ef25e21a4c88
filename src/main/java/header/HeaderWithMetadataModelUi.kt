package header

import androidx.leanback.widget.DiffCallback

data class HeaderWithMetadataModelUi(
    val title: String,
    val metadata: String
) {

    companion object {
        val diffCallback: DiffCallback<Any> =
            object : DiffCallback<Any>() {
                override fun areContentsTheSame(
                    oldItem: Any,
                    newItem: Any
                ): Boolean {
                    // Contents are the same only under full data-class equality, so any change in
                    // title or metadata counts as a content change.
                    return itemsMatch(oldItem as HeaderWithMetadataModelUi, newItem as HeaderWithMetadataModelUi)
                }

                override fun areItemsTheSame(
                    oldItem: Any,
                    newItem: Any
                ): Boolean {
                    // Identity compares only the title, so a metadata-only change keeps the same
                    // item and shows up as a content change.
                    return contentsMatch(oldItem as HeaderWithMetadataModelUi, newItem as HeaderWithMetadataModelUi)
                }

                fun itemsMatch(
                    oldItem: HeaderWithMetadataModelUi,
                    newItem: HeaderWithMetadataModelUi
                ) = oldItem == newItem

                fun contentsMatch(
                    oldItem: HeaderWithMetadataModelUi,
                    newItem: HeaderWithMetadataModelUi
                ) = oldItem.title == newItem.title
            }
    }
}
