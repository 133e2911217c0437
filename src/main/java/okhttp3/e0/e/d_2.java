/*
 * Declares operations for one HTTP exchange: a v for a request of given contentLength, a step
 * taking a Request, a Response.Builder chosen by expectContinue, a long and Source from a
 * Response, the RealConnection, and cancellation.
 */
package okhttp3.e0.e;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.v;
import okio.Source;

public interface d_2 {
    /**
     * Evaluated when the interface is initialised; its value is always true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        // Touches the nested holder so it is initialised together with the interface
        a instance = a.a;
        return true;
    }

    long a(Response response) throws IOException;

    Response.Builder a(boolean expectContinue) throws IOException;

    v a(Request request, long contentLength) throws IOException;

    void a() throws IOException;

    void a(Request request) throws IOException;

    Source b(Response response) throws IOException;

    void b() throws IOException;

    RealConnection c();

    void cancel();

    final class a {
        static final a a = new a();

        private a() {
        }
    }
}
