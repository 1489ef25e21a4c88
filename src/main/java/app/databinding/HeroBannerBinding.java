/*
 * View binding, not data binding, for the hero_banner layout. It holds the KeshetBannerConstraint
 * root and nine required child views, and has no bound variables or rebind cycle. inflate inflates
 * without attaching, adds the root to the parent only when asked, and then calls bind. bind looks
 * up each child by id in a fixed order. It either builds the binding or throws, naming the first
 * id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import app.ids.LayoutIds;
import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.hero.HeroMetaDataView;
import pl.draribex.mobile.tv.ui.hero.PreviewMetaDataView;
import pl.draribex.mobile.tv.ui.presenter.KeshetBannerConstraint;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeroBannerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete type.
   */
  private final KeshetBannerConstraint rootView;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final AppCompatTextView titleText;

  public final LinearLayoutCompat metaContainer;

  public final HeroMetaDataView heroMetaData;

  public final MaterialButton playButton;

  public final MaterialButton infoButton;

  public final PreviewMetaDataView previewMetaData;

  public final MaterialButton moreButton;

  private HeroBannerBinding(KeshetBannerConstraint rootView,
      Guideline topGuideline, Guideline bottomGuideline,
      AppCompatTextView titleText, LinearLayoutCompat metaContainer,
      HeroMetaDataView heroMetaData, MaterialButton playButton,
      MaterialButton infoButton, PreviewMetaDataView previewMetaData,
      MaterialButton moreButton) {
    this.rootView = rootView;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
    this.metaContainer = metaContainer;
    this.heroMetaData = heroMetaData;
    this.playButton = playButton;
    this.infoButton = infoButton;
    this.previewMetaData = previewMetaData;
    this.moreButton = moreButton;
  }

  @Override
  public KeshetBannerConstraint getRoot() {
    return rootView;
  }

  public static HeroBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated layout itself rather than the parent,
    // and bind needs that layout as its root. Attaching is done afterwards by addView.
    View root = inflater.inflate(LayoutIds.hero_banner, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeroBannerBinding bind(View rootView) {
    int id;
    // The labeled block serves as a jump to the error path. Each step stores the id before its
    // lookup, so after a break, id still names the view that was missing.
    missingId: {
      id = ResourceIds.hero_top_guideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.hero_bottom_guideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ResourceIds.hero_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.hero_meta_container;
      LinearLayoutCompat metaContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (metaContainer == null) {
        break missingId;
      }

      id = ResourceIds.hero_meta_data;
      HeroMetaDataView heroMetaData = (HeroMetaDataView) ViewBindings.findChildViewById(rootView, id);
      if (heroMetaData == null) {
        break missingId;
      }

      id = ResourceIds.hero_play_button;
      MaterialButton playButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = ResourceIds.hero_info_button;
      MaterialButton infoButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = ResourceIds.hero_preview_meta_data;
      PreviewMetaDataView previewMetaData = (PreviewMetaDataView) ViewBindings.findChildViewById(rootView, id);
      if (previewMetaData == null) {
        break missingId;
      }

      id = ResourceIds.hero_more_button;
      MaterialButton moreButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a KeshetBannerConstraint throws
      // ClassCastException here instead of the missing-view error.
      return new HeroBannerBinding((KeshetBannerConstraint) rootView, topGuideline, bottomGuideline,
          titleText, metaContainer, heroMetaData, playButton, infoButton, previewMetaData,
          moreButton);
    }
    // Example: if hero_play_button is absent, the first five lookups succeed and the sixth breaks
    // with id set to hero_play_button. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
