/*
 * Keeps the focused key's row and column in the ROWS grid. Remote.press offers each key to take
 * first, and it goes to the app only when take answers false. field() detects the keyboard coming
 * up, from the focused EditText and the shadow InputMethodManager, and puts the focus back on "a"
 * each time it appears, so it must be called (through take or by the Launcher) to notice the
 * change. type commits the focused key through the field's own input connection; draw paints the
 * grid into screenshots; keysFor computes key sequences offline with the same movement rules as
 * take.
 */
package launcher

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import org.robolectric.Shadows.shadowOf

/**
 * The device's on-screen keyboard, which Robolectric leaves out: a plain stand-in, shown while the app has asked
 * for the soft keyboard and a text field has the focus. The D-pad moves over its keys (the focus starts on "a"
 * each time it shows), OK types the focused key into the field through its input connection, as an input method
 * does; DONE sends the field's action (a search field searches), BACK hides the keyboard.
 */
class Keyboard {

    private var row = 0
    private var column = 0
    /**
     * Remembers whether the keyboard was up at the last field() call, so that only a
     * hidden-to-shown change resets the focus.
     */
    private var wasShown = false

    /** The text field the keyboard types into, while it shows. */
    fun field(window: View): EditText? {
        val field = window.findFocus() as? EditText
        // Shown only when the focused view is an EditText that is itself shown and the shadow
        // reports the soft input visible.
        val shown = field != null && field.isShown &&
            shadowOf(field.context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible
        if (shown && !wasShown) { row = 0; column = 0 }
        wasShown = shown
        return if (shown) field else null
    }

    /** The key the focus is on. */
    val focusedKey: String get() = ROWS[row][column]

    /** Takes a key of the remote while the keyboard shows; answers whether it did. */
    fun take(window: View, code: Int): Boolean {
        // When the keyboard is not up, false lets Remote send the key to the app.
        val field = field(window) ?: return false
        when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> row = (row - 1).coerceAtLeast(0)
            KeyEvent.KEYCODE_DPAD_DOWN -> row = (row + 1).coerceAtMost(ROWS.size - 1)
            KeyEvent.KEYCODE_DPAD_LEFT -> column = (column - 1).coerceAtLeast(0)
            // RIGHT is not bounded here; the clamp after the when stops it at the row's last key.
            KeyEvent.KEYCODE_DPAD_RIGHT -> column += 1
            KeyEvent.KEYCODE_DPAD_CENTER -> type(field)
            // BACK only hides the keyboard; the app does not see it.
            KeyEvent.KEYCODE_BACK -> hide(field)
            else -> return false
        }
        // Also applies after UP or DOWN onto the shorter last row: from row 2, column 9, DOWN
        // lands on row 3, column 7 (DONE).
        column = column.coerceAtMost(ROWS[row].size - 1)
        return true
    }

    private fun type(field: EditText) {
        // onCreateInputConnection fills this EditorInfo with the field's imeOptions, which DONE
        // reads.
        val info = EditorInfo()
        // A field that gives no input connection gets nothing typed.
        val connection = field.onCreateInputConnection(info) ?: return
        when (focusedKey) {
            // Deletes one character before the cursor.
            DELETE -> connection.deleteSurroundingText(1, 0)
            SPACE -> connection.commitText(" ", 1)
            DONE -> {
                val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
                // Without a declared action, DONE sends Enter as a down and up key event.
                if (action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE) {
                    connection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                    connection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
                } else {
                    // Otherwise the field's own action runs, e.g. IME_ACTION_SEARCH.
                    connection.performEditorAction(action)
                }
            }
            else -> connection.commitText(focusedKey, 1)
        }
    }

    private fun hide(field: EditText) {
        // The next field() call then finds the soft input hidden and answers null.
        field.context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(field.windowToken, 0)
    }

    /** Draws the keyboard over the lower part of a picture of the screen, its focused key light. */
    fun draw(canvas: Canvas) {
        // Sizes scale with the canvas width against 960 px: a 1920 px wide picture gives density 2
        // and keys of 160 x 72 px.
        val density = canvas.width / 960f
        val keyWidth = 80 * density
        val keyHeight = 36 * density
        // The four rows sit 8 dp above the bottom: a 960 x 540 canvas gives top = 540 - 144 - 8 =
        // 388.
        val top = canvas.height - ROWS.size * keyHeight - 8 * density
        // Centered on a ten-key row; the eight-key last row starts at the same left edge.
        val left = (canvas.width - 10 * keyWidth) / 2
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 16 * density; textAlign = Paint.Align.CENTER }
        paint.color = Color.rgb(32, 33, 36)
        // The dark background starts 4 dp above the first row and reaches the bottom edge.
        canvas.drawRect(0f, top - 4 * density, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        ROWS.forEachIndexed { r, keys ->
            keys.forEachIndexed { c, key ->
                val x = left + c * keyWidth
                val y = top + r * keyHeight
                paint.color = if (r == row && c == column) Color.WHITE else Color.rgb(60, 64, 67)
                canvas.drawRect(x + 2 * density, y + 2 * density, x + keyWidth - 2 * density, y + keyHeight - 2 * density, paint)
                paint.color = if (r == row && c == column) Color.BLACK else Color.WHITE
                // The +6 dp shifts the text baseline so the 16 dp text sits roughly centered in
                // its key.
                canvas.drawText(key, x + keyWidth / 2, y + keyHeight / 2 + 6 * density, paint)
            }
        }
    }

    companion object {
        private const val SPACE = "SPACE"
        private const val DELETE = "DEL"
        private const val DONE = "DONE"

        /**
         * Rows 0 to 2 hold ten keys and row 3 holds eight, which is what the column clamps in take
         * and keysFor rely on.
         */
        private val ROWS = listOf(
            "a b c d e f g h i j".split(' '),
            "k l m n o p q r s t".split(' '),
            "u v w x y z ą ć ę ł".split(' '),
            listOf("ń", "ó", "ś", "ź", "ż", SPACE, DELETE, DONE),
        )

        /** The D-pad keys that type [text] from the keyboard's first focus ("a"), then DONE (unless not [done]). */
        fun keysFor(text: String, done: Boolean = true): String {
            val keys = mutableListOf<String>()
            var row = 0
            var column = 0
            // A space becomes the SPACE key, and DONE is appended only when done is true.
            for (key in text.map { if (it == ' ') SPACE else it.toString() } + listOf(DONE).filter { done }) {
                // A character not on the grid (an uppercase letter, a digit) gives -1, and
                // ROWS[-1] then throws.
                val toRow = ROWS.indexOfFirst { key in it }
                val toColumn = ROWS[toRow].indexOf(key)
                // Vertical moves come first, then horizontal ones from the clamped column, as take
                // moves.
                repeat(maxOf(toRow - row, 0)) { keys += "DOWN" }
                repeat(maxOf(row - toRow, 0)) { keys += "UP" }
                // Moving down onto a shorter row puts the focus on its last key.
                val from = column.coerceAtMost(ROWS[toRow].size - 1)
                repeat(maxOf(toColumn - from, 0)) { keys += "RIGHT" }
                repeat(maxOf(from - toColumn, 0)) { keys += "LEFT" }
                // Trace for "to": t gives DOWN, nine RIGHTs, CENTER; o gives five LEFTs, CENTER;
                // DONE gives DOWN DOWN, three RIGHTs from column 4, CENTER.
                keys += "CENTER"
                row = toRow
                column = toColumn
            }
            return keys.joinToString(" ")
        }
    }
}
