/*
 * Tests each side-menu style chosen by side_menu_settings.menu_type_sidebar: left and right
 * drawers, top and bottom sheets, and a floating menu dialog. Each test builds MainActivity from
 * the stub data with that type and an optional extra fragment. Because the host draws nothing,
 * frames() steps the drawer's settling by hand, while idle() advances the fake clock so that
 * posted sheet and dialog work runs. rows() reduces a list to strings, so one assertion covers
 * each row's label, whether it is gone, and whether its divider shows.
 */
package all.black.dating;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.squareup.picasso.Target;

import libs.BottomSheetBehavior;
import libs.SideMenuDialogFragment;
import libs.TopSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    /**
     * The visible labels expected in each menu. The stub data also has Archive, which shows up as
     * a gone row at child index 2, so Members sits at child index 3.
     */
    private static final List<String> SORTED = asList("Home", "Messages", "Members");

    private static MainActivity main(String type, String more) {
        // The extra fragment is spliced into the side_menu_settings object, so it must start with
        // a comma, as in ",\"divider_enabled\":\"Disable\"", or be empty.
        return TestData.main("{\"side_menu_settings\":{\"menu_type_sidebar\":\"" + type + "\"" + more + "}}", new Intent());
    }

    private static void idle() {
        // Runs every main-looper task due within the next 2 s of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Idles 2 s in frames, settling the drawer as its drawing would (the host draws nothing). */
    private static void frames(DrawerLayout drawer) {
        // Example: 100 steps of 20 ms cover 2 s; each computeScroll call lets the drawer continue
        // settling as a drawing pass would.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The part of the view on screen. */
    private static Rect shown(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    private static String loaded(MainActivity main) {
        return shadowOf(main.webView).getLastLoadedUrl();
    }

    /** The labels and divider visibilities of the rows, shown or not. */
    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Example outputs: "Home |" is a visible row with its divider shown, and "Archive
            // gone" is a GONE row without a divider.
            rows.add(((TextView) row.findViewById(R.id.menu_item)).getText() + (row.getVisibility() == View.GONE ? " gone" : "")
                    + (row.findViewById(R.id.divider).getVisibility() == View.VISIBLE ? " |" : ""));
        }
        return rows;
    }

    @Test
    public void leftSidebarListsSortedLinksAndOpensTappedOne() {
        MainActivity main = main("left_sidebar", "");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        drawer.openDrawer(GravityCompat.START);
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ViewGroup list = main.findViewById(R.id.menu_recycler_view);
        // Dividers are expected after every visible row except the last, Members.
        assertEquals(asList("Home |", "Messages |", "Archive gone", "Members"), rows(list));
        list.getChildAt(1).performClick();
        frames(drawer);
        assertEquals("http://127.0.0.1:8321/messages", loaded(main));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Binding one holder to the hidden row and then to a visible one checks that recycling
        // restores VISIBLE instead of leaving the row gone.
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 2);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
    }

    @Test
    public void rightSidebarOpensAtEndFromToolbarMenuButton() {
        MainActivity main = main("right_sidebar", "");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        int button = -1;
        for (int i = 0; i < menu.size(); i++) {
            // The drawer button is found by its title. If no item matches, button stays -1 and
            // performIdentifierAction returns false, which fails the test.
            if (main.getString(R.string.drawer_open).contentEquals(menu.getItem(i).getTitle())) {
                button = menu.getItem(i).getItemId();
            }
        }
        assertTrue(menu.performIdentifierAction(button, 0));
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        main = main("right_sidebar", ",\"side_menu_visibility\":\"Disable\"");
        // With the menu disabled, the drawer button is absent and one toolbar item is left.
        assertEquals(1, ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().size());
    }

    @Test
    public void dragFromTopSheetTogglesOpensLinksAndCollapsesOnBack() {
        // Both sheet tests compare states against TopSheetBehavior constants, so the bottom-sheet
        // test passes only if BottomSheetBehavior uses the same state numbers.
        sheet("drag_from_top", R.id.top_sheet, b -> ((TopSheetBehavior<?>) b).getState());
    }

    @Test
    public void dragFromBottomSheetTogglesOpensLinksAndCollapsesOnBack() {
        sheet("drag_from_bottom", R.id.bottom_sheet, b -> ((BottomSheetBehavior<?>) b).getState());
    }

    private void sheet(String type, int id, ToIntFunction<Object> state) {
        MainActivity main = main(type, "");
        View sheet = main.findViewById(id);
        Object behavior = ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior();
        View handle = sheet.findViewById(R.id.drag_handle);
        assertEquals(TopSheetBehavior.STATE_COLLAPSED, state.applyAsInt(behavior));
        Rect collapsed = shown(sheet);
        // When collapsed, only the drag handle shows, and it must cover neither the toolbar nor
        // the footer list.
        assertEquals(handle.getHeight(), collapsed.height());
        assertFalse(Rect.intersects(collapsed, shown(main.findViewById(R.id.toolbar))));
        assertFalse(Rect.intersects(collapsed, shown(main.findViewById(R.id.recycler_view))));
        handle.performClick();
        idle();
        assertEquals(TopSheetBehavior.STATE_EXPANDED, state.applyAsInt(behavior));
        assertEquals(sheet.getHeight(), shown(sheet).height());
        ViewGroup list = sheet.findViewById(R.id.side_menu_recycler_view);
        assertEquals(SORTED, AppRun.texts(list, R.id.menu_item));
        // Child 3 is Members, because the gone Archive row still occupies index 2.
        list.getChildAt(3).performClick();
        idle();
        assertEquals("http://127.0.0.1:8321/members", loaded(main));
        assertEquals(TopSheetBehavior.STATE_COLLAPSED, state.applyAsInt(behavior));
        // Collapsing after a tap must bring the sheet back to exactly its first collapsed
        // rectangle.
        assertEquals(collapsed, shown(sheet));
        handle.performClick();
        idle();
        assertEquals(TopSheetBehavior.STATE_EXPANDED, state.applyAsInt(behavior));
        main.onBackPressed();
        idle();
        assertEquals(TopSheetBehavior.STATE_COLLAPSED, state.applyAsInt(behavior));

        // No new data is stored here, so this activity uses the preferences saved by the earlier
        // main() call. The test checks that the sheet still opens after a recreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        idle();
        ViewGroup recreated = controller.get().findViewById(id);
        // After recreation the handle is searched for in the sheet's last child.
        recreated.getChildAt(recreated.getChildCount() - 1).findViewById(R.id.drag_handle).performClick();
        idle();
        assertEquals(TopSheetBehavior.STATE_EXPANDED, state.applyAsInt(((CoordinatorLayout.LayoutParams) recreated.getLayoutParams()).getBehavior()));

        main = main(type, ",\"side_menu_visibility\":\"Disable\"");
        long now = SystemClock.uptimeMillis();
        // With the menu disabled, a touch followed by back must go straight to the exit toast,
        // with no sheet taking the back press.
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        main.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatingMenuDialogListsLinksWithoutDividersAndOpensTappedOne() {
        // With dividers disabled, rows() below shows no " |" markers.
        MainActivity main = main("floating_menu", ",\"divider_enabled\":\"Disable\"");
        View fab = main.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        idle();
        // The floating menu is a dialog fragment added under the tag "fragment_edit_name".
        SideMenuDialogFragment menu = (SideMenuDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        assertTrue(menu.isMenuShowing());
        ViewGroup list = menu.getDialog().findViewById(R.id.recyclerview);
        assertEquals(asList("Home", "Messages", "Archive gone", "Members"), rows(list));
        list.getChildAt(1).performClick();
        idle();
        assertEquals("http://127.0.0.1:8321/messages", loaded(main));
        // Tapping a link removes the dialog fragment as well as loading the page.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fragment_edit_name"));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.fab).performClick();
        idle();
        // Recreating while the dialog shows makes the fragment manager restore it, so it is looked
        // up again and must still open links.
        controller.recreate();
        idle();
        menu = (SideMenuDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        list = menu.getDialog().findViewById(R.id.recyclerview);
        assertEquals(SORTED, AppRun.texts(list, R.id.menu_item));
        list.getChildAt(3).performClick();
        idle();
        assertEquals("http://127.0.0.1:8321/members", loaded(controller.get()));

        // Picasso gets its context from this content provider, so the provider must be set up
        // before an image background is requested.
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = main("floating_menu", ",\"menu_background_type\":\"image\",\"menu_background_image\":\"http://127.0.0.1:8321/menu.png\"");
        main.findViewById(R.id.fab).performClick();
        idle();
        menu = (SideMenuDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        // The dialog's scroll view carries the Picasso Target as its tag, which lets the test
        // reach the pending image load.
        Target background = (Target) menu.getDialog().findViewById(R.id.nested_scroll_view).getTag();
        menu.dismissMenu();
        idle();
        // The bitmap arrives after the menu was dismissed; the test passes only if this late
        // delivery is handled without throwing.
        background.onBitmapLoaded(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
    }
}
