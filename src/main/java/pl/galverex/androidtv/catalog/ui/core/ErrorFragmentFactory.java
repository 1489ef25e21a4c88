package pl.galverex.androidtv.catalog.ui.core;

import androidx.fragment.app.e_2;
import androidx.fragment.app.j_2;

import dialogs.DialogResultListener;

public interface ErrorFragmentFactory {
    /**
     * Builds the error fragment shown in the given activity; the flags decide whether it is fatal,
     * retryable and cancelable.
     */
    e_2 createErrorFragment(j_2 activity, Throwable error, boolean fatal, DialogResultListener dialogResultListener, boolean retryable, boolean cancelable);
}
