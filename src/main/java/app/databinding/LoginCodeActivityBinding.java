/*
 * Exposes the four views of the code login screen as final fields, filled once by a subclass
 * through the constructor and driven from outside, since the class holds no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the login_code_activity layout: the code, the address to enter it at, the
 * button asking for a new code and the progress bar.
 */
public abstract class LoginCodeActivityBinding extends ViewDataBinding {
   public final ProgressBar codeProgress;
   public final AppCompatTextView durationText;
   public final MaterialButton generateCodeButton;
   public final AppCompatTextView subtitleText;

   /**
    * Both text views share a type, so swapping durationText and subtitleText in a call still
    * compiles but puts each view in the other's field.
    */
   protected LoginCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar codeProgress, AppCompatTextView durationText, MaterialButton generateCodeButton, AppCompatTextView subtitleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.codeProgress = codeProgress;
      this.durationText = durationText;
      this.generateCodeButton = generateCodeButton;
      this.subtitleText = subtitleText;
   }
}
