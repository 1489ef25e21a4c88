package pl.draribex.mobile.tv.ui.gui.splash;

import kotlin.text.StringsKt;

public abstract class UrlUtils {
    /**
     * Public entry point that only delegates, so both methods always return the same string.
     */
    public static final String ensureTrailingSlash(String str) {
        return appendSlashIfMissing(str);
    }

    // Trims the text and makes sure it ends with a single "/" check.
    private static final String appendSlashIfMissing(String str) {
        String trimmed = StringsKt.N0(str).toString();
        if (!StringsKt.r(trimmed, "/", false, 2, null)) {
            return StringsKt.N0(str).toString() + "/";
        }
        return StringsKt.N0(str).toString();
    }
}
