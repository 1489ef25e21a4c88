/*
 * Contract for an overlay listing channel schedules. bindItem attaches an adapter and a header
 * view, and show fills the overlay with initial data and a selected index. handleKey returns
 * whether the overlay consumed the key event.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls.widget;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import app.schedule.ChannelSchedule;
import pl.draribex.mobile.tv.ui.gui.playback2.relateditemlist.RelatedItemAdapter;

public interface ChannelZappingOverlay {
    void bindItem(RelatedItemAdapter adapter, View headerView);

    void destroy();

    boolean handleKey(KeyEvent result);

    boolean isVisible();

    void setVisibilityState(ChannelZappingView.VisibilityState visibilityState);

    void show(List<ChannelSchedule> initialData, int selectedItemIndex, Resources resources);
}
