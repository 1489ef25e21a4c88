/*
 * Builds a keypad in code as a grid of three columns and five rows. The top row is a read-only
 * output field spanning all columns, rows 1 to 3 hold digits 1 to 9, and the last row holds 0
 * across two columns plus a backspace button. Digit clicks append to output and backspace removes
 * its last character. Each button's focus listener sets wrap-around left and right targets on the
 * edge buttons. The output field has to be added first, because every button's handler is given
 * the lateinit output.
 */
package pl.draribex.mobile.tv.ui.gui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import pl.draribex.mobile.res.AppResources
import pl.galverex.android.i18n.I18nManager
import app.ids.AgeRatingResources
import app.ids.ButtonResources
import app.ids.DimenRes
import app.ids.LayoutIds
import app.ids.ResourceIds
import res.StringResources
import util.dpToPx

/**
 *
 *
 * Custom View representing the structure of a keypad. It is composed of an output field on top,
 * digit buttons and a backspace button down below. We construct manually the whole view.<br></br>
 * Focus navigation between the edge buttons is set manually.
 *
 *
 */
class KeypadView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

  init {
    columnCount = 3
    rowCount = 5
    alignmentMode = ALIGN_BOUNDS
    useDefaultMargins = true
    addOutputField()
    addDigitButtons()
    addZeroButton()
    addBackspaceButton()
    setHorizontalPadding()
  }

  /**
   * Maps a digit to its view id; a value outside 0 to 9 gives null, and the caller then leaves the
   * button's id unchanged.
   */
  private fun digitButtonId(digit: Int): Int? = when (digit) {
    0 -> ResourceIds.keypadDigit0
    1 -> ResourceIds.keypadDigit1
    2 -> ResourceIds.keypadDigit2
    3 -> ResourceIds.keypadDigit3
    4 -> ResourceIds.keypadDigit4
    5 -> ResourceIds.keypadDigit5
    6 -> ResourceIds.keypadDigit6
    7 -> ResourceIds.keypadDigit7
    8 -> ResourceIds.keypadDigit8
    9 -> ResourceIds.keypadDigit9
    else -> null
  }

  /**
   *
   *
   * This output is going to be updated whilst the user clicks the digit buttons.
   *
   */
  lateinit var output: TextView

  /**
   *
   *
   * Return the final text.
   *
   */
  fun getText(): CharSequence = output.text

  /**
   * Zero width and height let the 1F weights in the specs share out the grid's space, so cells
   * with the same span get the same size.
   */
  private fun createParams(rowSpec: Spec, columnSpec: Spec): LayoutParams =
    LayoutParams(rowSpec, columnSpec).apply {
      width = 0
      height = 0
    }

  /**
   * Inflated without a parent, so the caller attaches it with its own grid LayoutParams through
   * addView.
   */
  private fun inflateButton() =
    LayoutInflater.from(context).inflate(LayoutIds.keypadButton, null) as KeypadButton

  private fun setHorizontalPadding() {
    val horizontalPadding = 8.dpToPx()
    setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
  }

  private fun addZeroButton() {
    // Row 4, columns 0 and 1: the 0 button is twice as wide as the others, leaving column 2 for
    // backspace.
    val rowSpec: Spec = GridLayout.spec(4, 1, 1F)
    val columnSpec: Spec = GridLayout.spec(0, 2, 1F)
    val params = createParams(rowSpec, columnSpec)
    val button = inflateButton()
    setupDigitButton(button, 0, output)
    addView(button, params)
  }

  private fun addDigitButtons() {
    // Each i gives digit i + 1 at column i % 3 and row i / 3 + 1; for example, i = 4 gives 5 in
    // the middle cell (row 2, column 1).
    for (i in 0..8) {
      val columnSpec: Spec = spec(i % 3, 1, 1F)
      val rowSpec: Spec = spec(i / 3 + 1, 1, 1F)
      val params = createParams(rowSpec, columnSpec)
      val button = inflateButton()
      setupDigitButton(button, i + 1, output)
      addView(button, params)
    }
  }

  private fun addBackspaceButton() {
    val rowSpec: Spec = spec(4, 1, 1F)
    val columnSpec: Spec = spec(2, 1, 1F)
    val params = createParams(rowSpec, columnSpec)
    val button = inflateButton()
    setupBackspace(button, output)
    addView(button, params)
  }

  private fun setupBackspace(button: KeypadButton, textView: TextView) {
    button.apply {
      icon = ResourcesCompat.getDrawable(resources, AgeRatingResources.keypadBackspaceIcon, context.theme)
      iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
      setUp(button)
      id = ResourceIds.keypadBackspace
      setOnClickListener{
        val currentText = textView.text
        // An empty output stays empty; otherwise the last character is dropped, so "123-4" becomes
        // "123-".
        val newText = if (currentText.isEmpty()) {
          ""
        } else {
          textView.text.subSequence(0, textView.text.length - 1).toString()
        }
        textView.text = newText
      }
      // The wrap-around target is reassigned on every focus change; for backspace it sends right
      // focus to 0.
      setOnFocusChangeListener { _, _ ->
        setupButtonFocusFlow(button)
      }
    }
  }

  private fun setupDigitButton(button: KeypadButton, i: Int, textView: TextView) {
    button.apply {
      text = i.toString()
      textAlignment = TEXT_ALIGNMENT_CENTER
      gravity = Gravity.CENTER
      // The id must be set before the next line, which checks it to give initial focus to 5, the
      // middle button.
      digitButtonId(i)?.let { id = it }
      takeIf { id == ResourceIds.keypadDigit5 }?.let { requestFocus() }
      setUp(button)
      setOnClickListener {
        textView.append(i.toString())
      }
      setOnFocusChangeListener { _, _ ->
        setupButtonFocusFlow(button)
      }
    }
  }

  private fun addOutputField() {
    val outputField = EditText(context).apply {
      isEnabled = false
      textSize = 16F
      setHintTextColor(Color.GRAY)
      setTextColor(
        context.getColor(ButtonResources.keypadOutputTextColor)
      )
      background = GradientDrawable().apply {
        cornerRadius = context.resources.getDimensionPixelSize(DimenRes.keypadOutputCornerRadius).toFloat()
        setColor(ColorStateList.valueOf(Color.parseColor("#CCFFFFFF")))
      }
      textAlignment = TEXT_ALIGNMENT_VIEW_END
      gravity = Gravity.START
      with (AppResources.getDimensionPixelSize(DimenRes.defaultSpacing)) {
        setPadding(this,
          paddingTop,
          this,
          paddingBottom
        )
      }
      hint = I18nManager.translate(context.getString(StringResources.phoneNumberHint))
    }
    output = outputField
    val rowSpec: Spec = spec(0, 1, 1F)
    val columnSpec: Spec = spec(0, 3, 1F)
    createParams(rowSpec, columnSpec).let {
      // Left, top and right margins copy the keypad's own margins when its layout params carry
      // them, else 0; the bottom margin of default spacing separates the field from the digits.
      it.setMargins(
        (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
        (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
        (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
        context.resources.getDimensionPixelSize(DimenRes.defaultSpacing)
      )
      addView(output, it)
    }
  }

  private fun setUp(button: KeypadButton) {
    button.apply {
      // Clearing the top and bottom insets and the minimum height lets the button's size follow
      // its zero-sized, weighted cell.
      insetTop = 0
      insetBottom = 0
      minHeight = 0
    }
  }

  /**
   * Only edge buttons get a target, so focus wraps within a row: left from 1 goes to 3, right from
   * 9 goes to 7, and 0 and backspace point to each other.
   */
  private fun setupButtonFocusFlow(button: KeypadButton) {
    when (button.id) {
      ResourceIds.keypadDigit1 -> button.nextFocusLeftId = ResourceIds.keypadDigit3
      ResourceIds.keypadDigit4 -> button.nextFocusLeftId = ResourceIds.keypadDigit6
      ResourceIds.keypadDigit7 -> button.nextFocusLeftId = ResourceIds.keypadDigit9
      ResourceIds.keypadDigit0 -> button.nextFocusLeftId = ResourceIds.keypadBackspace

      ResourceIds.keypadDigit3 -> button.nextFocusRightId = ResourceIds.keypadDigit1
      ResourceIds.keypadDigit6 -> button.nextFocusRightId = ResourceIds.keypadDigit4
      ResourceIds.keypadDigit9 -> button.nextFocusRightId = ResourceIds.keypadDigit7
      ResourceIds.keypadBackspace -> button.nextFocusRightId = ResourceIds.keypadDigit0
    }
  }

  /**
   *
   *
   * Set text watcher that inserts a dash after the third and the seventh character (xxx-xxx-xxx).
   * @param input - input that will be formatted.
   */
  fun setInputFormatter(input: EditText) {
    // Shared by the watcher's callbacks: beforeTextChanged stores the last character before an
    // edit, and onTextChanged reads it to avoid adding a dash after a dash.
    var previous: Char? = null
    input.addTextChangedListener(object: TextWatcher {
      override fun afterTextChanged(editable: Editable?) {}
      override fun beforeTextChanged(
        s: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
      ) {
        val inputLength = input.text.toString().length
        // Updated only when there are at least two characters, so shorter text leaves the earlier
        // value in place.
        if (inputLength > 1)
          previous = input.text.toString()[inputLength - 1]
      }

      override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val inputLength = input.text.toString().length
        // When the input reaches three or seven characters and did not already end in a dash, a
        // dash is appended. For example, "123" becomes "123-" and "123-456" becomes "123-456-".
        if ((previous == null || previous != '-') && (inputLength == 3 || inputLength == 7))
          input.append("-")
        // At four characters with no dash in output, a dash goes into output at index 3, so "1234"
        // becomes "123-4".
        if (inputLength == 4 && !output.text.contains("-")) {
          val old = StringBuilder(output.text)
          old.insert(3, "-")
          output.text = old.toString()
        }
      }
    })
  }
}
