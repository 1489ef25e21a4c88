/*
 * Declares a buffered write interface over a Sink that is also a WritableByteChannel. Most write
 * calls return a BufferSink for chaining. It also exposes its Buffer, an OutputStream view,
 * flushing and emitting of complete segments.
 */
package streams;

import okio.Buffer;
import okio.ByteString;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BufferSink extends Sink, WritableByteChannel {
   Buffer buffer();

   BufferSink writeInt(int value);

   BufferSink writeIntLe(int value);

   BufferSink write(byte[] source);

   long writeAll(Source source);

   BufferSink writeDecimalLong(long value);

   OutputStream outputStream();

   BufferSink writeShort(int value);

   BufferSink emitCompleteSegments();

   BufferSink writeUtf8(String string);

   @Override
   void flush();

   BufferSink write(byte[] source, int offset, int byteCount);

   BufferSink writeUtf8(String string, int beginIndex, int endIndex);

   BufferSink writeHexadecimalLong(long value);

   BufferSink write(ByteString byteString);
}
