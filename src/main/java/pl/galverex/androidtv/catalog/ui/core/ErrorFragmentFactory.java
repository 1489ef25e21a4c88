/*
 * Builds a dialog fragment for an error from the host activity, a result listener and fatal,
 * retryable and cancelable flags.
 */
package pl.galverex.androidtv.catalog.ui.core;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import dialog.DialogResultListener;

public interface ErrorFragmentFactory {
    DialogFragment createErrorFragment(FragmentActivity activity, Throwable error, boolean fatal, DialogResultListener dialogResultListener, boolean retryable, boolean cancelable);
}
