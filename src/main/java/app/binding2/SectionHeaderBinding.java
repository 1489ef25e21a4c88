/*
 * Holds final references to a section header's views: a root ConstraintLayout, a title text view,
 * a constraint Group, a GridSectionView and an icon. The constructor only stores them, and no
 * inflate methods or bindable variables are declared.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import pl.galverex.androidtv.catalog.ui.core.GridSectionView;

public abstract class SectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A constraint Group applies visibility to all the views it references as one unit.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final GridSectionView sectionView;

  @NonNull
  public final ImageView icon;

  protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatTextView title, Group group, GridSectionView sectionView,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.group = group;
    this.sectionView = sectionView;
    this.icon = icon;
  }
}
