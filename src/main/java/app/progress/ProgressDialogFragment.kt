/*
 * Shows a progress dialog whose dimmed background color arrives in an attached parcelable config,
 * and lets the hosting activity decide what the back key does. show() attaches the config and
 * commits the dialog under a fixed tag, and dismiss() finds it again by that tag. The key listener
 * is set in onResume and cleared in onPause, so it is active only while the dialog is resumed.
 */
package app.progress

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.ConfigDialogFragment
import app.ids.LayoutIds
import app.ids.ResourceIds
import pl.draribex.mobile.res.AppResources

open class ProgressDialogFragment : ConfigDialogFragment<ProgressDialogViewConfig>() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view: View = inflater.inflate(LayoutIds.progressDialog, container, false)
    val dimView: View = view.findViewById(ResourceIds.progressBackground)
    // The cast relies on show() having attached a ProgressDialogViewConfig, and it fails if
    // another config type is present.
    dimView.background = ColorDrawable(AppResources.getColor((viewConfig as ProgressDialogViewConfig).backgroundColor))
    return view
  }

  override fun onPause() {
    dialog?.setOnKeyListener(null)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    dialog?.setOnKeyListener(::handleBackKey)
  }

  private fun handleBackKey(di: DialogInterface, code: Int, event: KeyEvent): Boolean =
    when {
      // Only the back key's non-down events are handled. The key counts as consumed only when the
      // activity implements BackPressListener and returns true; otherwise the dialog's default
      // handling applies.
      code == KeyEvent.KEYCODE_BACK && event.action != KeyEvent.ACTION_DOWN -> {
        (activity as? BackPressListener)?.onDialogBackPressed() == true
      }
      else -> false
    }

  interface BackPressListener {
    fun onDialogBackPressed(): Boolean
  }

  companion object {
    fun show(fragmentManager: FragmentManager, backgroundColor: Int) {
      val dialog = ProgressDialogFragment()
      ConfigDialogFragment.attachConfig(dialog, ProgressDialogViewConfig(backgroundColor))
      // This tag must match the one dismiss() looks up.
      dialog.show(fragmentManager, "ProgressDialogFragment")
    }

    fun dismiss(fragmentManager: FragmentManager) {
      // show() only commits: a request that ends before that commit runs would find no dialog and leave it up.
      fragmentManager.executePendingTransactions()
      (fragmentManager.findFragmentByTag("ProgressDialogFragment") as? DialogFragment)?.dismiss()
    }
  }
}
