// Stand-in for a "vector path finder" library: loads a vector drawable's paths,
// shows them in an ImageView and lets the caller recolour a path by its name.
package e.b.a;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    private static final String NS = "http://schemas.android.com/apk/res/android";

    private final List<VectorPath> paths = new ArrayList<>();
    private final VectorPathDrawable drawable = new VectorPathDrawable();
    private float viewportWidth = 1f;
    private float viewportHeight = 1f;

    public d_2(Context context, int vectorRes, ImageView imageView) {
        float density = context.getResources().getDisplayMetrics().density;
        try (XmlResourceParser parser = context.getResources().getXml(vectorRes)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "vector".equals(parser.getName())) {
                    viewportWidth = parseFloat(parser.getAttributeValue(NS, "viewportWidth"), 1f);
                    viewportHeight = parseFloat(parser.getAttributeValue(NS, "viewportHeight"), 1f);
                } else if (event == XmlPullParser.START_TAG && "path".equals(parser.getName())) {
                    String data = parser.getAttributeValue(NS, "pathData");
                    if (data != null) {
                        paths.add(new VectorPath(parser.getAttributeValue(NS, "name"),
                                PathParser.createPathFromPathData(data),
                                parseColor(parser.getAttributeValue(NS, "fillColor")), drawable));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read vector resource " + vectorRes, e);
        }
        drawable.intrinsicWidth = Math.round(viewportWidth * density);
        drawable.intrinsicHeight = Math.round(viewportHeight * density);
        imageView.setImageDrawable(drawable);
    }

    public VectorPath a(String name) {
        for (VectorPath path : paths) {
            if (name != null && name.equals(path.name)) {
                return path;
            }
        }
        return null;
    }

    private static float parseFloat(String value, float fallback) {
        try {
            return value == null ? fallback : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // A colour such as "#AARRGGBB"; anything else (absent, a reference) is black.
    private static int parseColor(String value) {
        return value != null && value.startsWith("#") ? Color.parseColor(value) : Color.BLACK;
    }

    public static class VectorPath {

        private final String name;
        private final Path path;
        private final Drawable owner;
        private int fillColor;

        VectorPath(String name, Path path, int fillColor, Drawable owner) {
            this.name = name;
            this.path = path;
            this.fillColor = fillColor;
            this.owner = owner;
        }

        public VectorPath a(int colour) {
            fillColor = colour;
            owner.invalidateSelf();
            return this;
        }
    }

    private class VectorPathDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int alpha = 255;
        private int intrinsicWidth;
        private int intrinsicHeight;

        VectorPathDrawable() {
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
            for (VectorPath p : paths) {
                paint.setColor(p.fillColor);
                paint.setAlpha(Color.alpha(p.fillColor) * alpha / 255);
                canvas.drawPath(p.path, paint);
            }
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return intrinsicWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return intrinsicHeight;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
