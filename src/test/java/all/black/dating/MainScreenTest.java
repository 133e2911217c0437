/*
 * Robolectric tests that build MainActivity from the stub data file through TestData.main, with a
 * JSON fragment merged over the getApiDetails section. They check the toolbar colours and title,
 * the footer links, how URLs are routed (in the WebView, popped out to another app, or dialled),
 * page popups, file uploads, the inbox button and the back button. The nested shadow is installed
 * through @Config so that file-chooser results can be parsed without a WebView provider. The link
 * and chooser helpers build the request and chooser objects that the clients under test are
 * handed.
 */
package all.black.dating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.ShadowFileChooserParams.class)
public class MainScreenTest {

    /** The host has no WebView provider to parse a chooser's result: this does what it does. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent intent) {
            // Only RESULT_OK with a non-null intent gives a one-element array holding the intent's
            // data. A cancel or a null intent gives null, which is why the upload test expects
            // null entries in the page's list.
            return resultCode == Activity.RESULT_OK && intent != null ? new Uri[] {intent.getData()} : null;
        }
    }

    @Test
    public void showsToolbarInTitleColoursAndLoadsWebsite() {
        // The fragment is merged into the side_menu_settings object, so only the title colour
        // changes and the rest of the stub data stays as it is.
        MainActivity main = TestData.main("{\"side_menu_settings\":{\"title_background_color\":\"#123456\"}}", new Intent());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#123456"), main.getWindow().getStatusBarColor());
        assertEquals("All Black", toolbar.getTitle());
        // The shadow only records the URL it was asked to load, so no server has to be running for
        // this check.
        assertEquals("http://127.0.0.1:8321/", shadowOf(main.webView).getLastLoadedUrl());
    }

    @Test
    public void footerListsEnabledLinksAndOpensTappedOne() {
        MainActivity main = TestData.main("{}", new Intent());
        RecyclerView footer = main.findViewById(R.id.recycler_view);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The stub data's enabled footer links are expected in this order, and rows are looked up
        // by child index below (0 is Search, 1 is Profile).
        assertEquals(Arrays.asList("Search", "Profile"), AppRun.texts(footer, R.id.tv_species));
        footer.getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:8321/profile", shadowOf(main.webView).getLastLoadedUrl());
        assertEquals("Profile", toolbar.getTitle());
        // A long click is expected to open the link just as a tap does.
        footer.getChildAt(0).performLongClick();
        assertEquals("http://127.0.0.1:8321/search", shadowOf(main.webView).getLastLoadedUrl());
        assertEquals("Search", toolbar.getTitle());
    }

    @Test
    public void opensUrlsByTheirRules() {
        MainActivity main = TestData.main("{}", new Intent());
        // With the default data, /external/a is popped out: an ACTION_VIEW intent for /help is
        // started instead of loading the page. Intents are compared through toUri(0) because
        // Intent does not override equals.
        main.openUrl("http://127.0.0.1:8321/external/a", "A");
        assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8321/help")).toUri(0), shadowOf(main).getNextStartedActivity().toUri(0));
        WebViewClient client = shadowOf(main.webView).getWebViewClient();
        // Returning true tells the WebView the client handled the tel: link, and a dial intent is
        // started instead.
        assertTrue(client.shouldOverrideUrlLoading(main.webView, link("tel:123")));
        assertEquals(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123")).toUri(0), shadowOf(main).getNextStartedActivity().toUri(0));
        // Links followed inside the page go through the same popout rule as openUrl, so
        // /external/b also leads to /help rather than to its own address.
        client.shouldOverrideUrlLoading(main.webView, link("http://127.0.0.1:8321/external/b"));
        assertEquals("http://127.0.0.1:8321/help", shadowOf(main).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(main.webView, link("http://127.0.0.1:8321/page"));
        assertEquals("http://127.0.0.1:8321/page", shadowOf(main.webView).getLastLoadedUrl());
        main.openUrl("http://127.0.0.1:8321/other", "Other");
        assertEquals("http://127.0.0.1:8321/other", shadowOf(main.webView).getLastLoadedUrl());
        assertEquals("Other", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        // The earlier getNextStartedActivity calls drained the queue, so null here proves that the
        // plain loads started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Arrays are replaced rather than merged, so this list is the only popout rule set. The
        // Disable rule is skipped, and /external/c loads in place. The Enable rule has
        // sameUrlPopout "true", so the requested URL itself is opened outside the app, not
        // popoutAltUrl "x".
        main = TestData.main("{\"popoutUrl\":[{\"enableUrlPattern\":\"Disable\",\"urlPattern\":\"/external\",\"sameUrlPopout\":\"false\",\"popoutAltUrl\":\"x\"},"
                + "{\"enableUrlPattern\":\"Enable\",\"urlPattern\":\"/out\",\"sameUrlPopout\":\"true\",\"popoutAltUrl\":\"x\"}]}", new Intent());
        main.openUrl("http://127.0.0.1:8321/external/c", "C");
        assertEquals("http://127.0.0.1:8321/external/c", shadowOf(main.webView).getLastLoadedUrl());
        main.openUrl("http://127.0.0.1:8321/out/d", "D");
        assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8321/out/d")).toUri(0), shadowOf(main).getNextStartedActivity().toUri(0));
    }

    @Test
    public void pagePopupOpensInDialogWithClose() {
        MainActivity main = TestData.main("{}", new Intent());
        // onCreateWindow is expected to put a new WebView into this transport and return true; the
        // message's target is the main looper.
        WebView.WebViewTransport transport = main.webView.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(main.webView).getWebChromeClient().onCreateWindow(main.webView, false, true, message));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(transport.getWebView().isShown());
        // The popup's WebView having the dialog's decor view as its root shows it lives inside the
        // dialog.
        assertEquals(dialog.getWindow().getDecorView(), transport.getWebView().getRootView());
        TextView close = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        // Dismissal is posted to the main looper, so it must be idled before isShowing turns
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fileUploadHandsChosenFileToPage() {
        MainActivity main = TestData.main("{}", new Intent());
        WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();
        List<Uri[]> page = new ArrayList<>();
        chrome.onShowFileChooser(main.webView, page::add, chooser());
        assertTrue(chrome.onShowFileChooser(main.webView, page::add, chooser()));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // 100 is the request code the activity is expected to use for the chooser.
        assertEquals(100, request.requestCode);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        chrome.onShowFileChooser(main.webView, page::add, chooser());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Object[] {null, new Uri[] {Uri.parse("content://files/1")}, null}, page.toArray());

        // With checkActivities on, starting an intent that nothing resolves fails, so the chooser
        // call returns false and shows a toast.
        shadowOf(main.getApplication()).checkActivities(true);
        assertFalse(chrome.onShowFileChooser(main.webView, page::add, chooser()));
        assertEquals("Cannot open file chooser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inboxButtonShowsTipUnlessDisabled() {
        MainActivity main = TestData.main("{\"setting\":{\"inbox_icon\":\"Disable\"}}", new Intent());
        assertFalse(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_inbox).isVisible());
        main = TestData.main("{}", new Intent());
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_inbox).isVisible());
        // The tip is expected to be added as the last child of the window's decor view.
        main.findViewById(R.id.action_inbox).performClick();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        View tip = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("You have no new message", ((TextView) tip).getText().toString());
    }

    @Test
    public void backGoesBackInPageThenAsksToTapAgain() {
        MainActivity main = TestData.main("{}", new Intent());
        // Two history entries make canGoBack true, so the first back press goes back in the page
        // without a toast.
        shadowOf(main.webView).pushEntryToHistory("http://127.0.0.1:8321/");
        shadowOf(main.webView).pushEntryToHistory("http://127.0.0.1:8321/page");
        main.onBackPressed();
        assertEquals(1, shadowOf(main.webView).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        // After goBack leaves no earlier entry, back shows the toast but does not finish the
        // activity.
        main.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void startsWithTopTitleAndWebsiteWhateverTheNotifications() {
        // top_title replaces the default "All Black", and an empty notifications array leaves the
        // start URL at the site root.
        MainActivity main = TestData.main("{\"setting\":{\"top_title\":\"Night Owls\"},\"notifications\":[]}", new Intent());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Night Owls", toolbar.getTitle());
        assertEquals("http://127.0.0.1:8321/", shadowOf(main.webView).getLastLoadedUrl());
        main.openUrl("http://127.0.0.1:8321/page", "Page");
        main.openUrl("http://127.0.0.1:8321/other", null);
        // After a titled open and then one with a null title, the toolbar is expected to show the
        // top title.
        assertEquals("Night Owls", toolbar.getTitle());
    }

    private static WebResourceRequest link(String url) {
        // Every method called on the proxy returns the parsed Uri, so the client under test may
        // call only getUrl on it; a boolean method such as isForMainFrame would fail with a
        // ClassCastException.
        return (WebResourceRequest) Proxy.newProxyInstance(MainScreenTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    /**
     * createIntent gives an ACTION_GET_CONTENT intent for any type, which the upload test checks
     * as the started action.
     */
    private static WebChromeClient.FileChooserParams chooser() {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
    }
}
