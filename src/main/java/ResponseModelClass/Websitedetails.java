/*
 * Holds the configuration's webview_url string.
 */
package ResponseModelClass;

public class Websitedetails {
    private String webview_url;

    public String getWebview_url() {
        return webview_url;
    }
}
