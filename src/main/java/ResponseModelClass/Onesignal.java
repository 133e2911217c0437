/*
 * Holds the app_id string of the configuration's onesignal section.
 */
package ResponseModelClass;

public class Onesignal {
    private String app_id;

    public String getApp_id() {
        return app_id;
    }
}
