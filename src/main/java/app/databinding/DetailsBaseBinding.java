/*
 * Base for the product details layout binding. It keeps seven views as public final fields: the
 * content and player frames, loading overlay, focus view, progress bar, dim view and preview
 * container. Setting the details view model is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pl.draribex.mobile.tv.preview.PreviewViewContainer;
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel;

public abstract class DetailsBaseBinding extends ViewDataBinding {

    /**
     * Holds the model for a subclass to store and read; this class never reads it.
     */
    protected ProductDetailsViewModel mDetailsModel;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final View loadingOverlay;
    @NonNull
    public final View focusView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout playerFrame;
    @NonNull
    public final View dimView;
    @NonNull
    public final PreviewViewContainer previewContainer;

    protected DetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout contentFrame
    , View loadingOverlay
    , View focusView
    , ProgressBar progressBar
    , FrameLayout playerFrame
    , View dimView
    , PreviewViewContainer previewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.loadingOverlay = loadingOverlay;
        this.focusView = focusView;
        this.progressBar = progressBar;
        this.playerFrame = playerFrame;
        this.dimView = dimView;
        this.previewContainer = previewContainer;
    }

    /**
     * Each subclass decides how storing the model marks its views for rebinding.
     */
    public abstract void setDetailsModel(ProductDetailsViewModel DetailsModel);
}
