/*
 * Declares the view holder for the player screen, a layout with no bound variables. It only keeps
 * final references to forty-three views, among them the video SurfaceView, an ExoPlayer
 * SubtitleView, a progress bar, a settings view, two ConstraintLayout groups and many text views.
 * The generated subclass resolves those views from the inflated tree and passes them to the
 * constructor in parameter order. The static inflate methods create the binding from
 * LayoutIds.player through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.button.MaterialButton;
import com.ixdador.ui.view.PlayerSettingsView;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.core.CoreCircularProgressBar;

public abstract class PlayerBinding extends ViewDataBinding {
   public final AppCompatImageView imageView;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView durationText;
   public final AppCompatTextView elapsedText;
   public final AppCompatTextView remainingText;
   public final AppCompatTextView ratingText;
   public final AppCompatTextView descriptionText;
   public final AppCompatTextView genreText;
   public final AppCompatTextView yearText;
   public final MaterialButton actionButton;
   public final AppCompatTextView infoText;
   public final AppCompatTextView castText;
   public final AppCompatTextView directorText;
   public final AppCompatTextView statusText;
   /**
    * Unlike a Group, this is a real container: its children are laid out inside it and move with
    * it.
    */
   public final ConstraintLayout controlsLayout;
   /**
    * A ConstraintLayout Group takes no space of its own; setting its visibility applies to every
    * view it references, so toggling it changes all of them at once.
    */
   public final Group controlsGroup;
   public final Group secondaryGroup;
   public final CoreCircularProgressBar progressBar;
   public final LinearLayoutCompat bottomBar;
   public final PlayerSettingsView settingsView;
   public final AppCompatTextView previousText;
   public final AppCompatTextView nextText;
   public final AppCompatTextView chapterText;
   public final AppCompatTextView episodeText;
   public final AppCompatTextView subtitlesText;
   public final AppCompatTextView audioText;
   public final AppCompatTextView loadingText;
   public final AppCompatTextView seasonText;
   public final AppCompatTextView volumeText;
   public final AppCompatTextView errorText;
   public final AppCompatTextView bufferingText;
   /**
    * ExoPlayer's view for drawing text and image cues; it shows nothing until cues are passed to
    * it.
    */
   public final SubtitleView subtitleView;
   public final AppCompatTextView qualityText;
   public final AppCompatTextView resolutionText;
   public final AppCompatTextView speedText;
   public final AppCompatTextView channelText;
   public final AppCompatTextView liveBadgeText;
   public final AppCompatTextView retryText;
   /**
    * Target for video output; its surface exists only between the holder's surfaceCreated and
    * surfaceDestroyed callbacks, so output must be attached within that window.
    */
   public final SurfaceView surfaceView;
   public final AppCompatTextView bitrateText;
   public final AppCompatTextView timeText;
   public final AppCompatTextView headerText;

   /**
    * Most parameters share the type AppCompatTextView, so the compiler cannot catch two swapped
    * arguments. The subclass's positional casts must follow this exact parameter order, or text
    * lands in the wrong view.
    */
   protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView durationText, AppCompatTextView elapsedText, AppCompatTextView remainingText, AppCompatTextView ratingText, AppCompatTextView descriptionText, AppCompatTextView genreText, AppCompatTextView yearText, MaterialButton actionButton, AppCompatTextView infoText, AppCompatTextView castText, AppCompatTextView directorText, AppCompatTextView statusText, ConstraintLayout controlsLayout, Group controlsGroup, Group secondaryGroup, CoreCircularProgressBar progressBar, LinearLayoutCompat bottomBar, PlayerSettingsView settingsView, AppCompatTextView previousText, AppCompatTextView nextText, AppCompatTextView chapterText, AppCompatTextView episodeText, AppCompatTextView subtitlesText, AppCompatTextView audioText, AppCompatTextView loadingText, AppCompatTextView seasonText, AppCompatTextView volumeText, AppCompatTextView errorText, AppCompatTextView bufferingText, SubtitleView subtitleView, AppCompatTextView qualityText, AppCompatTextView resolutionText, AppCompatTextView speedText, AppCompatTextView channelText, AppCompatTextView liveBadgeText, AppCompatTextView retryText, SurfaceView surfaceView, AppCompatTextView bitrateText, AppCompatTextView timeText, AppCompatTextView headerText) {
      // _localFieldCount is passed straight through; the subclass gives 0, since the layout has no
      // observable variables.
      super(_bindingComponent, _root, _localFieldCount);
      this.imageView = imageView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.durationText = durationText;
      this.elapsedText = elapsedText;
      this.remainingText = remainingText;
      this.ratingText = ratingText;
      this.descriptionText = descriptionText;
      this.genreText = genreText;
      this.yearText = yearText;
      this.actionButton = actionButton;
      this.infoText = infoText;
      this.castText = castText;
      this.directorText = directorText;
      this.statusText = statusText;
      this.controlsLayout = controlsLayout;
      this.controlsGroup = controlsGroup;
      this.secondaryGroup = secondaryGroup;
      this.progressBar = progressBar;
      this.bottomBar = bottomBar;
      this.settingsView = settingsView;
      this.previousText = previousText;
      this.nextText = nextText;
      this.chapterText = chapterText;
      this.episodeText = episodeText;
      this.subtitlesText = subtitlesText;
      this.audioText = audioText;
      this.loadingText = loadingText;
      this.seasonText = seasonText;
      this.volumeText = volumeText;
      this.errorText = errorText;
      this.bufferingText = bufferingText;
      this.subtitleView = subtitleView;
      this.qualityText = qualityText;
      this.resolutionText = resolutionText;
      this.speedText = speedText;
      this.channelText = channelText;
      this.liveBadgeText = liveBadgeText;
      this.retryText = retryText;
      this.surfaceView = surfaceView;
      this.bitrateText = bitrateText;
      this.timeText = timeText;
      this.headerText = headerText;
   }

   public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   public static PlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // inflateInternal inflates the layout through DataBindingUtil and returns the binding
      // generated for it; the cast throws ClassCastException if that binding is not a
      // PlayerBinding.
      return (PlayerBinding)inflateInternal(inflater, LayoutIds.player, root, attachToRoot, component);
   }
}
