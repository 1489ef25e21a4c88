/*
 * Static helpers that turn a view or a focus direction into short text.
 */
package pl.galverex.androidtv.catalog.epg.view;

import android.view.View;

public abstract class ViewUtils {
    /**
     * A null view gives "null"; a null tag still prints as tag=null through string concatenation.
     */
    public static final String describeView(View view) {
        if (view == null) {
            return "null";
        }
        return "type=" + view.getClass().getSimpleName() + " tag=" + view.getTag();
    }

    // Maps the View.FOCUS_* direction values to their names.
    public static final String describeFocusDirection(Integer num) {
        // Null, or any value besides the four listed, such as 0, gives "?".
        return (num != null && num.intValue() == 130) ? "FOCUS_DOWN" : (num != null && num.intValue() == 33) ? "FOCUS_UP" : (num != null && num.intValue() == 66) ? "FOCUS_RIGHT" : (num != null && num.intValue() == 17) ? "FOCUS_LEFT" : "?";
    }
}
