/*
 * A phone number entry view that inflates its layout and uses the keypad's output field as its
 * text field. A text watcher enables the send button once that text reaches 11 characters, and
 * focuses it. bind sets the titles and the two callbacks, and the send click strips dashes before
 * passing the number on. setPhoneNumber prefills the field through the formatter, and the watcher
 * reacts to that text like typed input.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ids.LayoutIds
import app.ids.R
import app.ids.ResourceIds2
import com.google.android.material.button.MaterialButton
import pl.draribex.mobile.tv.ui.gui.KeypadView
import pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding.PhoneNumberFormatter
import pl.galverex.android.i18n.I18nManager

class MsisdnInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView

    private val subtitleView: TextView

    private val sendButton: MaterialButton

    private val backButton: MaterialButton

    private val outputField: TextView

    private val keypadView: KeypadView

    /**
     * Only the length is checked, and it is counted on the displayed text. Any dashes in the field
     * count toward the 11, even though the send click strips them later. Null is treated as too
     * short.
     */
    private fun isValidLength(text: CharSequence?): Boolean {
        if (text == null) return false
        return text.length >= 11
    }

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.viewMsisdnInput, this)

        titleView = view.findViewById(R.id.loginMsisdnTitle)
        subtitleView = view.findViewById(R.id.loginMsisdnSubtitle)
        sendButton = view.findViewById(R.id.sendButton)
        // Pressing up from the send button moves focus to the keypad's bottom key instead of
        // whatever default focus search would pick.
        sendButton.setNextFocusUpId(R.id.keypadBottomKey)
        backButton = view.findViewById(R.id.backButton)
        keypadView = view.findViewById(R.id.keypadView)
        // keypadView owns this field, so keypad presses land in it, and it is the text that is
        // watched, validated and sent.
        outputField = keypadView.output

        // The cast requires the keypad's output to be an EditText; any other TextView throws
        // ClassCastException while the view is being constructed.
        keypadView.setInputFormatter(outputField as EditText)

        outputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on every change, so deleting back below 11 characters disables the
                // button again. Focus jumps to send on each change that leaves the text valid, not
                // just the first.
                val valid = s != null && isValidLength(s)
                sendButton.setEnabled(valid)

                if (valid) {
                    sendButton.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The button labels are set once here at construction, unlike the title and subtitle,
        // which come from bind.
        val i18n = I18nManager
        sendButton.setText(i18n.getStringResource(ResourceIds2.send))
        backButton.setText(i18n.getStringResource(ResourceIds2.back))
    }

    fun bind(
        titleText: String,
        subtitleText: String,
        sendAction: (String) -> Unit,
        backAction: () -> Unit,
    ) {
        titleView.text = titleText
        subtitleView.text = subtitleText

        // The field shows the number with dashes; it is sent without them.
        sendButton.setOnClickListener {
            // If the field's text is null, the callback is not called. Otherwise every dash is
            // removed, so the formatted display text is never what gets sent.
            outputField.text?.toString()?.replace("-", "")?.let { sendAction(it) }
        }

        backButton.setOnClickListener {
            backAction()
        }
    }

    fun setPhoneNumber(phoneNumber: String?) {
        // Assigning the text fires the watcher above, so the enabled state and focus of the send
        // button follow a prefilled number immediately.
        outputField.text = PhoneNumberFormatter.formatMsisdn(phoneNumber)
    }

}
