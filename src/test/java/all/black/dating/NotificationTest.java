/*
 * Checks that opening a OneSignal notification starts SplashScreen with the alert text as an
 * extra, and that the splash then opens MainActivity at the page matching that alert.
 * MockWebServer stands in for the API by taking over ApiConfig.baseUrl, answering from the stub
 * data file. The @After step undoes the static changes, because static fields outlive a single
 * test.
 */
package all.black.dating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import all.black.dating.config.ApiConfig;
import all.black.dating.screens.SplashScreen;

import android.content.Intent;

import com.onesignal.OneSignal;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    /**
     * Read when JUnit creates the instance, before the test points ApiConfig at the mock server.
     */
    private final String baseUrl = ApiConfig.baseUrl;

    @After
    public void restore() throws Exception {
        ApiConfig.baseUrl = baseUrl;
        // SplashScreen keeps a private static pendingTag; resetting it to null stops this test's
        // notification tag from reaching later tests.
        java.lang.reflect.Field tag = SplashScreen.class.getDeclaredField("pendingTag");
        tag.setAccessible(true);
        tag.set(null, null);
    }

    @Test
    public void tappedNotificationOpensItsUrl() throws Exception {
        MainActivity main = TestData.main("{}", new Intent());
        // The custom "i" value matches the notification id "n1" passed below.
        JSONObject payload = new JSONObject().put("alert", "You have a New match!").put("custom", "{\"i\":\"n1\"}");
        OneSignal.handleNotificationOpen(main, new JSONArray().put(payload), false, "n1");
        // The splash is started from the application context, so the intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals("You have a New match!", intent.getStringExtra("Tagfrmsplash"));

        ApiConfig.baseUrl = server.url("/").toString();
        // MockWebServer answers in queue order whatever the path, so the responses are queued in
        // the order the splash is expected to request them: rules first, then API details.
        for (String action : new String[] {"getRules", "getApiDetails"}) {
            server.enqueue(new MockResponse().setBody("{\"data\":" + TestData.section(action) + "}"));
        }
        MainActivity next = (MainActivity) AppRun.next(Robolectric.buildActivity(SplashScreen.class, intent).setup().get());
        // The "New match" alert is expected to route to /matches.
        assertEquals("http://127.0.0.1:8321/matches", shadowOf(next.webView).getLastLoadedUrl());
    }
}
