/*
 * Extends Material's bottom sheet behaviour so a caller is told, with no arguments, that the state
 * changed, and reads the new state itself. It is made from layout XML through the (Context,
 * AttributeSet) constructor.
 */
package libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Material's bottom sheet behavior with one callback that runs after each change of state.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateCallback(Runnable stateCallback) {
        // Each call adds another callback rather than replacing the last, so calling twice runs
        // both.
        addBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Runs for every new state, including dragging and settling, not only expanded and
                // collapsed.
                stateCallback.run();
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }
}
