/*
 * Builds and shows modal dialogs whose contents come from a ModalDialogConfig2, which holds a
 * ModalDialogUiModel and a finish-on-dismiss flag. Companion factories fill in the title, message,
 * icon and buttons, create the fragment, set its listener and back-key behaviour, then attach the
 * config. The show* variants also commit the fragment under "ACCESS_DIALOG_TAG", but only while
 * the activity is still alive. When the view is created, the model's buttons go into the layout.
 * Each click is routed to the listener, as onError for the reserved OK id or onRetry with the
 * button id, and then the dialog dismisses itself. Dismissal drops the binding and listener and
 * may finish the host activity.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.ModalDialogBinding2
import app.dialog.ConfigDialogFragment
import app.ids.AgeRatingResources
import ids.R
import dialog.DialogResultListener
import pl.galverex.android.i18n.I18nManager
import pl.draribex.mobile.res.AppResources

class ModalDialogFragment2 : ConfigDialogFragment<ModalDialogConfig2>() {
    /**
     * The listener, cancelable and dismissOnBack values are held only in these instance fields,
     * which the factories set before showing. They are not written to any Bundle, so an instance
     * recreated by the system starts with the defaults given here.
     */
    private var listener: DialogResultListener? = null
    private var cancelable: Boolean = false
    private var dismissOnBack: Boolean = false
    /**
     * Non-null from onCreateView until onDismiss clears it.
     */
    private var binding: ModalDialogBinding2? = null

    companion object {
        /**
         * Returns null for a null activity. Otherwise the fragment comes from
         * ModalDialogFragment.newInstance, with the three flags passed on unchanged.
         */
        fun newDialog(
            activity: FragmentActivity?,
            finishActivityOnDismiss: Boolean,
            cancelable: Boolean,
            dismissOnBack: Boolean
        ): DialogFragment? {
            activity ?: return null
            return ModalDialogFragment.newInstance(activity, finishActivityOnDismiss, cancelable, dismissOnBack)
        }

        /**
         * Here cancelable only picks the buttons: false gives the single OK button and true gives
         * an empty list. The fragment's own isCancelable is left alone. dismissOnBack is stored so
         * that the back key can close the dialog.
         */
        fun newOkDialog(
            activity: FragmentActivity?,
            finishActivity: Boolean = false,
            listener: DialogResultListener? = null,
            cancelable: Boolean = false,
            dismissOnBack: Boolean = false
        ): DialogFragment? {
            activity ?: return null
            val i18n = I18nManager
            val config = ModalDialogConfig2(
                ModalDialogUiModel(
                    title = i18n.getStringResource(R.string.ok_dialog_title),
                    message = i18n.getStringResource(R.string.ok_dialog_message),
                    buttons = createDefaultButtons(!cancelable)
                ),
                finishActivity
            )
            return ModalDialogFragment2().also {
                it.setListener(listener)
                it.setDismissOnBack(dismissOnBack)
                ConfigDialogFragment.attachConfig(it, config)
            }
        }

        /**
         * Uses the critical-error title and message. customButtons defaults to the same
         * OK-or-nothing choice driven by cancelable. No dismissOnBack is set here, so the back key
         * gets the dialog's default handling.
         */
        fun newCustomButtonsDialog(
            activity: FragmentActivity?,
            finishActivity: Boolean = false,
            listener: DialogResultListener? = null,
            cancelable: Boolean = false,
            customButtons: List<ModalButton> = createDefaultButtons(!cancelable),
            useTransparentBackground: Boolean = false
        ): DialogFragment? {
            activity ?: return null
            val i18n = I18nManager
            val config = ModalDialogConfig2(
                ModalDialogUiModel(
                    title = i18n.getStringResource(R.string.critical_error_title),
                    message = i18n.getStringResource(R.string.critical_error_message),
                    buttons = customButtons,
                    useTransparentBackground = useTransparentBackground
                ),
                finishActivity
            )
            return ModalDialogFragment2().also {
                it.setListener(listener)
                ConfigDialogFragment.attachConfig(it, config)
            }
        }

        /**
         * Example: createDefaultButtons(true) yields one ModalButton with id Int.MAX_VALUE, and
         * createDefaultButtons(false) yields no buttons. Callers pass !cancelable.
         */
        private fun createDefaultButtons(showOkButton: Boolean) =
            if (showOkButton) createButtons() else emptyList()

        /**
         * Int.MAX_VALUE is the reserved view id of the OK button. Custom ModalButton ids must
         * avoid it, or their clicks are reported through onError instead of onRetry.
         */
        fun isOkButton(id: Int) = id == Int.MAX_VALUE

        /**
         * Every button built here gets the reserved OK id, so a click on it reaches
         * listener.onError. The name defaults to the R.string.ok text, and gravity is passed to
         * ModalButton unchanged.
         */
        fun createButtons(
            name: String = AppResources.getString(R.string.ok),
            gravity: Int = 0
        ) = listOf(ModalButton(Int.MAX_VALUE, name, gravity))

        /**
         * Builds the dialog through newErrorDialog with that method's defaults: not cancelable, a
         * single OK button, and no back-key dismissal. Nothing happens for a null, finishing or
         * destroyed activity.
         */
        fun showError(
            activity: FragmentActivity?,
            throwable: Throwable,
            finishActivity: Boolean = false,
            overrideMessage: String = "",
            listener: DialogResultListener? = null
        ) {
            activity ?: return
            if (canShowDialog(activity)) {
                newErrorDialog(activity, throwable, finishActivity, overrideMessage, listener)
                    ?.show(activity.supportFragmentManager, "ACCESS_DIALOG_TAG")
            }
        }

        /**
         * The message goes through I18nManager.getErrorMessage rather than being shown raw, and
         * the button label is looked up from buttonRes. No listener is set, so a click only
         * dismisses. Because finish defaults to true, that also finishes the activity.
         */
        fun showMessage(
            activity: FragmentActivity?,
            message: String,
            buttonRes: Int = R.string.ok_button,
            finish: Boolean = true
        ) {
            activity ?: return
            if (canShowDialog(activity)) {
                val i18n = I18nManager
                val config = ModalDialogConfig2(
                    ModalDialogUiModel(
                        title = i18n.getStringResource(R.string.general_error),
                        message = i18n.getErrorMessage(message),
                        iconRes = AgeRatingResources.infoIcon,
                        buttons = createButtons(i18n.getStringResource(buttonRes))
                    ),
                    finish
                )
                val dialog: DialogFragment = ModalDialogFragment2()
                ConfigDialogFragment.attachConfig(dialog, config)
                dialog.show(activity.supportFragmentManager, "ACCESS_DIALOG_TAG")
            }
        }

        /**
         * Unlike showMessage, header and message are shown exactly as given, with no I18nManager
         * lookup. Only the button label is resolved.
         */
        fun showHeaderMessage(
            activity: FragmentActivity?,
            header: String,
            message: String,
            buttonRes: Int = R.string.ok_button,
            finish: Boolean = true
        ) {
            activity ?: return
            if (canShowDialog(activity)) {
                val config = ModalDialogConfig2(
                    ModalDialogUiModel(
                        title = header,
                        message = message,
                        iconRes = AgeRatingResources.headerIcon,
                        buttons = createButtons(I18nManager.getStringResource(buttonRes))
                    ),
                    finish
                )
                val dialog: DialogFragment = ModalDialogFragment2()
                ConfigDialogFragment.attachConfig(dialog, config)
                dialog.show(activity.supportFragmentManager, "ACCESS_DIALOG_TAG")
            }
        }

        /**
         * The only factory that applies cancelable to the fragment itself, through
         * setCancelableFlag. It defaults to true here, and the other factories leave
         * DialogFragment's own setting in place. The default buttonText is the literal "OK", not a
         * looked-up string.
         */
        fun newTextDialog(
            activity: FragmentActivity?,
            finish: Boolean = false,
            title: String = "",
            message: String = "",
            @DrawableRes icon: Int = AgeRatingResources.infoIcon,
            buttonText: String = "OK",
            listener: DialogResultListener? = null,
            cancelable: Boolean = true,
            dismissOnBack: Boolean = false
        ): DialogFragment? {
            activity ?: return null
            val config = ModalDialogConfig2(
                ModalDialogUiModel(
                    title = title,
                    message = message,
                    iconRes = icon,
                    buttons = createButtons(buttonText)
                ),
                finish
            )
            return ModalDialogFragment2().also {
                it.setListener(listener)
                it.setCancelableFlag(cancelable)
                it.setDismissOnBack(dismissOnBack)
                ConfigDialogFragment.attachConfig(it, config)
            }
        }

        /**
         * Title and message come from R.string.dialog_title and R.string.dialog_text. Buttons and
         * background transparency are taken from the arguments, and no dismissOnBack is set.
         */
        fun newTitledDialog(
            activity: FragmentActivity?,
            title: String,
            finish: Boolean = false,
            listener: DialogResultListener? = null,
            cancelable: Boolean = false,
            customButtons: List<ModalButton> = createDefaultButtons(!cancelable),
            useTransparentBackground: Boolean = false
        ): DialogFragment? {
            activity ?: return null
            val i18n = I18nManager
            val config = ModalDialogConfig2(
                ModalDialogUiModel(
                    title = i18n.getStringResource(R.string.dialog_title),
                    message = i18n.getStringResource(R.string.dialog_text),
                    buttons = customButtons,
                    useTransparentBackground = useTransparentBackground
                ),
                finish
            )
            return ModalDialogFragment2().also {
                it.setListener(listener)
                ConfigDialogFragment.attachConfig(it, config)
            }
        }

        /**
         * ModalDialogConfigFactory builds the content from the throwable and the activity's
         * resources, and overrideMessage is handed over as dialogTitle. With the default single OK
         * button, a click reports viewConfig.throwable through onError.
         */
        fun newErrorDialog(
            activity: FragmentActivity?,
            throwable: Throwable?,
            finish: Boolean = false,
            overrideMessage: String = "",
            listener: DialogResultListener? = null,
            cancelable: Boolean = false,
            customButtons: List<ModalButton> = createButtons(gravity = 4),
            dismissOnBack: Boolean = false
        ): DialogFragment? {
            activity ?: return null
            val config = ModalDialogConfigFactory().createConfig(
                resources = activity.resources,
                isCancelable = cancelable,
                error = throwable,
                finishActivityOnDismiss = finish,
                dialogTitle = overrideMessage,
                customButtons = customButtons
            )
            return ModalDialogFragment2().also {
                it.setListener(listener)
                it.setDismissOnBack(dismissOnBack)
                ConfigDialogFragment.attachConfig(it, config)
            }
        }

        /**
         * No buttons are passed, so the model's default applies: one OK button labelled from
         * R.string.ok via AppResources. Both texts are resolved with activity.getString, not
         * I18nManager.
         */
        fun showResourceDialog(
            activity: FragmentActivity?,
            @StringRes title: Int,
            @StringRes message: Int,
            listener: DialogResultListener? = null,
            close: Boolean = false
        ) {
            activity ?: return
            if (canShowDialog(activity)) {
                val config = ModalDialogConfig2(
                    ModalDialogUiModel(
                        title = activity.getString(title),
                        message = activity.getString(message),
                        iconRes = AgeRatingResources.titleIcon
                    ),
                    close
                )
                val dialog = ModalDialogFragment2()
                dialog.setListener(listener)
                ConfigDialogFragment.attachConfig(dialog, config)
                dialog.show(activity.supportFragmentManager, "ACCESS_DIALOG_TAG")
            }
        }

        /**
         * The null and dead-activity checks are left to showHeaderMessage. close defaults to true,
         * so the activity finishes when the dialog goes away.
         */
        fun showGenericError(activity: FragmentActivity?, close: Boolean = true) {
            val i18n = I18nManager
            showHeaderMessage(
                activity,
                i18n.getStringResource(R.string.general_error),
                i18n.getStringResource(R.string.general_error_message),
                finish = close
            )
        }

        /**
         * Every show* method checks this before committing, so no dialog is added to a finishing
         * or destroyed activity.
         */
        private fun canShowDialog(activity: FragmentActivity) =
            !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Sets both the local flag and DialogFragment.isCancelable. The latter decides whether back
     * presses and outside touches cancel the dialog.
     */
    fun setCancelableFlag(cancelable: Boolean) {
        this.cancelable = cancelable
        isCancelable = cancelable
    }

    fun setListener(listener: DialogResultListener?) {
        this.listener = listener
    }

    fun setDismissOnBack(dismissOnBack: Boolean) {
        this.dismissOnBack = dismissOnBack
    }

    /**
     * Inflates without attaching to the container, puts the model's buttons into the layout, then
     * binds the whole model through setDialog. The buttons must be in place before onViewCreated,
     * because bindButtonClicks only wires the children present at that point.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ModalDialogBinding2.inflate(inflater, container, false)
        if (binding?.root?.context != null) {
            setButtonsFromModel()
        }
        binding!!.setDialog(viewConfig.modalDialogUiModel)

        return binding!!.root
    }

    /**
     * Binding and listener are cleared before super.onDismiss, so no callback can arrive after
     * this point. Button clicks call the listener before they call dismiss(), so they are reported
     * first. The host activity is finished only when the config asks for it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding = null
        listener = null
        super.onDismiss(dialog)
        if (viewConfig.finishActivityOnDismiss) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtonClicks()
        // With dismissOnBack set, the back key is consumed on both key-down and key-up, but
        // dismiss runs only on ACTION_UP, so one press closes the dialog once. Other keys, or back
        // with the flag off, return false and fall through to the dialog's default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (dismissOnBack && keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) dismiss()
                true
            } else {
                false
            }
        }
    }

    /**
     * Wires every child of the buttons container. A child with id Int.MAX_VALUE calls onError with
     * the config's throwable, and any other child calls onRetry with its own id; for example, a
     * button with id 3 gives onRetry(3). Either way the dialog then dismisses, and with no
     * listener set the click only dismisses.
     */
    private fun bindButtonClicks() {
        binding?.buttons?.children?.forEach { button ->
            button.setOnClickListener { view ->
                if (isOkButton(view.id)) {
                    listener?.onError(viewConfig.throwable)
                } else {
                    listener?.onRetry(view.id)
                }

                dismiss()
            }
        }
    }

    /**
     * An empty list skips setButtons, leaving the container as the layout inflated it.
     */
    private fun setButtonsFromModel() {
        viewConfig.modalDialogUiModel.buttons.takeIf { it.isNotEmpty() }?.let { binding?.buttons?.setButtons(it) }
    }
}
