/*
 * One side menu link. SideMenuFragment makes a MenuItemModel from its label and URL. MenuSorter
 * orders links by side_menu_order, where a missing key reads as 0.
 */
package ResponseModelClass;

public class Sidemenulinks {
    private String side_menu_label;
    private String side_menu_url;
    private String side_menu_status;
    private int side_menu_order;

    public String getSide_menu_label() {
        return side_menu_label;
    }

    public String getSide_menu_url() {
        return side_menu_url;
    }

    public String getSide_menu_status() {
        return side_menu_status;
    }

    public int getSide_menu_order() {
        return side_menu_order;
    }
}
