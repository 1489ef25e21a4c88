package pl.draribex.mobile.tv.utils.module;

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime;
import server.ServerClient;
import server.Timestamp;
import serverprovider.ServerProvider;

/**
 * Each call reads from ServerTime.instance; this class keeps no state of its own.
 */
public final class ServerModule implements ServerProvider {
    @Override
    public ServerClient provideApiClient() {
        return ServerTime.instance.getServerZoneId2();
    }

    @Override
    public Timestamp provideSessionStore() {
        return ServerTime.instance.getServerDateTime();
    }
}
