/*
 * Parses a response body into a value with the adapter the factory chose. It skips a leading UTF-8
 * byte-order mark, rejects content left after the value, and closes the body whether or not
 * parsing succeeds.
 */
package app.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okio.BufferedSource;
import okio.ByteString;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class MoshiResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

    private final JsonAdapter<T> adapter;

    MoshiResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        final BufferedSource source = body.source();
        T result;
        try {
            // rangeEquals compares without consuming, so a body without the mark is read from its
            // first byte, and the skip happens only when the mark is present.
            if (source.rangeEquals(0, UTF8_BOM)) source.skip(UTF8_BOM.size());
            final JsonReader reader = JsonReader.of(source);
            result = this.adapter.fromJson(reader);
            // Anything left after the parsed value fails the conversion instead of being silently
            // ignored.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
        } finally {
            // The finally block closes the body on success and on any parse error alike.
            body.close();
        }
        return result;
    }
}
