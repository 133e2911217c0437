/*
 * General switches of the configuration, all kept as strings. The tests read top_title back from
 * stored data and find it as the toolbar title.
 */
package ResponseModelClass;

public class Setting {
    private String enable_url_popout;
    private String footer_menu;
    private String inbox_icon;
    private String side_menu;
    private String top_title;

    public String getEnable_url_popout() {
        return enable_url_popout;
    }

    public String getFooter_menu() {
        return footer_menu;
    }

    public String getInbox_icon() {
        return inbox_icon;
    }

    public String getSide_menu() {
        return side_menu;
    }

    public String getTop_title() {
        return top_title;
    }
}
