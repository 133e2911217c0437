// Stand-in for an attribution/install-tracking SDK's receiver: the app only calls
// init() at start-up; this replacement tracks nothing and just logs the call.
package act;

import android.content.Context;
import android.util.Log;

public class TrackingReceiver {

    private static final String TAG = "TrackingReceiver";

    public static void init(Context context) {
        Log.d(TAG, "init (stand-in, no tracking) for " + context.getPackageName());
    }
}
