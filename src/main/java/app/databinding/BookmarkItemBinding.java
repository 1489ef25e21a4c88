/*
 * Declares the typed view holder for the bookmark item layout. It exposes two title texts as
 * fields and keeps a PlaybackViewModel and a BookmarkDialogFragment, which subclasses store
 * through the abstract setters and the getters read back. The static inflate methods inflate the
 * layout and return it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel;
import pl.draribex.mobile.tv.ui.gui.playback2.bookmark.BookmarkDialogFragment;

public abstract class BookmarkItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;
  @NonNull
  public final AppCompatTextView subtitleView;

  protected BookmarkItemBinding(Object _bindingComponent, View _root,  int _localFieldCount
      , AppCompatTextView titleView
      , AppCompatTextView subtitleView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Written by the concrete setPlaybackItem and null until then; getPlaybackItem returns it
   * unchanged.
   */
  @Nullable
  protected PlaybackViewModel playbackItem;

  /**
   * Written by the concrete setBookmarkItem and null until then; the click listeners are built
   * from it during binding.
   */
  @Nullable
  protected BookmarkDialogFragment bookmarkItem;

  public abstract void setPlaybackItem (@Nullable PlaybackViewModel item);

  public abstract void setBookmarkItem (@Nullable BookmarkDialogFragment item);

  @Nullable
  public PlaybackViewModel getPlaybackItem() {
    return playbackItem;
  }

  @Nullable
  public BookmarkDialogFragment getBookmarkItem() {
    return bookmarkItem;
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent and otherwise behaves like the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates LayoutIds.bookmarkItemLayout; the cast holds only while that layout generates a
      // binding of this type.
      return (BookmarkItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.bookmarkItemLayout, root, attachToRoot, component);
  }
}
