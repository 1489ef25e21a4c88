/*
 * Inflates a layout that holds a header text and a RecyclerView into this LinearLayout and exposes
 * both children, plus a helper that sets the header's text color.
 */
package com.ixdador.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources.R

class HeaderRecyclerViewWrapper(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val recyclerView: RecyclerView
    val header: TextView

    init {
        View.inflate(getContext(), R.layout.header_recycler_view_wrapper, this)

        header = findViewById(R.id.header)
        recyclerView = findViewById(R.id.headerRecyclerView)
    }

    internal fun setHeaderColor(color: Int) {
        header.setTextColor(color)
    }

}
