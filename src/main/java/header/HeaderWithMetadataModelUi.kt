package header

import androidx.leanback.widget.f_2

data class HeaderWithMetadataModelUi(
    val title: String,
    val metadata: String
) {

    companion object {
        val diffCallback: f_2 =
            object : f_2() {
                override fun a(
                    oldItem: Any,
                    newItem: Any
                ): Boolean {
                    // Identity is full data-class equality, so any change in title or metadata
                    // counts as a different item.
                    return itemsMatch(oldItem as HeaderWithMetadataModelUi, newItem as HeaderWithMetadataModelUi)
                }

                override fun b(
                    oldItem: Any,
                    newItem: Any
                ): Boolean {
                    // Only the title is compared, so a metadata-only change between equal items is
                    // not seen as a content change.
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
