/*
 * One menu link from the configuration: its label, URL and status, all kept as the server's
 * strings.
 */
package ResponseModelClass;

public class Menulinks {
    private String menu_label;
    private String menu_url;
    private String menu_status;

    public String getMenu_label() {
        return menu_label;
    }

    public String getMenu_url() {
        return menu_url;
    }

    public String getMenu_status() {
        return menu_status;
    }
}
