/*
 * One notification from the configuration: its message text and a URL, both strings.
 */
package ResponseModelClass;

public class Notifications {
    private String notification_message;
    private String notification_url;

    public String getNotification_message() {
        return notification_message;
    }

    public String getNotification_url() {
        return notification_url;
    }
}
