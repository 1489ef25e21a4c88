/*
 * Acts as the app module's data-binding mapper but binds no layouts itself: both getDataBinder
 * overloads return null after a tag check. collectDependencies lists ten module mappers for the
 * data-binding library to consult instead. getLayoutId maps tag strings to layout ids through
 * TagKeyMap and falls back to 0.
 */
package pl.draribex.mobile.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * A layout id with a value above 0 here requires a tagged view. SparseIntArray.get gives 0 for
    * absent keys, so unlisted layouts skip the check.
    */
   private static final SparseIntArray viewTags = new SparseIntArray(0);

    @Override
   public List collectDependencies() {
      ArrayList result = new ArrayList(10);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new pl.draribex.mobile.data.DataBinderMapperImpl());
      result.add(new pl.draribex.mobile.device.DataBinderMapperImpl());
      result.add(new pl.draribex.mobile.domain.DataBinderMapperImpl());
      result.add(new pl.draribex.mobile.res.DataBinderMapperImpl());
      result.add(new pl.draribex.mobile.tv.DataBinderMapperImpl());
      result.add(new pl.draribex.mobile.utils.DataBinderMapperImpl());
      result.add(new pl.galverex.androidtv.catalog.DataBinderMapperImpl());
      result.add(new pl.galverex.androidtv.cmp.DataBinderMapperImpl());
      result.add(new pl.galverex.preview.DataBinderMapperImpl());
      return result;
   }

    @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      if (this.viewTags.get(layoutId) > 0) {
         if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }
      }

      return null;
   }

    @Override
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
      // The array form checks only the first view's tag, and a null or empty array skips the check
      // entirely.
      if (view != null && view.length != 0 && this.viewTags.get(layoutId) > 0 && view[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }

      return null;
   }

    @Override
   public int getLayoutId(String tag) {
      // Returns 0 both for a null tag and for a tag missing from TagKeyMap.keys. Both paths leave
      // the labeled block with the same value.
      Integer layoutId;
      label21: {
         if (tag == null) {
            layoutId = 0;
         } else {
            Integer value = (Integer)TagKeyMap.keys.get(tag);
            if (value != null) {
               layoutId = value;
               break label21;
            }

            layoutId = 0;
         }

         return layoutId;
      }

      return layoutId;
   }

   private abstract static class TagKeyMap {
      static final HashMap keys = new HashMap<String,Integer>(0);

   }
}
