/*
 * Concrete binding for a poster card that shows an episode's image, two text lines and a
 * watch-progress bar, all filled from a DetailEpisodeUiModel. setViewModel stores the model in the
 * inherited viewModel field, sets bit 0x1 and requests a rebind. executeBindings clears the flags
 * under the lock and, when bit 0x1 or 0x2 was set, reads all five values from the model in one
 * step and pushes them to the views. With no model, the bar gets max and progress 0, and the texts
 * and image URI are null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.ids.ActionIds;
import app.ids.ResourceIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView;
import pl.galverex.androidtv.catalog.utils.binding.ImageBindings;
import ui.detail.DetailEpisodeUiModel;

public class ProgressCardBinding extends PosterCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The card view is the only view mapped by id, into index 5 of the six-element array.
        sViewsWithIds.put(ResourceIds.posterCard, 5);
    }
    @NonNull
    private final ConstraintLayout root;

    public ProgressCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (MaterialCardView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AspectRatioImageView) bindings[1]
            );
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.image.setTag(null);
        // The root ConstraintLayout is kept in this class's private field, filled from index 0.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards the all-ones start value, so only the invalidate bit
                // remains.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DetailEpisodeUiModel ViewModel) {
        // viewModel is inherited and is what executeBindings reads back; passing the same model
        // again still triggers a full rebind.
        viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ActionIds.episodeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPlayTimeSeconds = 0;
        java.lang.String viewModelSerialTitle = null;
        java.lang.CharSequence viewModelRatingLabel = null;
        int viewModelDurationSeconds = 0;
        android.net.Uri viewModelImageUri = null;
        DetailEpisodeUiModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // All getters are read together under one null check, so a null model leaves the
                // ints at 0 and the text and URI values null.
                if (viewModel != null) {
                    // read viewModel.durationSeconds
                    viewModelDurationSeconds = viewModel.getDurationSeconds();
                    // read viewModel.serialTitle
                    viewModelSerialTitle = viewModel.getSerialTitle();
                    // read viewModel.playTimeSeconds
                    viewModelPlayTimeSeconds = viewModel.getPlayTimeSeconds();
                    // read viewModel.ratingLabel
                    viewModelRatingLabel = viewModel.getRatingLabel();
                    // read viewModel.imageUri
                    viewModelImageUri = viewModel.getImageUri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Max is set before progress because ProgressBar clamps progress to the current
                // max; for a 1200-second episode watched for 300 seconds, the bar ends a quarter
                // full.
                this.progressBar.setMax(viewModelDurationSeconds);
                this.progressBar.setProgress(viewModelPlayTimeSeconds);
                // The subtitle view gets the serial title, while the title view gets the rating
                // label rather than a name.
                TextViewBindingAdapter.setText(this.subtitleText, viewModelSerialTitle);
                TextViewBindingAdapter.setText(this.titleText, viewModelRatingLabel);
                ImageBindings.loadImageDefault(this.image, viewModelImageUri, null, 0, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
