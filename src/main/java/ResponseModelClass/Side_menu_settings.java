/*
 * Look of the side menu, kept as the server's strings. Each reader parses them as it needs, so a
 * bad value fails where it is used, not here. SideMenuFragment passes colours to Color.parseColor
 * and banner_height to Integer.parseInt. It compares enable_banner and divider_enabled with
 * ResponseString.ENABLE, ignoring case.
 */
package ResponseModelClass;

public class Side_menu_settings {
    /**
     * Banner height in px as decimal text; SideMenuFragment sets it directly as the layout height,
     * so "120" gives 120 px, and text that is not a number throws NumberFormatException.
     */
    private String banner_height;
    /**
     * Must not be null when the banner is enabled, since SideMenuFragment calls equals on it; an
     * empty string keeps the banner shown without loading an image.
     */
    private String banner_image_address;
    private String banner_padding_bottom;
    private String banner_url;
    private String divider_alignment;
    private String divider_color;
    /**
     * Compared with Enable ignoring case, so enable or ENABLE turn dividers on; the result goes to
     * MenuAdapter as a boolean.
     */
    private String divider_enabled;
    private String divider_height;
    private String divider_width;
    /**
     * Enable in any case shows the banner; any other value hides it with GONE.
     */
    private String enable_banner;
    private String floating_menu_icon_position;
    private String hamburger_animation;
    /**
     * Tints the sheet's drag handle; parsed by Color.parseColor, so it takes forms such as #RRGGBB
     * or #AARRGGBB.
     */
    private String hamburger_icon_color;
    /**
     * Background colour of the whole sheet, parsed the same way.
     */
    private String menu_background_color;
    private String menu_background_image;
    private String menu_background_type;
    private String menu_item_font;
    private String menu_item_font_color;
    private String menu_item_font_size;
    private String menu_item_height;
    /**
     * Which menu style is shown, one of ResponseString's values such as floating_menu or
     * drag_from_top.
     */
    private String menu_type_sidebar;
    private String menu_width;
    private String side_menu_visibility;
    private String title_background_color;
    private String title_font_color;

    public String getBanner_height() {
        return banner_height;
    }

    public String getBanner_image_address() {
        return banner_image_address;
    }

    public String getBanner_padding_bottom() {
        return banner_padding_bottom;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getDivider_alignment() {
        return divider_alignment;
    }

    public String getDivider_color() {
        return divider_color;
    }

    public String getDivider_enabled() {
        return divider_enabled;
    }

    public String getDivider_height() {
        return divider_height;
    }

    public String getDivider_width() {
        return divider_width;
    }

    public String getEnable_banner() {
        return enable_banner;
    }

    public String getFloating_menu_icon_position() {
        return floating_menu_icon_position;
    }

    public String getHamburger_animation() {
        return hamburger_animation;
    }

    public String getHamburger_icon_color() {
        return hamburger_icon_color;
    }

    public String getMenu_background_color() {
        return menu_background_color;
    }

    public String getMenu_background_image() {
        return menu_background_image;
    }

    public String getMenu_background_type() {
        return menu_background_type;
    }

    public String getMenu_item_font() {
        return menu_item_font;
    }

    public String getMenu_item_font_color() {
        return menu_item_font_color;
    }

    public String getMenu_item_font_size() {
        return menu_item_font_size;
    }

    public String getMenu_item_height() {
        return menu_item_height;
    }

    public String getMenu_type_sidebar() {
        return menu_type_sidebar;
    }

    public String getMenu_width() {
        return menu_width;
    }

    public String getSide_menu_visibility() {
        return side_menu_visibility;
    }

    public String getTitle_background_color() {
        return title_background_color;
    }

    public String getTitle_font_color() {
        return title_font_color;
    }
}
