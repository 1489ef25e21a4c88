/*
 * Registers data-binding mappers for this package and answers its layout lookups.
 * collectDependencies returns the library's base adapter mapper and those of the device, domain,
 * res and utils packages. The lookups themselves hold no entries. Both sTagLayouts and the
 * layoutIds map start empty, so getLayoutId returns 0 and the getDataBinder methods return null.
 */
package pl.draribex.mobile.data;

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
   * Maps layout ids to binding ids; it starts with capacity 0 and nothing here adds to it.
   */
  private static final SparseIntArray sTagLayouts;

  static {
    SparseIntArray tmpSparse0 = new SparseIntArray(0);
    sTagLayouts = tmpSparse0;
  }

  /**
   * Holds the tag-to-layout-id map in a nested class, so the map is set up only when getLayoutId
   * first reads it.
   */
  private abstract static class LayoutIdLookup {
    static final HashMap layoutIds;
    static {
      HashMap tmpIds0 = new HashMap(0);
      layoutIds = tmpIds0;
    }
  }

  @Override
  public List collectDependencies() {
    ArrayList list = new ArrayList(5);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new pl.draribex.mobile.device.DataBinderMapperImpl());
    list.add(new pl.draribex.mobile.domain.DataBinderMapperImpl());
    list.add(new pl.draribex.mobile.res.DataBinderMapperImpl());
    list.add(new pl.draribex.mobile.utils.DataBinderMapperImpl());
    return list;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int lid) {
    // SparseIntArray.get returns 0 for a missing key, so with the empty table the tag check below
    // is skipped and null is returned.
    int localizedLayoutId = sTagLayouts.get(lid);
    if (localizedLayoutId > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int lid) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sTagLayouts.get(lid);
    if (localizedLayoutId > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal;
    if (tag == null) {
      return 0;
    }
    tmpVal = (Integer) LayoutIdLookup.layoutIds.get(tag);
    // An unknown tag yields a null lookup, which is turned into 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }
}
