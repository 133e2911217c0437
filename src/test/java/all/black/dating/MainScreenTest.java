package all.black.dating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void showsToolbarInTitleColoursAndLoadsWebsite() {
        MainActivity main = TestData.main("{\"side_menu_settings\":{\"title_background_color\":\"#123456\"}}", new Intent());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#123456"), main.getWindow().getStatusBarColor());
        assertEquals("All Black", toolbar.getTitle());
        assertEquals("http://127.0.0.1:8321/", shadowOf(main.webView).getLastLoadedUrl());
    }
}
