/*
 * Declares a closeable, flushable sink that receives a Buffer with a byte count and exposes a
 * Timeout.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface v extends Closeable, Flushable {
    void a(Buffer source, long byteCount) throws IOException;

    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();
}
