// Stands in for androidx.databinding.adapters.ViewBindingAdapter of the unserved
// androidx.databinding runtime (adapters library); no registry reachable here serves it.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BindingAdapter;

/** The adapters of View attributes that the app's layouts bind. */
public class ViewBindingAdapter {

    @BindingAdapter("android:background")
    public static void setBackground(View view, Drawable drawable) {
        // Calls setBackground at every API level, unlike the library adapter, which falls back to
        // setBackgroundDrawable below API 16.
        view.setBackground(drawable);
    }
}
