/*
 * Implements ServerProvider by forwarding both methods to the ServerTime singleton. One method
 * returns its server ZoneId and the other its server ZonedDateTime, so neither holds state of its
 * own and each call reads ServerTime afresh.
 */
package pl.draribex.mobile.tv.utils.module;

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import serverprovider.ServerProvider;

public final class ServerModule implements ServerProvider {
    @Override
    public ZoneId provideApiClient() {
        return ServerTime.INSTANCE.getServerZoneId();
    }

    @Override
    public ZonedDateTime provideSessionStore() {
        return ServerTime.INSTANCE.getServerDateTime();
    }
}
