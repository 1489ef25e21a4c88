/*
 * Maps data-binding layouts to generated bindings for this module, but both layout tables are
 * empty. As a result each getDataBinder returns null and getLayoutId returns 0, and lookups can
 * only succeed through the two mappers returned by collectDependencies.
 */
package pl.draribex.mobile.device;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(0);

  private abstract static class LayoutNameMap {
    static final java.util.HashMap<String,Integer> idsByName = new java.util.HashMap<String,Integer>(0);
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the base adapters mapper and the domain module's mapper added below.
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new pl.draribex.mobile.domain.DataBinderMapperImpl());
    return result;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so with the empty table this tag check never
    // runs.
    if(layoutIds.get(layoutId) > 0) {
        if(view.getTag() == null) {
            throw new java.lang.RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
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
    // A null tag and an unknown tag both give 0, which callers treat as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutNameMap.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
