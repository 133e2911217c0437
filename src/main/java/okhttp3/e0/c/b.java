/*
 * Declares a void action and a method returning an okio v.
 */
package okhttp3.e0.c;

import java.io.IOException;

import okio.v;

public interface b {
    void a();

    v b() throws IOException;
}
