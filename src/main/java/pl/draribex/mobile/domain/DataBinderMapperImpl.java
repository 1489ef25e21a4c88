/*
 * Maps data-binding layouts for the domain module, with empty layout tables. Each getDataBinder
 * therefore returns null and getLayoutId returns 0. Its only dependency is the base adapters
 * mapper.
 */
package pl.draribex.mobile.domain;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(0);

  private abstract static class LayoutNameMap {
    static final java.util.HashMap<String,Integer> idsByName = new java.util.HashMap<String,Integer>(0);
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single base adapters mapper added below.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // With the empty table, get returns 0 for every id, so the tag check is skipped.
    if(layoutIds.get(layoutId) > 0) {
        if(view.getTag() == null) {
            throw new java.lang.RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // Returns null before indexing when there are no views.
    if (views == null || views.length == 0) {
        return null;
    }
    if(layoutIds.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
            throw new java.lang.RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameMap.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
