/*
 * Implements the player binding, which has no variables or expressions: it resolves every view
 * once and otherwise only tracks whether a binding pass is pending. The constructor lets
 * mapBindings fill a 44-entry array, with the root FrameLayout at index 0 and each of the 43
 * id-listed views at the slot sViewsWithIds gives it. It then hands those entries to the
 * superclass in its parameter order. invalidateAll sets a dirty flag and requests a rebind, and
 * executeBindings simply clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.button.MaterialButton;
import com.ixdador.ui.view.PlayerSettingsView;

import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.gui.core.CoreCircularProgressBar;

public class PlayerBindingImpl extends PlayerBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Keyed by view id, with the bindings slot as value; mapBindings puts each view whose id
    * appears here at the mapped slot, which covers all 43 child views.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Slot 0, the root of the inflated tree; held here only so its tag can be cleared.
    */
   private final FrameLayout rootLayout;
   private long dirtyFlags;

   public PlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 44 is one more than the highest slot in sViewsWithIds, 43, so the array has room for the
      // root plus every mapped view.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
   }

   private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast reads the slot that the static block gives that view's id. For example,
      // titleText is bindings[38] because playerTitleText maps to 38. A wrong index passes the
      // wrong view or throws ClassCastException.
      super(bindingComponent, root, 0, (AppCompatImageView)bindings[2], (AppCompatTextView)bindings[38], (AppCompatTextView)bindings[37], (AppCompatTextView)bindings[17], (AppCompatTextView)bindings[16], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[19], (AppCompatTextView)bindings[18], (AppCompatTextView)bindings[13], (MaterialButton)bindings[43], (AppCompatTextView)bindings[36], (AppCompatTextView)bindings[35], (AppCompatTextView)bindings[33], (AppCompatTextView)bindings[32], (ConstraintLayout)bindings[5], (Group)bindings[34], (Group)bindings[27], (CoreCircularProgressBar)bindings[4], (LinearLayoutCompat)bindings[41], (PlayerSettingsView)bindings[42], (AppCompatTextView)bindings[26], (AppCompatTextView)bindings[25], (AppCompatTextView)bindings[40], (AppCompatTextView)bindings[39], (AppCompatTextView)bindings[29], (AppCompatTextView)bindings[28], (AppCompatTextView)bindings[22], (AppCompatTextView)bindings[21], (AppCompatTextView)bindings[24], (AppCompatTextView)bindings[23], (AppCompatTextView)bindings[20], (SubtitleView)bindings[3], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[11], (SurfaceView)bindings[1], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[31], (AppCompatTextView)bindings[30]);
      // invalidateAll below replaces this with 1, so the binding counts as pending from
      // construction on.
      this.dirtyFlags = -1L;
      this.rootLayout = (FrameLayout)bindings[0];
      // Clears the root tag that data binding used while mapping the tree; setRootTag then stores
      // this binding on the root.
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 1 is the only flag this class uses; hasPendingBindings stays true until executeBindings
         // clears it.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      // No views are written; clearing the flags under the lock is the whole pass, and
      // hasPendingBindings turns false after it.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      // Each id must map to the slot the constructor casts for it. Slots run from 1 to 43 with no
      // gaps or repeats, and 0 is left for the root.
      sViewsWithIds.put(ResourceIds.playerSurfaceView, 1);
      sViewsWithIds.put(ResourceIds.playerImageView, 2);
      sViewsWithIds.put(ResourceIds.playerSubtitleView, 3);
      sViewsWithIds.put(ResourceIds.playerProgressBar, 4);
      sViewsWithIds.put(ResourceIds.playerControlsLayout, 5);
      sViewsWithIds.put(ResourceIds.playerBitrateText, 6);
      sViewsWithIds.put(ResourceIds.playerChannelText, 7);
      sViewsWithIds.put(ResourceIds.playerSpeedText, 8);
      sViewsWithIds.put(ResourceIds.playerResolutionText, 9);
      sViewsWithIds.put(ResourceIds.playerQualityText, 10);
      sViewsWithIds.put(ResourceIds.playerRetryText, 11);
      sViewsWithIds.put(ResourceIds.playerLiveBadgeText, 12);
      sViewsWithIds.put(ResourceIds.playerYearText, 13);
      sViewsWithIds.put(ResourceIds.playerRatingText, 14);
      sViewsWithIds.put(ResourceIds.playerRemainingText, 15);
      sViewsWithIds.put(ResourceIds.playerElapsedText, 16);
      sViewsWithIds.put(ResourceIds.playerDurationText, 17);
      sViewsWithIds.put(ResourceIds.playerGenreText, 18);
      sViewsWithIds.put(ResourceIds.playerDescriptionText, 19);
      sViewsWithIds.put(ResourceIds.playerBufferingText, 20);
      sViewsWithIds.put(ResourceIds.playerSeasonText, 21);
      sViewsWithIds.put(ResourceIds.playerLoadingText, 22);
      sViewsWithIds.put(ResourceIds.playerErrorText, 23);
      sViewsWithIds.put(ResourceIds.playerVolumeText, 24);
      sViewsWithIds.put(ResourceIds.playerNextText, 25);
      sViewsWithIds.put(ResourceIds.playerPreviousText, 26);
      sViewsWithIds.put(ResourceIds.playerSecondaryGroup, 27);
      sViewsWithIds.put(ResourceIds.playerAudioText, 28);
      sViewsWithIds.put(ResourceIds.playerSubtitlesText, 29);
      sViewsWithIds.put(ResourceIds.playerHeaderText, 30);
      sViewsWithIds.put(ResourceIds.playerTimeText, 31);
      sViewsWithIds.put(ResourceIds.playerStatusText, 32);
      sViewsWithIds.put(ResourceIds.playerDirectorText, 33);
      sViewsWithIds.put(ResourceIds.playerControlsGroup, 34);
      sViewsWithIds.put(ResourceIds.playerCastText, 35);
      sViewsWithIds.put(ResourceIds.playerInfoText, 36);
      sViewsWithIds.put(ResourceIds.playerSubtitleText, 37);
      sViewsWithIds.put(ResourceIds.playerTitleText, 38);
      sViewsWithIds.put(ResourceIds.playerEpisodeText, 39);
      sViewsWithIds.put(ResourceIds.playerChapterText, 40);
      sViewsWithIds.put(ResourceIds.playerBottomBar, 41);
      sViewsWithIds.put(ResourceIds.playerSettingsView, 42);
      sViewsWithIds.put(ResourceIds.playerActionButton, 43);
   }
}
