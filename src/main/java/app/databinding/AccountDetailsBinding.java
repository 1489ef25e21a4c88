/*
 * Declares the typed view holder for the account details layout. It keeps final references to the
 * divider, three text views, the error view and the recycler view, plus the AccountDetailsUi model
 * that a subclass binds. Instances come from the static inflate methods, which inflate
 * LayoutIds.accountDetails through ViewDataBinding's inflateInternal and cast the result. Writing
 * the model into the views is left to the subclass's setDetails.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.error.ErrorView;
import pl.draribex.mobile.tv.ui.gui.myaccount.details.AccountDetailsUi;

public abstract class AccountDetailsBinding extends ViewDataBinding {
   public final View divider;
   public final ErrorView errorView;
   /**
    * Holds the last model passed to setDetails; it is protected so the implementation can read it
    * during a binding pass.
    */
   protected AccountDetailsUi details;
   public final RecyclerView recyclerView;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView titleText;
   public final AppCompatTextView valueText;

   protected AccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, ErrorView errorView, RecyclerView recyclerView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.divider = divider;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
      this.errorView = errorView;
      this.recyclerView = recyclerView;
   }

   public abstract void setDetails(AccountDetailsUi var1);

   public static AccountDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   public static AccountDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // The cast holds only if the binding generated for this layout is this type or a subclass;
      // otherwise it throws ClassCastException.
      return (AccountDetailsBinding)inflateInternal(inflater, LayoutIds.accountDetails, root, attachToRoot, component);
   }
}
