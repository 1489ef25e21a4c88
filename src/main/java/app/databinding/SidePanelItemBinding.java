/*
 * Typed binding for a side-panel item layout with an image and a title. It holds the
 * PlaybackRecommendationUi it shows and offers static inflate methods. Callers inflate it, then
 * call setItem, and the implementing class copies the item's fields into the views on the next
 * rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.PlaybackRecommendationUi;

public abstract class SidePanelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds the item most recently given to setItem; it may be null.
   */
  protected PlaybackRecommendationUi mItem;

  protected SidePanelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
  }

  @NonNull
  public static SidePanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SidePanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for LayoutIds.sidePanelItem is not
    // a SidePanelItemBinding.
    return ((SidePanelItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.sidePanelItem, root, attachToRoot, component));
  }

  public abstract void setItem(@Nullable PlaybackRecommendationUi item);
}
