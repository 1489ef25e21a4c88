/*
 * Base for the programme guide layout binding. It holds seventeen views as public final fields, so
 * callers can reach the grids, timeline, dividers, paging touch areas, retry button and loading
 * shimmer without looking them up. It has no variables or abstract setters; its constructor only
 * forwards the root and local field count to ViewDataBinding and stores each view in the order
 * given.
 */
package app.databinding;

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

public abstract class EpgBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout gridContainer;
    @NonNull
    public final ConstraintLayout channelListContainer;
    @NonNull
    public final ExtendedButton retryButton;
    @NonNull
    public final View timelineDivider;
    @NonNull
    public final CurrentTimeView currentTimeView;
    @NonNull
    public final View nowLine;
    @NonNull
    public final View dateStrip;
    /**
     * prevPageTouch and nextPageTouch are plain View references; any touch handling on them is set
     * up outside this class.
     */
    @NonNull
    public final View prevPageTouch;
    @NonNull
    public final View nextPageTouch;
    @NonNull
    public final View timeScaleDivider;
    @NonNull
    public final View channelDivider;
    @NonNull
    public final View programDivider;
    @NonNull
    public final ShimmerFrameLayout shimmerView;
    @NonNull
    public final TimelineEpg timelineEpg;
    @NonNull
    public final NLineHorizontalGridView channelGrid;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final EpgSectionGridView programGrid;

    /**
     * Argument order follows the field list, not the slot order of the mapped view array, so a
     * subclass must pass each view to its matching parameter. The two ConstraintLayout parameters
     * and the many plain View parameters share types, so a swap between them still compiles.
     */
    protected EpgBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout gridContainer
    , ConstraintLayout channelListContainer
    , ExtendedButton retryButton
    , View timelineDivider
    , CurrentTimeView currentTimeView
    , View nowLine
    , View dateStrip
    , View prevPageTouch
    , View nextPageTouch
    , View timeScaleDivider
    , View channelDivider
    , View programDivider
    , ShimmerFrameLayout shimmerView
    , TimelineEpg timelineEpg
    , NLineHorizontalGridView channelGrid
    , ConstraintLayout headerContainer
    , EpgSectionGridView programGrid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridContainer = gridContainer;
        this.channelListContainer = channelListContainer;
        this.retryButton = retryButton;
        this.timelineDivider = timelineDivider;
        this.currentTimeView = currentTimeView;
        this.nowLine = nowLine;
        this.dateStrip = dateStrip;
        this.prevPageTouch = prevPageTouch;
        this.nextPageTouch = nextPageTouch;
        this.timeScaleDivider = timeScaleDivider;
        this.channelDivider = channelDivider;
        this.programDivider = programDivider;
        this.shimmerView = shimmerView;
        this.timelineEpg = timelineEpg;
        this.channelGrid = channelGrid;
        this.headerContainer = headerContainer;
        this.programGrid = programGrid;
    }
}
