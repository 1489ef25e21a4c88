/*
 * Holds final references to the views of the EPG screen: content containers, a section grid, a
 * timeline with a current-time view, a channel list, a retry button, and a shimmer area with seven
 * placeholder views. The constructor only stores what EpgBindingImpl passes in. Several parameters
 * share a type (three ConstraintLayouts, seven plain Views), so only argument position ties each
 * field to its view, and the order must match that subclass's super call.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import pl.galverex.androidtv.catalog.epg.view.EpgSectionGridView;
import pl.galverex.androidtv.catalog.epg.view.timeline.CurrentTimeView;
import pl.galverex.androidtv.catalog.epg.view.timeline.TimelineEpg;
import pl.galverex.androidtv.catalog.ui.ExtendedButton;
import pl.galverex.androidtv.catalog.ui.NLineHorizontalGridView;

public abstract class EpgBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout shimmerContent;

  @NonNull
  public final ExtendedButton retryButton;

  @NonNull
  public final CurrentTimeView currentTime;

  @NonNull
  public final View placeholder1;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final View placeholder3;

  @NonNull
  public final View placeholder4;

  @NonNull
  public final View placeholder5;

  @NonNull
  public final View placeholder6;

  @NonNull
  public final View placeholder7;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TimelineEpg timeline;

  @NonNull
  public final NLineHorizontalGridView channelList;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EpgSectionGridView sectionGrid;

  protected EpgBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, ConstraintLayout shimmerContent, ExtendedButton retryButton,
      CurrentTimeView currentTime, View placeholder1, View placeholder2, View placeholder3,
      View placeholder4, View placeholder5, View placeholder6, View placeholder7,
      ShimmerFrameLayout shimmer, TimelineEpg timeline, NLineHorizontalGridView channelList,
      ConstraintLayout root, EpgSectionGridView sectionGrid) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed objects
    // from it; EpgBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.shimmerContent = shimmerContent;
    this.retryButton = retryButton;
    this.currentTime = currentTime;
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
    this.placeholder6 = placeholder6;
    this.placeholder7 = placeholder7;
    this.shimmer = shimmer;
    this.timeline = timeline;
    this.channelList = channelList;
    this.root = root;
    this.sectionGrid = sectionGrid;
  }
}
