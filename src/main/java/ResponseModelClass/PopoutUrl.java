/*
 * One popout entry of the configuration. Its four settings stay as the server's strings, so flags
 * such as enableUrlPattern are text, not booleans.
 */
package ResponseModelClass;

public class PopoutUrl {
    private String enableUrlPattern;
    private String urlPattern;
    private String sameUrlPopout;
    private String popoutAltUrl;

    public String getEnableUrlPattern() {
        return enableUrlPattern;
    }

    public String getUrlPattern() {
        return urlPattern;
    }

    public String getSameUrlPopout() {
        return sameUrlPopout;
    }

    public String getPopoutAltUrl() {
        return popoutAltUrl;
    }
}
