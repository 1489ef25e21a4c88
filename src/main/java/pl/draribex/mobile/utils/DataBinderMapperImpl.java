/*
 * Data binding mapper with no layouts of its own: the layout table and the tag map are both empty,
 * so every lookup falls through to null or 0. Its only real contribution is its dependency list,
 * which hands the androidx base-adapters mapper to the data binding framework. Both getDataBinder
 * methods share the same shape: a table check, then a tag check, then a null result.
 */
package pl.draribex.mobile.utils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * No layouts are registered, so every get() returns the SparseIntArray default of 0 and both
     * getDataBinder methods return null.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        // Sized 1 to hold exactly the one base-adapters mapper added below.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With the empty table, get returns 0 for every id, so this branch is never entered and
        // the tag is never read.
        if (layoutIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null and empty arrays are rejected before views[0] is read; with the empty table the
        // condition is false for any layout id.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag returns 0 without touching the map; any other tag also yields 0, because the
        // map never receives entries.
        if (tag == null || (num = (Integer) TagLookup.layoutTags.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    private static abstract class TagLookup {
        /**
         * Created with capacity 0 and never filled, so every get returns null.
         */
        static final HashMap layoutTags = new HashMap(0);

        private TagLookup() {
        }
    }
}
