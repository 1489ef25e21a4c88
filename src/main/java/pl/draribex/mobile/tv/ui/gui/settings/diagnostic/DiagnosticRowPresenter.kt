/*
 * Fills an info-labels row from a DiagnosticEntry. The label shows the key followed by a colon and
 * the value text shows the value. In right-to-left layouts the container is aligned to the end.
 */
package pl.draribex.mobile.tv.ui.gui.settings.diagnostic

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.InfoLabelsBinding
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder
import pl.draribex.mobile.tv.utils.RtlHelper

class DiagnosticRowPresenter : BaseLeanbackPresenter() {

    override fun createBinding(parent: ViewGroup?) = InfoLabelsBinding.inflate(LayoutInflater.from(parent?.context), parent, false)

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // A null item is accepted. Any item that is not a DiagnosticEntry makes this cast throw.
        val diagnosticRow = item as DiagnosticEntry?
        bindRow(viewHolder, diagnosticRow)
    }

    fun bindRow(viewHolder: DataBoundLeanbackViewHolder, diagnosticRow: DiagnosticEntry?) {
        if (RtlHelper.isRtl()) {
            (viewHolder.binding as InfoLabelsBinding).container?.gravity = Gravity.END
        }

        (viewHolder.binding as InfoLabelsBinding).valueText.text = diagnosticRow?.value ?: EMPTY_PLACE_HOLDER
        (viewHolder.binding as InfoLabelsBinding).labelText.text = (diagnosticRow?.key ?: EMPTY_PLACE_HOLDER) + ":"
    }

    /**
     * Used when the entry is null, so a missing entry renders as an empty value and a bare ":"
     * label.
     */
    private companion object {
        const val EMPTY_PLACE_HOLDER = ""
    }
}
