/*
 * Abstract binding for a description layout inside a ConstraintLayout: it exposes a title, a
 * subtitle, body text, a dictionaries row view, a bubble info container and three guidelines, plus
 * one bindable DescriptionDetailsMetaData. Subclasses supply the views through the constructor in
 * a fixed parameter order and implement setDescription, the public entry point for changing the
 * variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.ui.gui.details.description.DescriptionDetailsMetaData;
import pl.draribex.mobile.tv.ui.gui.details.description.ui.DescriptionBubbleInfoContainer;
import pl.draribex.mobile.tv.ui.gui.details.description.ui.DictionariesRowsView;

public abstract class DescriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final DictionariesRowsView dictionaries;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final DescriptionBubbleInfoContainer bubble;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Bindable and protected so subclasses can read it during rebinds; callers set it through
   * setDescription.
   */
  @Bindable
  protected DescriptionDetailsMetaData description;

  protected DescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView text, DictionariesRowsView dictionaries, Guideline guidelineStart,
      Guideline guidelineEnd, AppCompatTextView title, AppCompatTextView subtitle,
      DescriptionBubbleInfoContainer bubble, ConstraintLayout rootLayout,
      Guideline guidelineBottom) {
    // The local field count passed up sizes the base class's table of observed fields; each view
    // is then stored once in a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.dictionaries = dictionaries;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.title = title;
    this.subtitle = subtitle;
    this.bubble = bubble;
    this.rootLayout = rootLayout;
    this.guidelineBottom = guidelineBottom;
  }

  public abstract void setDescription(@Nullable DescriptionDetailsMetaData description);
}
