/*
 * Serializes an outgoing value to JSON with the adapter the factory chose and wraps the bytes as a
 * request body typed application/json with UTF-8.
 */
package app.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okio.Buffer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class MoshiRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final JsonAdapter<T> adapter;

    MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The JSON is written in full into an in-memory buffer first, and readByteString then
        // drains the buffer into the bytes the body is built from.
        final Buffer buffer = new Buffer();
        final JsonWriter jsonWriter = JsonWriter.of(buffer);
        this.adapter.toJson(jsonWriter, value);
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
