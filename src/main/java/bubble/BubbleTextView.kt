package bubble

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** One text bubble of the description's info row. */
class BubbleTextView(context: Context) : AppCompatTextView(context)
