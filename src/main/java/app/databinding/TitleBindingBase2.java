/*
 * Abstract binding base holding a title text view as a public final field and a protected
 * HeaderWithMetadataModelUi slot that the constructor leaves null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import header.HeaderWithMetadataModelUi;

public abstract class TitleBindingBase2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  protected HeaderWithMetadataModelUi model;

  protected TitleBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
