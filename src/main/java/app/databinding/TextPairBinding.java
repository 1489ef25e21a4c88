/*
 * Abstract binding for the text pair layout, with three text views between start and end
 * guidelines. The static inflate methods inflate LayoutIds.textPairLayout and return its binding,
 * and LabelsBinding is one subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class TextPairBinding
  extends ViewDataBinding
{
  public final AppCompatTextView detailText;
  public final Guideline endGuideline;
  public final Guideline startGuideline;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView titleText;
  
  /**
   * The parameter order decides how subclasses map slots, for example slot 2 to titleText in
   * LabelsBinding.
   */
  protected TextPairBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, Guideline startGuideline, AppCompatTextView subtitleText, AppCompatTextView detailText, Guideline endGuideline)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.endGuideline = endGuideline;
  }
  
  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null binding component.
    return inflate(inflater, parent, attachToParent, null);
  }
  
  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    // The cast throws ClassCastException if the binding registered for this layout is not a
    // TextPairBinding.
    return (TextPairBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.textPairLayout, parent, attachToParent, bindingComponent);
  }
}
