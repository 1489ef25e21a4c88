/*
 * Concrete binding for the bookmark item layout that pushes a PlaybackViewModel and a
 * BookmarkDialogFragment into a poster image, a countdown title, two buttons and a subtitle. Each
 * setter records which input changed as a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose mask overlaps them. The poster URI is an ObservableField watched through local field slot
 * 0, so a new URI sets bit 0 and reloads only the image. The click listeners are cached objects
 * that are re-pointed at the current fragment.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ids.ActionIds;
import app.ids.StringIds;
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel;
import pl.draribex.mobile.tv.ui.gui.playback2.bookmark.BookmarkDialogFragment;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class BookmarkItemBindingImpl extends BookmarkItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No id map is built, so every bound view in this layout is located by its binding tag.
    sViewsWithIds = null;
  }

  @NonNull
  private final FrameLayout frameLayout;
  @NonNull
  private final AppCompatImageView imageView;
  @NonNull
  private final MaterialButton button1;
  @NonNull
  private final MaterialButton button2;

  /**
   * Created on first need and reused across rebinds; setup re-points it at the current fragment.
   */
  @Nullable
  private BookmarkClickListener mBookmarkItemListener;
  @Nullable
  private PlaybackClickListener mPlaybackItemListener;

  // bit 0: poster uri, bit 1: playback item, bit 2: bookmark item, bit 3: static texts
  private long mDirtyFlags = -1L;

  public BookmarkItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six views, slots 0 to 5, are collected from the inflated tree, and the private constructor
    // relies on these exact positions.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BookmarkItemBindingImpl(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
    // The 1 reserves one observable slot, which executeBindings uses for the poster URI field.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.frameLayout = (FrameLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find the view, once the view is held in a
    // field.
    this.frameLayout.setTag(null);
    this.imageView = (AppCompatImageView) bindings[1];
    this.imageView.setTag(null);
    this.button1 = (MaterialButton) bindings[4];
    this.button1.setTag(null);
    this.button2 = (MaterialButton) bindings[5];
    this.button2.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Queues the first full bind, which also sets the static button and subtitle texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 3 alone gives a full refresh, because 0x8 is part of every mask in
        // executeBindings (0xb, 0xa, 0xc and 0x8), so each block runs.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true while any change has not reached the views yet; executeBindings resets the
        // flags to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the poster URI field registered in executeBindings, is observed, and every
    // other slot reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangePlaybackItemObservable((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaybackItemObservable(ObservableField<Uri> PlaybackItemObservable, int fieldId) {
        // ObservableField.set reports every change as _all; any other property id is ignored.
        if (fieldId == ActionIds._all) {
            synchronized(this) {
                // Bit 0 reruns only the 0xb blocks: the poster is re-read and the image reloaded,
                // while the listeners, texts and countdown stay as they are.
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

  @Override
  public void setBookmarkItem(@Nullable BookmarkDialogFragment item) {
    super.bookmarkItem = item;
    synchronized(this) {
      // Bit 2 falls only inside mask 0xc, so a new fragment rebuilds just the two click listeners.
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding under the bookmarkItem id, then schedules
    // executeBindings.
    notifyPropertyChanged(ActionIds.bookmarkItem);
    super.requestRebind();
  }
  @Override
  public void setPlaybackItem(@Nullable PlaybackViewModel item) {
    super.playbackItem = item;
    synchronized(this) {
      // Bit 1 lies in masks 0xb and 0xa, so the poster and countdown title are refreshed while the
      // listeners and static texts are not.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(ActionIds.playbackItem);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and clears the pending bits in one locked step, so a setter that runs during the
        // bind sets fresh bits and triggers another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer playbackItemCurrentDataId = null;
    int playbackItemCurrentDataIdSafeUnboxCurrentDataId = 0;
    ObservableField<Uri> playbackItemPosterUri = null;
    Uri playbackItemPosterUriGet = null;
    PlaybackViewModel playbackItem = this.playbackItem;
    BookmarkDialogFragment bookmarkItem = this.bookmarkItem;
    BookmarkItemBindingImpl.BookmarkClickListener bookmarkItemOnStartFromBookmarkClickCallback = null;
    BookmarkItemBindingImpl.PlaybackClickListener bookmarkItemOnStartFromBeginningClickCallback = null;

    // Example: after setPlaybackItem alone the flags are 0x2; 0x2 & 0xb and 0x2 & 0xa are
    // non-zero, while 0x2 & 0xc and 0x2 & 0x8 are zero.
    if ((dirtyFlags & 0xbL) != 0) {
        if (playbackItem != null) {
            // read playbackItem.PosterUri
            playbackItemPosterUri = playbackItem.getPosterUri();
        }
        // Runs even when there is no playback item; a null field drops the watch on the previous
        // URI field, and a non-null one is observed through slot 0.
        updateRegistration(0, playbackItemPosterUri);


        if (playbackItemPosterUri != null) {
            // read playbackItem.PosterUri.get()
            playbackItemPosterUriGet = playbackItemPosterUri.get();
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (playbackItem != null) {
                // read playbackItem.bookmarkStartTime
                playbackItemCurrentDataId = playbackItem.getBookmarkStartTime();
            }


            // safeUnbox turns a null start time into 0, which covers the case with no playback
            // item.
            playbackItemCurrentDataIdSafeUnboxCurrentDataId = ViewDataBinding.safeUnbox(playbackItemCurrentDataId);
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
            if (bookmarkItem != null) {
            // read BookmarkItem::onStartFromBookmarkClick
            bookmarkItemOnStartFromBookmarkClickCallback = (((mBookmarkItemListener == null) ? (mBookmarkItemListener = new BookmarkItemBindingImpl.BookmarkClickListener()) : mBookmarkItemListener)).setup(bookmarkItem);
            // read BookmarkItem::onStartFromBeginningClick
            bookmarkItemOnStartFromBeginningClickCallback = (((mPlaybackItemListener == null) ? (mPlaybackItemListener = new BookmarkItemBindingImpl.PlaybackClickListener()) : mPlaybackItemListener)).setup(bookmarkItem);
        }
        }
    if ((dirtyFlags & 0xbL) != 0) {
      // Reloads the poster whenever the URI, the playback item or the whole binding changes; a
      // null URI is passed through unchanged.
      pl.galverex.androidtv.catalog.utils.binding.ImageBindings.loadImageDefault(this.imageView, playbackItemPosterUriGet, null, 0, null);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // With no fragment both callbacks stay null, which removes any click handler left over from
      // an earlier fragment.
      this.button1.setOnClickListener(bookmarkItemOnStartFromBookmarkClickCallback);
      this.button2.setOnClickListener(bookmarkItemOnStartFromBeginningClickCallback);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The static texts are resolved from string resources and applied only on a full
      // invalidation (bit 3).
      TextBindingsKt.setTranslatedButtonText(this.button1, this.button1.getResources().getString(StringIds.bookmarkStartFromBookmark));
      TextBindingsKt.setTranslatedButtonText(this.button2, this.button2.getResources().getString(StringIds.bookmarkStartFromBeginning));
      TextBindingsKt.setTranslatedTextView(this.subtitleView, this.subtitleView.getResources().getString(StringIds.bookmarkSubtitle));
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // Bit 0 alone does not reach this step, so a poster change leaves the countdown text as it
      // was.
      TextBindingsKt.setCountdownText(this.titleView, playbackItemCurrentDataIdSafeUnboxCurrentDataId);
    }
  }
  /**
   * Holds the current fragment and forwards clicks to onStartFromBookmarkClick; setup returns null
   * for a null fragment, so no listener gets installed.
   */
  public static class BookmarkClickListener implements android.view.View.OnClickListener{
        private BookmarkDialogFragment value;
        public BookmarkClickListener setup(BookmarkDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
      @Override
      public void onClick(android.view.View arg0) {
        this.value.onStartFromBookmarkClick(arg0); 
      }
    }
  /**
   * Same pattern as BookmarkClickListener, but clicks go to onStartFromBeginningClick on the held
   * fragment.
   */
  public static class PlaybackClickListener implements android.view.View.OnClickListener{
        private BookmarkDialogFragment value;
        public PlaybackClickListener setup(BookmarkDialogFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
      @Override
      public void onClick(android.view.View arg0) {
        this.value.onStartFromBeginningClick(arg0); 
      }
    }
}
