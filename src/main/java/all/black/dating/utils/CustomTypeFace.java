package all.black.dating.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span that draws its text in the given typeface, when there is one, at the given size in px.
 */
public class CustomTypeFace extends TypefaceSpan {
    private final Typeface typeface;
    private final float size;

    public CustomTypeFace(String family, Typeface typeface, float size) {
        super(family);
        this.typeface = typeface;
        this.size = size;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        paint.setTextSize(size);
    }
}
