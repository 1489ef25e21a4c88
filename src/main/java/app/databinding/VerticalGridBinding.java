/*
 * Abstract base for a titled vertical grid layout, holding the outer LinearLayout, the title text
 * and the CoreVerticalGridView. It declares no bound variables, so subclasses such as
 * GridHeaderBinding only map views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ui.core.CoreVerticalGridView;

public abstract class VerticalGridBinding
  extends ViewDataBinding
{
  public final LinearLayout layout;
  public final CoreVerticalGridView verticalGrid;
  public final AppCompatTextView verticalGridTitle;
  
  protected VerticalGridBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, AppCompatTextView verticalGridTitle, CoreVerticalGridView verticalGrid)
  {
    super(bindingComponent, root, localFieldCount);
    this.layout = layout;
    this.verticalGridTitle = verticalGridTitle;
    this.verticalGrid = verticalGrid;
  }
}
