/*
 * Adds one always-shown item to the toolbar menu that opens the END drawer when it is closed and
 * closes it when it is open. As the drawer's listener, it swaps the item's title between the open
 * and close descriptions. setupMenu must run before the drawer reports opened or closed, since
 * those callbacks write to menuItem. setDrawerArrow counts only if called before setupMenu; the
 * toolbar passed in is not kept.
 */
package all.black.dating.utils;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle for a drawer at the end: a menu button on the right of the toolbar opens and
 * closes it. The button shows the given icon, or the drawer arrow when there is none.
 */
public class ToolbarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    /**
     * String resource ids, used as the item's title.
     */
    private final int openDescription;
    private final int closeDescription;
    private final Drawable icon;
    private DrawerArrowDrawable arrow;
    private MenuItem menuItem;

    public ToolbarDrawerToggle(DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription, Drawable icon) {
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        this.icon = icon;
    }

    public void setDrawerArrow(DrawerArrowDrawable arrow) {
        this.arrow = arrow;
    }

    public void setupMenu(Menu menu) {
        // Each call adds another item, so calling setupMenu twice leaves two toggles in the menu.
        menuItem = menu.add(openDescription);
        // The icon is read once here, so a later setDrawerArrow leaves the item unchanged; with
        // neither set, the item shows no icon.
        menuItem.setIcon(icon != null ? icon : arrow);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Returning true marks the click as handled.
        menuItem.setOnMenuItemClickListener(item -> {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {
                drawerLayout.openDrawer(GravityCompat.END);
            }
            return true;
        });
    }

    /**
     * Only opening and closing matter; sliding and state changes are ignored.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        menuItem.setTitle(closeDescription);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        menuItem.setTitle(openDescription);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
