/*
 * Rebuilds a Uri through its builder to add one extra query parameter; the input Uri itself is not
 * modified.
 */
package pl.draribex.mobile.tv.utils;

import android.net.Uri;

public abstract class UriUtils {
    // Adds the "tcString" query parameter when a non-empty value is given.
    public static final Uri appendTcString(Uri uri, String tcString) {
        boolean hasTcString = tcString != null && tcString.length() > 0;
        if (hasTcString) {
            if (uri != null) {
                Uri.Builder builder = uri.buildUpon();
                if (builder != null) {
                    Uri.Builder withTcString = builder.appendQueryParameter("tcString", tcString);
                    if (withTcString != null) {
                        return withTcString.build();
                    }
                }
            }
            // A non-empty value with a null uri returns null rather than the input, and so does
            // any null builder step.
            return null;
        }
        // A null or empty tcString returns the input as is, including a null input.
        return uri;
    }
}
