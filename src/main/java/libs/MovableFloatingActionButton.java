package libs;

import ResponseModelClass.ResponseString;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag around its parent; a touch that does not move it
 * is a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton {
    private float downRawX, downRawY, offsetX, offsetY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places the button by a position such as "bottom_right" or "top_left" on a screen of the given
     * size in px; a side that is not named centres it on that axis.
     */
    public void setPosition(String position, float width, float height) {
        post(() -> {
            float x = (width - getWidth()) / 2;
            float y = (height - getHeight()) / 2;
            if (position.contains(ResponseString.LEFT)) {
                x = 0;
            } else if (position.contains(ResponseString.RIGHT)) {
                x = width - getWidth();
            }
            if (position.contains("top")) {
                y = 0;
            } else if (position.contains("bottom")) {
                y = height - getHeight();
            }
            moveTo(x, y);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getRawX() + offsetX, event.getRawY() + offsetY);
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downRawX) < slop && Math.abs(event.getRawY() - downRawY) < slop) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the button, kept inside its parent.
     */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
        setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
    }
}
