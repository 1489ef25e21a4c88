/*
 * Interface exposing an Android Context and a string for an int argument.
 */
package pl.galverex.android.i18n;

import android.content.Context;

public interface ContextProvider {
    Context getContext();

    String getString(int i);
}
