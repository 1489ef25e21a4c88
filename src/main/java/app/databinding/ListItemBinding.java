/*
 * Binds the list item layout with plain view binding. inflate adds the layout to a required
 * parent, then bind looks up the title and the recycler view by id under that root. A lookup that
 * fails ends in a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
   private final View rootView;
   public final TextView title;
   public final RecyclerView list;

   private ListItemBinding(View rootView, TextView title, RecyclerView list) {
      this.rootView = rootView;
      this.title = title;
      this.list = list;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      if(parent == null) {
         throw new NullPointerException("parent");
      } else {
         // Inflates with attach-to-root, so the layout's views become children of parent, and bind
         // is handed the parent itself as the root.
         inflater.inflate(LayoutIds.listItem, parent);
         return bind(parent);
      }
   }

   public static ListItemBinding bind(View rootView) {
      int id = ResourceIds.listItemTitle;
      TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
      if(title != null) {
         id = ResourceIds.listItemRecycler;
         RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
         if(list != null) {
            return new ListItemBinding(rootView, title, list);
         }
      }

      // id still holds whichever lookup failed: the title id if the title was missing, otherwise
      // the recycler id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
