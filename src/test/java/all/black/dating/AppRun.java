package all.black.dating;

import static org.robolectric.Shadows.shadowOf;

import ResponseModelClass.ResponseString;

import all.black.dating.screens.SplashScreen;
import all.black.dating.storage.PreferenceStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Not a test: starts the launcher activity as a user would, waits for MainActivity and prints
 * what it shows. Run through Launcher; the tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        // Android creates the manifest's content providers at start; the host leaves Picasso's to us.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = (MainActivity) next(Robolectric.buildActivity(SplashScreen.class).setup().get());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        String type = new PreferenceStore(main).getData().getSide_menu_settings().getMenu_type_sidebar();
        View menu = main.findViewById(type.startsWith("drag") ? R.id.side_menu_recycler_view : R.id.menu_recycler_view);
        if (type.equals(ResponseString.FLOATING_MENU)) {
            main.findViewById(R.id.fab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            menu = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_edit_name")).getDialog().findViewById(R.id.recyclerview);
        }
        System.out.println("Toolbar title: " + toolbar.getTitle());
        System.out.println("Menu type:     " + type);
        System.out.println("Menu items:    " + texts(menu, R.id.menu_item));
        System.out.println("Footer items:  " + texts(main.findViewById(R.id.recycler_view), R.id.tv_species));
        System.out.println("WebView URL:   " + shadowOf(main.webView).getLastLoadedUrl());
    }

    /** Idles the main looper until the activity starts another one, and creates that one. */
    static Activity next(Activity from) {
        Intent[] intent = new Intent[1];
        idleUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            return Robolectric.buildActivity(Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class), intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper, letting the server's answers arrive, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown views with this id under the given view. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
