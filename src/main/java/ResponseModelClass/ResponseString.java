/*
 * Constants matched against the string settings in Side_menu_settings and Setting.
 * SideMenuFragment compares switches with ENABLE ignoring case. MovableFloatingActionButton finds
 * a side with contains(LEFT) and contains(RIGHT) rather than with equals.
 */
package ResponseModelClass;

/**
 * The words the configuration server uses in its settings.
 */
public class ResponseString {
    public static final String ENABLE = "Enable";
    public static final String DISABLE = "Disable";
    /**
     * Matched with contains, so any position text holding left, such as bottom_left, puts the
     * button on the left edge.
     */
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String CENTER = "center";
    public static final String COLOR = "color";
    public static final String FALSE = "false";
    /**
     * Values of menu_type_sidebar; AppRun treats any type that starts with drag as the sheet menu
     * with side_menu_recycler_view.
     */
    public static final String LEFT_SIDEBAR = "left_sidebar";
    public static final String RIGHT_SIDEBAR = "right_sidebar";
    public static final String DRAG_FROM_TOP = "drag_from_top";
    public static final String DRAG_FROM_BOTTOM = "drag_from_bottom";
    public static final String FLOATING_MENU = "floating_menu";
    public static final String STYLE_1 = "style_1";
    public static final String STYLE_2 = "style_2";
    public static final String STYLE_3 = "style_3";
    public static final String STYLE_4 = "style_4";
    public static final String STYLE_5 = "style_5";
    public static final String STYLE_6 = "style_6";
}
