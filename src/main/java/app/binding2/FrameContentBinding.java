/*
 * Base binding that holds a FrameLayout and the ConstraintLayout content view, plus a
 * MoreItemUiModel variable that subclasses store through the abstract setter. This base class
 * offers no inflate helpers and no getter for the variable.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.catalog.models.MoreItemUiModel;

public abstract class FrameContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Protected so that the subclass setter can write it; it stays null until setViewModel is
   * called.
   */
  protected MoreItemUiModel viewModel;

  protected FrameContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ConstraintLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.content = content;
  }

  public abstract void setViewModel(@Nullable MoreItemUiModel viewModel);
}
