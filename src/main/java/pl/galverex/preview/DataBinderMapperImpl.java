/*
 * All lookups here answer null or 0, whatever the layout id, views or tag. collectDependencies
 * builds a fresh one-element list with a new base adapters' mapper every time it is called.
 */
package pl.galverex.preview;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview module has no data-binding layouts (its video_preview layout is inflated plainly),
 * so this mapper binds no layout itself and hands every lookup on to the base adapters' mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single mapper added next.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returning 0 for every tag means no tag resolves to a layout id through this class.
        return 0;
    }
}
