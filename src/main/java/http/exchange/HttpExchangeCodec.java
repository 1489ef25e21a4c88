package http.exchange;

import okhttp3.c0_2;
import okhttp3.e0_2;

import streams.ResponseBodySource;
import streams.ScreenBackgroundRepo;

/**
 * Contract for writing one HTTP request and reading its response over a connection.
 */
public interface HttpExchangeCodec {

    e0_2.a_2 readResponseHeaders(boolean z);

    void writeRequestHeaders(c0_2 request);

    okhttp3.internal.connection.f_2 getConnection();

    ScreenBackgroundRepo createRequestBody(c0_2 request, long j);

    void flushRequest();

    void cancel();

    long reportedContentLength(e0_2 response);

    void finishRequest();

    ResponseBodySource openResponseBody(e0_2 response);
}
