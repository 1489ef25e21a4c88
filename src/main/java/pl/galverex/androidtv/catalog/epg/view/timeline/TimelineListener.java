/*
 * Callback pair: one receives a selected timestamp, the other a refresh request.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline;

import org.threeten.bp.ZonedDateTime;

public interface TimelineListener {
    void onItemSelected(ZonedDateTime timestamp);

    void onRefresh();
}
