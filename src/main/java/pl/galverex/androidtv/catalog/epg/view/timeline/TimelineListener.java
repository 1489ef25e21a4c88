package pl.galverex.androidtv.catalog.epg.view.timeline;

import time.Timestamp;

/**
 * Receives the timestamp of the timeline item that gained selection, and refresh requests.
 */
public interface TimelineListener {
    void onItemSelected(Timestamp timestamp);

    void onRefresh();
}
