/*
 * Declares a byte sink that is also a WritableByteChannel. Byte, short, int, array, String,
 * ByteString and long writes return g so calls chain, alongside reading a Source, exposing a
 * Buffer and flushing.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface g extends v, WritableByteChannel {
    long a(Source source) throws IOException;

    g a(String string) throws IOException;

    g a(ByteString byteString) throws IOException;

    g c(long v) throws IOException;

    Buffer e();

    @Override
    void flush() throws IOException;

    g g() throws IOException;

    g g(long v) throws IOException;

    g write(byte[] source) throws IOException;

    g write(byte[] source, int offset, int byteCount) throws IOException;

    g writeByte(int b) throws IOException;

    g writeInt(int i) throws IOException;

    g writeShort(int s) throws IOException;
}
