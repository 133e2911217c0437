/*
 * Root of the configuration answer's data section. Gson sets each field from the JSON key of the
 * same name, so renaming a field breaks the mapping. A key the server leaves out stays null,
 * arrays included. SideMenuFragment reads side_menu_settings and sidemenulinks from here.
 */
package ResponseModelClass;

public class Data {
    private Side_menu_settings side_menu_settings;
    private Sidemenulinks[] sidemenulinks;
    private Setting setting;
    private Menulinks[] menulinks;
    private Notifications[] notifications;
    private Websitedetails websitedetails;
    private PopoutUrl[] popoutUrl;
    private Onesignal onesignal;

    public Side_menu_settings getSide_menu_settings() {
        return side_menu_settings;
    }

    public Sidemenulinks[] getSidemenulinks() {
        return sidemenulinks;
    }

    public Setting getSetting() {
        return setting;
    }

    public Menulinks[] getMenulinks() {
        return menulinks;
    }

    public Notifications[] getNotifications() {
        return notifications;
    }

    public Websitedetails getWebsitedetails() {
        return websitedetails;
    }

    public PopoutUrl[] getPopoutUrl() {
        return popoutUrl;
    }

    public Onesignal getOnesignal() {
        return onesignal;
    }
}
