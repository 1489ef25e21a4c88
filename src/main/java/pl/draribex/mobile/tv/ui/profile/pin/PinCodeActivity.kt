/*
 * Asks for a four-digit adult PIN on a keypad and returns RESULT_OK to the caller when the PIN is
 * accepted, or RESULT_CANCELED on cancel. onCreate sets the layout, hides and caps the keypad's
 * output field, then wires the result observer and the input handlers. The output field's text is
 * the only PIN state. A TextWatcher mirrors its length into four indicator images and the continue
 * button. Continue sends the text to PinViewModel, whose boolean result either finishes the
 * activity or shows the error state.
 */
package pl.draribex.mobile.tv.ui.profile.pin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.ids.ButtonResources
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.ResourceIds2
import app.menu.AdultPin
import app.dialog.SingleEventLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.BaseActivity
import pl.draribex.mobile.tv.ui.gui.KeypadButton
import pl.draribex.mobile.tv.ui.gui.KeypadView
import pl.draribex.mobile.tv.ui.profile.edit.viewDelegate
import pl.galverex.android.i18n.I18nManager

class PinCodeActivity : BaseActivity() {

    private val viewModel by viewModel<PinViewModel>()

    private val pinCodeTitle by viewDelegate<TextView>(ResourceIds.pinCodeTitle)
    private val keyPadView by viewDelegate<KeypadView>(ResourceIds.keyPadView)
    private val input0 by viewDelegate<ImageView>(ResourceIds.input0)
    private val input1 by viewDelegate<ImageView>(ResourceIds.input1)
    private val input2 by viewDelegate<ImageView>(ResourceIds.input2)
    private val input3 by viewDelegate<ImageView>(ResourceIds.input3)
    private val continueButton by viewDelegate<KeypadButton>(ResourceIds.continueButton)
    private val cancelButton by viewDelegate<KeypadButton>(ResourceIds.cancelButton)

    /**
     * A false value, which also covers any verification error, keeps the activity open in the
     * error state.
     */
    private fun observeResult() {
        viewModel.result.observe(this, Observer {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showFailure()
            }
        })
    }

    private fun disableInputs() {
        input0.isEnabled = false
        input1.isEnabled = false
        input2.isEnabled = false
        input3.isEnabled = false
    }

    /**
     * Clearing the output fires afterTextChanged with length 0, which only disables input0, so
     * disableInputs is needed to turn the other indicators off.
     */
    private fun showFailure() {
        continueButton.isEnabled = false
        keyPadView.output.setText("")
        disableInputs()
        pinCodeTitle.setTextColor(ContextCompat.getColor(this@PinCodeActivity, ButtonResources.pinCodeError))
        pinCodeTitle.text = I18nManager.getStringResource(ResourceIds2.pinCodeError)
    }

    private fun setupInput() {
        continueButton.isEnabled = false
        disableInputs()

        // One indicator per entered digit; continue is only enabled once all four are in
        keyPadView.output.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each case only sets its neighbours, which covers typing one digit and deleting
                // one digit. For example, going from 4 to 3 turns input3 and continue off. A null
                // value matches no branch. Lengths above 4 cannot arrive because of the
                // LengthFilter set in onCreate.
                when(s?.length) {
                    0 -> {
                        input0.isEnabled = false
                    }
                    1 -> {
                        input0.isEnabled = true
                        input1.isEnabled = false
                    }
                    2 -> {
                        input1.isEnabled = true
                        input2.isEnabled = false
                    }
                    3 -> {
                        input2.isEnabled = true
                        input3.isEnabled = false
                        continueButton.isEnabled = false
                    }
                    4 -> {
                        input3.isEnabled = true
                        continueButton.isEnabled = true
                        // Once all four digits are in, focus moves from the keypad to continue.
                        continueButton.requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        continueButton.setOnClickListener {
            // The hidden field's text is the PIN. Each click starts a new verification.
            viewModel.verifyAdultPin(AdultPin(keyPadView.output.text.toString()))
        }

        cancelButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * This screen gives BaseActivity no playback state.
     */
    override fun getPlaybackState(): SingleEventLiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, LayoutIds.activityPinCode)
        // The digits are never shown; only the indicator images show progress.
        keyPadView.output.visibility = View.GONE
        keyPadView.output.filters = arrayOf(InputFilter.LengthFilter(4))
        // Both setup calls come after setContentView so the views they use are in the layout.
        observeResult()
        setupInput()
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, PinCodeActivity::class.java)
        }
    }
}
