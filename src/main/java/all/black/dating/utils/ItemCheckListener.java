/*
 * Callback for an item at a position, with whether it was a long click.
 */
package all.black.dating.utils;

import android.view.View;

public interface ItemCheckListener {
    void onItemChecked(View view, int position, boolean isLongClick);
}
