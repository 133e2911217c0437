package okhttp3.e0.e;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.y;

import okio.v;
import okio.x;

public interface d_2 {
    /**
     * Interface fields are static and final, so this runs once, when the interface is initialized,
     * and is always true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        // Touches the nested holder so it is initialised together with the interface
        a instance = a.a;
        return true;
    }

    long a(a0 response) throws IOException;

    a0.a a(boolean expectContinue) throws IOException;

    v a(y request, long contentLength) throws IOException;

    void a() throws IOException;

    void a(y request) throws IOException;

    x b(a0 response) throws IOException;

    void b() throws IOException;

    okhttp3.internal.connection.f_2 c();

    void cancel();

    /**
     * The private constructor leaves a.a as the only instance.
     */
    final class a {
        static final a a = new a();

        private a() {
        }
    }
}
