/*
 * Declares a buffered read interface over a Source that is also a ReadableByteChannel. It covers
 * reads of bytes, shorts, ints, longs, decimal longs, byte arrays, byte strings, UTF-8 text,
 * strict lines and charset strings. It also supports indexOf and indexOfElement searches,
 * rangeEquals and select matching, skipping, peeking and exhaustion checks. Many fixed-size reads
 * declare EOFException for input that ends too early.
 */
package streams;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferSource extends Source, ReadableByteChannel {
   long indexOf(ByteString bytes);

   byte[] readByteArray(long byteCount) throws EOFException;

   Buffer buffer();

   boolean rangeEquals(long offset, ByteString bytes);

   short readShortLe() throws EOFException;

   Buffer getBuffer();

   long readLongLe() throws EOFException;

   ByteString readByteString(long byteCount) throws EOFException;

   void skip(long byteCount) throws EOFException;

   long readAll(Sink sink);

   long readDecimalLong() throws EOFException;

   InputStream inputStream();

   byte[] readByteArray();

   boolean exhausted();

   long indexOf(byte value, long fromIndex, long toIndex);

   long readLong() throws EOFException;

   void require(long byteCount);

   String readUtf8(long byteCount);

   boolean request(long byteCount);

   String readUtf8LineStrict(long limit) throws EOFException;

   String readString(Charset charset);

   BufferSource peek();

   byte readByte() throws EOFException;

   int readInt() throws EOFException;

   short readShort() throws EOFException;

   int select(Options options);

   long indexOfElement(ByteString targetBytes);

   String readUtf8();

   int readIntLe() throws EOFException;
}
