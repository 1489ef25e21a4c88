/*
 * Declares the per-exchange steps of an HTTP call over an OkHttp connection: writing request
 * headers and body, flushing, finishing, reading response headers and body, and cancelling.
 */
package http.exchange;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Source;
import okio.Sink;

public interface HttpExchangeCodec {

    Response.Builder readResponseHeaders(boolean z);

    void writeRequestHeaders(Request request);

    RealConnection getConnection();

    Sink createRequestBody(Request request, long j);

    void flushRequest();

    void cancel();

    long reportedContentLength(Response response);

    void finishRequest();

    Source openResponseBody(Response response);
}
