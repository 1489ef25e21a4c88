package http.exchange;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import streams.ResponseBodySource;
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo;

/**
 * Contract for writing one HTTP request and reading its response over a connection.
 */
public interface HttpExchangeCodec {

    Response.Builder readResponseHeaders(boolean z);

    void writeRequestHeaders(Request request);

    RealConnection getConnection();

    ScreenBackgroundRepo createRequestBody(Request request, long j);

    void flushRequest();

    void cancel();

    long reportedContentLength(Response response);

    void finishRequest();

    ResponseBodySource openResponseBody(Response response);
}
