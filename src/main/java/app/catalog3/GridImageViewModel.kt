/*
 * A text grid entry that also carries a logo image string; keying and layout come from
 * GridTextViewModel.
 */
package app.catalog3

import androidx.leanback.widget.ArrayObjectAdapter

open class GridImageViewModel(
    val logoImage: String,
    itemId: Int, featured: Boolean,
    title: String?,
    span: Int,
    startIndex: Int, endIndex: Int, rowIndex: Int, adapter: ArrayObjectAdapter,
) :
    GridTextViewModel(itemId, featured, title, span, startIndex, endIndex, rowIndex, adapter)
