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
        String trimmed = StringsKt.trim(str).toString();
        if (!StringsKt.endsWith(trimmed, "/", false)) {
            return StringsKt.trim(str).toString() + "/";
        }
        return StringsKt.trim(str).toString();
    }
}
