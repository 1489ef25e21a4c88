/*
 * Supplies server time: provideApiClient gives the zone as a ZoneId, and provideSessionStore gives
 * the current date-time as a ZonedDateTime.
 */
package serverprovider;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * Server time for the catalog: the server's zone and its current date-time.
 */
public interface ServerProvider {
    ZoneId provideApiClient();

    ZonedDateTime provideSessionStore();
}
