// Stand-in for a showcase/tooltip library's builder: shows a coloured text tip
// just below a target view, on top of the activity's content.
package f.a.a.a.g;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class j {

    private final Activity activity;
    private View target;
    private String text = "";
    private int backgroundColor;
    private int textColor;
    private int padding;
    private boolean dismissOnTouch;
    private TextView tip;

    public j(Activity activity) {
        this.activity = activity;
    }

    public j a(View target) {
        this.target = target;
        return this;
    }

    public j a(String text) {
        this.text = text;
        return this;
    }

    public j a(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public j b(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public j c(int padding) {
        this.padding = padding;
        return this;
    }

    public j a(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    // Two options of the original library that this stand-in has no behaviour for.
    public j b(boolean option) {
        return this;
    }

    public j c(boolean option) {
        return this;
    }

    public j a() {
        tip = new TextView(activity);
        tip.setText(text);
        tip.setTextColor(textColor);
        tip.setBackgroundColor(backgroundColor);
        tip.setPadding(padding, padding, padding, padding);
        if (dismissOnTouch) {
            tip.setOnClickListener(v -> {
                ViewGroup parent = (ViewGroup) v.getParent();
                if (parent != null) {
                    parent.removeView(v);
                }
            });
        }
        return this;
    }

    public j c() {
        if (tip == null) {
            a();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (target != null) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            params.topMargin = location[1] + target.getHeight();
            if (decor.getWidth() > 0 && location[0] + target.getWidth() / 2 > decor.getWidth() / 2) {
                // Target on the right half: align the tip's right edge with the target's.
                params.gravity = Gravity.TOP | Gravity.END;
                params.rightMargin = Math.max(0, decor.getWidth() - location[0] - target.getWidth());
            } else {
                params.leftMargin = location[0];
            }
        } else {
            View content = activity.findViewById(android.R.id.content);
            if (content != null) {
                int[] location = new int[2];
                content.getLocationInWindow(location);
                params.leftMargin = location[0];
                params.topMargin = location[1];
            }
        }
        decor.addView(tip, params);
        return this;
    }
}
