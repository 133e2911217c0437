/*
 * Robolectric tests of the start-up path against a MockWebServer. Each test queues answers in the
 * order the app asks, runs SplashScreen until it starts the next activity, and then checks the
 * requests, the stored configuration and what the user sees. ApiConfig.baseUrl is a shared static,
 * so it is pointed at the mock server before each test and restored after. The queue is consumed
 * one answer per request, so the order getRules then getApiDetails is part of what is checked.
 */
package all.black.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import all.black.dating.api.ApiManager;
import all.black.dating.api.RetrofitClient;
import all.black.dating.config.ApiConfig;
import all.black.dating.screens.SplashScreen;
import all.black.dating.storage.PreferenceStore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    /**
     * Read when the test instance is created, before pointAtServer runs, so restore puts back the
     * value from the system property or the default.
     */
    private final String baseUrl = ApiConfig.baseUrl;

    @Before
    public void pointAtServer() {
        // Set before each test builds SplashScreen, so the app's calls reach the mock server.
        ApiConfig.baseUrl = server.url("/").toString();
    }

    @After
    public void restore() {
        ApiConfig.baseUrl = baseUrl;
    }

    private void answer(String action) {
        // Wraps the section as {"data":...}, the shape MyPojo and AddRulesPojo expect.
        server.enqueue(new MockResponse().setBody("{\"data\":" + TestData.section(action) + "}"));
    }

    private void assertCall(String action) throws Exception {
        // takeRequest waits for requests and returns them in the order received, so assertCall
        // calls must follow the app's call order.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The action is a query parameter on the single endpoint, and the token travels in the
        // accessToken header.
        assertEquals("/apis.php?action=" + action, request.getPath());
        assertEquals(ApiConfig.apiToken, request.getHeader("accessToken"));
    }

    @Test
    public void onlineStartStoresRulesAndDetailsAndOpensMain() throws Exception {
        // Queued in the order the app asks: rules first, then details.
        answer("getRules");
        answer("getApiDetails");
        Activity main = AppRun.next(Robolectric.buildActivity(SplashScreen.class).setup().get());
        assertEquals(MainActivity.class, main.getClass());
        assertCall("getRules");
        assertCall("getApiDetails");
        PreferenceStore store = new PreferenceStore(main);
        assertEquals("All Black", store.getData().getSetting().getTop_title());
        assertEquals("members", store.getRules().getData().getRules()[0].getSegment_label());
    }

    @Test
    public void failingRulesOpenMainFromStoredData() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Stored data and rules play the part of an earlier successful start.
        store.saveData(TestData.data("{\"setting\":{\"top_title\":\"Stored\"}}"));
        store.saveRules(TestData.GSON.fromJson("{\"data\":" + TestData.section("getRules") + "}", ResponseModelClass.AddRulesPojo.class));
        // One HTTP 500 and one dropped connection, so each start's rules call fails a different
        // way and both must fall back to stored data.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        for (int i = 0; i < 2; i++) {
            Activity main = AppRun.next(Robolectric.buildActivity(SplashScreen.class).setup().get());
            assertEquals("Stored", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        }
        // Two requests means each start made only the failing rules call and never asked for
        // details.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void failingDetailsShowToastAndStay() {
        answer("getRules");
        // Each start gets a good rules answer, then a failing details answer: a 500 first, then a
        // dropped connection, matched to the two toasts in order.
        server.enqueue(new MockResponse().setResponseCode(500));
        answer("getRules");
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        for (String toast : new String[] {"Response Failure", "Server not responding, Try to check your internet connection "}) {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            AppRun.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            // No activity was started, so the app stays on the splash screen.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void offlineStartOffersTryAgain() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet connection", shadowOf(dialog).getTitle());
        // Pressing the positive button restarts SplashScreen itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Zero requests shows the offline path never calls the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void getVersionReachesServer() throws Exception {
        answer("getVersion");
        // Calls the API directly with the token, without the UI, to check the endpoint and header.
        assertEquals(200, RetrofitClient.getClient().create(ApiManager.class).getVersion(ApiConfig.apiToken).execute().code());
        assertCall("getVersion");
    }
}
