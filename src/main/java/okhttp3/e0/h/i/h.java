/*
 * Declares SSLSocket calls returning a String or boolean, one taking a hostname and Protocol list.
 */
package okhttp3.e0.h.i;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface h {
    String a(SSLSocket sslSocket);

    void a(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);

    boolean a();

    boolean b(SSLSocket sslSocket);
}
