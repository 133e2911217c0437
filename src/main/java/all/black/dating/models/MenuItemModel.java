/*
 * Pairs a side menu label with its URL; only the title has a getter.
 */
package all.black.dating.models;

public class MenuItemModel {
    private String title;
    private String url;

    public MenuItemModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }
}
