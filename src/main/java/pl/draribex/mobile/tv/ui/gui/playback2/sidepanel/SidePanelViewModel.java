/*
 * View model for the side panel that holds two single-event LiveData fields, one for items and one
 * for selection. It builds on BaseAnalyticsViewModel with a null argument.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel;

import app.dialog.SingleEventLiveData;

import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel;

public final class SidePanelViewModel extends BaseAnalyticsViewModel {
    private final SingleEventLiveData itemsState = new SingleEventLiveData();
    private final SingleEventLiveData selectionState = new SingleEventLiveData();

    public SidePanelViewModel() {
        // No analytics wrapper: the superclass default.
        super(null);
    }
}
