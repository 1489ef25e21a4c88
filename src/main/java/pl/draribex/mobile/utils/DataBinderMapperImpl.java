package pl.draribex.mobile.utils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.databinding.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends e_2 {
    /**
     * No layouts are registered, so every get() returns the SparseIntArray default of 0 and both b
     * and c return null.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override // androidx.databinding.e_2
    public List a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.e_2
    public ViewDataBinding b(f_2 component, View view, int layoutId) {
        if (layoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override // androidx.databinding.e_2
    public ViewDataBinding c(f_2 component, View[] views, int layoutId) {
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override // androidx.databinding.e_2
    public int d(String tag) {
        Integer num;
        // TagLookup holds no entries, so every tag, null or not, maps to 0.
        if (tag == null || (num = (Integer) TagLookup.layoutTags.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    private static abstract class TagLookup {
        static final HashMap layoutTags = new HashMap(0);

        private TagLookup() {
        }
    }
}
