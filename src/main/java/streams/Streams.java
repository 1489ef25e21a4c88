/*
 * Provides static entry points for the streams package, each making a single call. File, stream
 * and socket endpoints, appending sinks and the Android socket-error check go to JvmStreams.
 * Blackhole and the two buffer wrappers go to CommonStreams. Callers wrap a raw Sink or Source
 * with buffer to get the BufferSink or BufferSource API.
 */
package streams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class Streams {
   public static final Sink sink(File file) {
      return JvmStreams.sink(file);
   }

   public static final Sink blackhole() {
      return CommonStreams.blackhole();
   }

   public static final BufferSink buffer(Sink sink) {
      return CommonStreams.buffer(sink);
   }

   public static final BufferSource buffer(Source source) {
      return CommonStreams.buffer(source);
   }

   public static final boolean isAndroidGetsocknameError(AssertionError e) {
      return JvmStreams.isAndroidGetsocknameError(e);
   }

   /**
    * Passes file, append, mask and marker through unchanged.
    */
   public static Sink appendingSink$default(File file, boolean append, int mask, Object marker) {
      return JvmStreams.appendingSink(file, append, mask, marker);
   }

   public static final Source source(File file) {
      return JvmStreams.source(file);
   }

   public static final Sink appendingSink(File file, boolean append) {
      return JvmStreams.appendingSink(file, append);
   }

   public static final Sink sink(OutputStream outputStream) {
      return JvmStreams.sink(outputStream);
   }

   public static final Source source(InputStream inputStream) {
      return JvmStreams.source(inputStream);
   }

   /**
    * Only the socket variants declare IOException; the other factories here declare no checked
    * exception.
    */
   public static final Sink sink(Socket socket) throws IOException {
      return JvmStreams.sink(socket);
   }

   public static final Source source(Socket socket) throws IOException {
      return JvmStreams.source(socket);
   }
}
