/*
 * Byte origin read into a Buffer, with a Timeout; close declares no IOException.
 */
package streams;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;

public interface Source extends Closeable {
   @Override
   void close();

   long read(Buffer sink, long byteCount);

   Timeout timeout();
}
