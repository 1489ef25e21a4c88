/*
 * Binds the hero banner layout with view binding rather than data binding. inflate creates the
 * layout and hands it to bind, which looks up eight child views by ID and stores them, along with
 * the root ConstraintLayout, in final fields. No data is pushed into the views; callers use the
 * fields directly. If any of the eight views is absent, bind stops at that view and throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.ids.LayoutIds;
import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.autoplay.AutoPlayButton;
import pl.draribex.mobile.tv.ui.hero.HeroMetaDataView;
import pl.draribex.mobile.tv.ui.hero.PreviewMetaDataView;

public final class HeroBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final MaterialButton playButton;
    public final AppCompatTextView titleView;
    public final LinearLayoutCompat metaContainer;
    public final HeroMetaDataView heroMetaDataView;
    public final AutoPlayButton autoPlayButton;
    public final PreviewMetaDataView previewMetaDataView;

    private HeroBinding(
            ConstraintLayout root,
            Guideline guidelineStart,
            Guideline guidelineEnd,
            MaterialButton playButton,
            AppCompatTextView titleView,
            LinearLayoutCompat metaContainer,
            HeroMetaDataView heroMetaDataView,
            AutoPlayButton autoPlayButton,
            PreviewMetaDataView previewMetaDataView) {
        this.root = root;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.playButton = playButton;
        this.titleView = titleView;
        this.metaContainer = metaContainer;
        this.heroMetaDataView = heroMetaDataView;
        this.autoPlayButton = autoPlayButton;
        this.previewMetaDataView = previewMetaDataView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HeroBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards still lets parent
        // supply the layout params. When attachToParent is true, parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(LayoutIds.hero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeroBinding bind(@NonNull View rootView) {
        int id;
        // missingId labels this block. Each lookup first stores its ID in id, so a break leaves id
        // naming the view that was not found and jumps to the throw below.
        missingId: {
            id = ResourceIds.guidelineStart;
            // findChildViewById searches the root's children and returns null when no child has
            // the ID.
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ResourceIds.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ResourceIds.playButton;
            MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = ResourceIds.titleView;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.metaContainer;
            LinearLayoutCompat metaContainer = ViewBindings.findChildViewById(rootView, id);
            if (metaContainer == null) {
                break missingId;
            }

            id = ResourceIds.heroMetaDataView;
            HeroMetaDataView heroMetaDataView = ViewBindings.findChildViewById(rootView, id);
            if (heroMetaDataView == null) {
                break missingId;
            }

            id = ResourceIds.autoPlayButton;
            AutoPlayButton autoPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayButton == null) {
                break missingId;
            }

            id = ResourceIds.previewMetaDataView;
            PreviewMetaDataView previewMetaDataView = ViewBindings.findChildViewById(rootView, id);
            if (previewMetaDataView == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast fails with ClassCastException
            // if the root is not a ConstraintLayout.
            return new HeroBinding((ConstraintLayout) rootView, guidelineStart, guidelineEnd,
                    playButton, titleView, metaContainer, heroMetaDataView, autoPlayButton,
                    previewMetaDataView);
        }
        // Turns the numeric ID into its resource name for the message, so a missing play button
        // reports the full name of ResourceIds.playButton; getResourceName itself throws if the ID
        // has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
