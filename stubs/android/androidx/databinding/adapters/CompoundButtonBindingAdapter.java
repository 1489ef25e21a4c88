// Stands in for androidx.databinding.adapters.CompoundButtonBindingAdapter of the unserved
// androidx.databinding runtime (adapters library); no registry reachable here serves it.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;

/** The adapters of CompoundButton attributes that the app's layouts bind. */
public class CompoundButtonBindingAdapter {

    /** Sets the checked state only when it differs, so that no change listener fires needlessly. */
    @BindingAdapter("android:checked")
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
