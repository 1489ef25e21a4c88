/*
 * Adds nothing of its own: the constructor forwards component and root unchanged, so every field,
 * flag and bind step is PreviewOverlayBindingImpl's.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout video_details_activity; its views and the loading bar are bound by
 * PreviewOverlayBindingImpl.
 */
public class VideoDetailsActivityBindingImpl extends PreviewOverlayBindingImpl {

  public VideoDetailsActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
