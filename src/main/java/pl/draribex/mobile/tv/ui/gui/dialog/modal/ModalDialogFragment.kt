/*
 * Shows the geo-IP failure message from GeoIpFailedViewModel, shaped by a
 * GeoIpFailedModalFullScreenDialogViewConfig attached at creation. onCreateView inflates the
 * binding with placeholder text. onViewCreated observes the view model, wires the first button to
 * dismiss and applies the config flags. onDismiss may then finish the hosting activity, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.ModalDialogBinding2
import app.dialog.ConfigDialogFragment
import app.ids.ResourceIds2
import org.koin.android.ext.android.inject
import pl.galverex.android.i18n.I18nManager

class ModalDialogFragment : ConfigDialogFragment<GeoIpFailedModalFullScreenDialogViewConfig>() {
    companion object {
        // Returns null when there is no activity to host the dialog.
        fun newInstance(activity: FragmentActivity?, finishActivityOnDismiss: Boolean, hideActionButton: Boolean, useTransparentBackground: Boolean): DialogFragment? {
            return activity?.let {
                // The config attached here is read back through viewConfig in applyConfig and
                // onDismiss.
                GeoIpFailedModalFullScreenDialogViewConfig(finishActivityOnDismiss, hideActionButton, useTransparentBackground).let { config ->
                    ModalDialogFragment().also { fragment -> ConfigDialogFragment.attachConfig(fragment, config) }
                }
            }
        }
    }

    /**
     * Nulled in onDestroyView, so every later use goes through a null check.
     */
    private var binding: ModalDialogBinding2? = null
    /**
     * Koin's inject is lazy, so the view model is resolved on its first access in onViewCreated.
     */
    private val viewModel: GeoIpFailedViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ModalDialogBinding2.inflate(inflater, container, false).also {
            binding = it
            // This placeholder title and message stay until the view model publishes its model.
            it.setDialog(ModalDialogUiModel(
                I18nManager.getStringResource(ResourceIds2.MODAL_DIALOG_TITLE),
                I18nManager.getStringResource(ResourceIds2.MODAL_DIALOG_MESSAGE)
            ))

            // Marks the first button selected so it starts highlighted.
            binding?.buttons?.findFirstButton()?.isSelected = true
        }.root
    }

    override fun onDestroyView() {
        // Observers registered against viewLifecycleOwner are removed before the binding is
        // cleared.
        viewModel.dialogLiveData.removeObservers(viewLifecycleOwner)
        binding = null

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // When this flag is set, dismissing also closes the host activity.
        if (viewConfig.finishActivityOnDismiss) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.dialogLiveData.observe(viewLifecycleOwner) {
            bindDialog(it)
        }

        // The click listener is attached before applyConfig runs, so a button hidden there still
        // keeps it.
        setupActionButton()
        applyConfig()
        // Reports a screen view through the base analytics view model each time the view is
        // created.
        viewModel.onScreenView()
    }

    private fun bindDialog(uiModel: ModalDialogUiModel) {
        // Does nothing once the view is destroyed and binding is null.
        binding?.setDialog(uiModel)
    }

    private fun setupActionButton() {
        binding?.buttons?.let {
            val actionButton = it.findFirstButton()
            actionButton?.setOnClickListener(this::onActionButtonClicked)
        }
    }

    private fun onActionButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun applyConfig() {
        if (viewConfig.hideActionButton) {
            // GONE removes the button from the layout as well as hiding it.
            binding?.buttons?.findFirstButton()?.visibility = View.GONE
        }

        if (viewConfig.useTransparentBackground) {
            binding?.frame?.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        }
    }
}
