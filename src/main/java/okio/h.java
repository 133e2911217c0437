package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Extends both Source and ReadableByteChannel, so either kind of caller can read from it. Every read
 * method except e() and n() may throw IOException.
 */
public interface h extends Source, ReadableByteChannel {
    int a(Options options) throws IOException;

    long a(v sink) throws IOException;

    String a(Charset charset) throws IOException;

    boolean a(long offset, ByteString bytes) throws IOException;

    ByteString d(long byteCount) throws IOException;

    String e(long byteCount) throws IOException;

    Buffer e();

    void f(long byteCount) throws IOException;

    long h() throws IOException;

    byte[] h(long byteCount) throws IOException;

    ByteString i() throws IOException;

    String j() throws IOException;

    byte[] k() throws IOException;

    boolean l() throws IOException;

    long m() throws IOException;

    InputStream n();

    byte readByte() throws IOException;

    int readInt() throws IOException;

    short readShort() throws IOException;

    void skip(long byteCount) throws IOException;
}
