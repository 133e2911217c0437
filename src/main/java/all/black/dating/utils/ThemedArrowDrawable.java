package all.black.dating.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The drawer's hamburger/arrow icon in the colour given as text, such as #RRGGBB.
 */
public class ThemedArrowDrawable extends DrawerArrowDrawable {

    public ThemedArrowDrawable(Context context, String color) {
        super(context);
        setColor(Color.parseColor(color));
    }
}
