/*
 * Positions a CoordinatorLayout child by translation only: the parent lays it out normally, then
 * place() shifts it up by its height less the peek height when collapsed. setState moves the sheet
 * at once, with no animation or dragging, and then always runs the callback. For that reason
 * setStateCallback must be called before the first setState.
 */
package libs;

import all.black.dating.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Keeps a sheet at the top of a CoordinatorLayout, either whole (expanded, 3) or pushed up so
 * that only its last sheet_peek_height pixels, the handle, show (collapsed, 4).
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    private final int peekHeight;
    /**
     * Starts collapsed, so a sheet shows only its peek until setState(STATE_EXPANDED).
     */
    private int state = STATE_COLLAPSED;
    private V sheet;
    private Runnable stateCallback;

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        peekHeight = context.getResources().getDimensionPixelSize(R.dimen.sheet_peek_height);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // The parent's normal layout comes first, so getHeight() in place() is the laid-out
        // height.
        parent.onLayoutChild(child, layoutDirection);
        sheet = child;
        place();
        // Returning true tells CoordinatorLayout the child is laid out.
        return true;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Before the first layout there is no sheet yet; the state is kept and applied at the next
        // layout.
        if (sheet != null) {
            place();
        }
        stateCallback.run();
    }

    public void setStateCallback(Runnable stateCallback) {
        this.stateCallback = stateCallback;
    }

    private void place() {
        // For example, a 600 px sheet with a 48 px peek collapses to translationY -552, leaving
        // its bottom 48 px visible.
        sheet.setTranslationY(state == STATE_EXPANDED ? 0 : peekHeight - sheet.getHeight());
    }
}
