/*
 * Launch screen that checks the network, loads the rules and then the app details, and opens
 * MainActivity. The two requests are chained: fetchRules keeps its result in rules, and only a
 * successful rules response starts fetchDetails. When details succeed, saveDetailsAndOpenMain
 * saves the details data and the kept rules. If the rules request fails, stored rules are used and
 * MainActivity opens at once; if the details request fails, a toast is shown and the screen stays.
 * Without a network, a dialog offers a retry or exit. The static pendingTag carries a tapped
 * notification's body into MainActivity's extras.
 */
package all.black.dating.screens;

import ResponseModelClass.AddRulesPojo;
import ResponseModelClass.Data;
import ResponseModelClass.MyPojo;

import all.black.dating.MainActivity;
import all.black.dating.R;
import all.black.dating.api.ApiManager;
import all.black.dating.api.RetrofitClient;
import all.black.dating.config.ApiConfig;
import all.black.dating.utils.NetworkUtils;
import all.black.dating.storage.PreferenceStore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {

    /**
     * Static so that NotificationOpenedHandler, which has no activity instance, can set it for the
     * next SplashScreen to forward. It is cleared once it is used.
     */
    static String pendingTag;
    private PreferenceStore session;
    /**
     * Holds the rules between the fetchRules response and saveDetailsAndOpenMain, which persists
     * them.
     */
    private AddRulesPojo rules;
    private ApiManager apiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        getIntent().getStringExtra("Url");
        getIntent().getStringExtra("Tags");
        apiManager = RetrofitClient.getClient().create(ApiManager.class);

        session = new PreferenceStore(SplashScreen.this);

        // The network is checked only here, at creation; a retry restarts the whole activity.
        if (NetworkUtils.isNetworkAvailable(SplashScreen.this)) {
            fetchRules();
        } else {

            AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new AlertDialog.Builder(SplashScreen.this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle("Internet connection");
            alertDialogBuilder.setMessage("Internet connection is not available please try again");
            alertDialogBuilder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Relaunching in a fresh, cleared task runs onCreate again, which repeats the
                    // network check; this instance then finishes.
                    Intent intent = new Intent(SplashScreen.this, SplashScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                    dialog.dismiss();
                    finish();
                }
            }).setNegativeButton("Cancel ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel closes the splash screen without ever opening MainActivity.
                    dialog.dismiss();
                    finish();

                }
            });
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
        }
    }

    private void setRules(AddRulesPojo body) {
        rules = body;
    }

    private void openMain(Data savedData) {
        Intent intent;

        // Only a pending tag adds the extra and NEW_TASK, and the tag is cleared so a later launch
        // does not forward it again.
        if (pendingTag == null) {
            intent = new Intent(SplashScreen.this, MainActivity.class);
        } else {
            intent = new Intent(SplashScreen.this, MainActivity.class);
            intent.putExtra("Tagfrmsplash", pendingTag);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingTag = null;
        }
        startActivity(intent);
        finish();
    }

    public static class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        // This fires when a notification is opened by tapping on it.
        Context context;

        public NotificationOpenedHandler(Context applicationContext) {
            context = applicationContext;
        }

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            OSNotificationPayload notification = result.notification.payload;
            JSONObject data = notification.additionalData;
            // The body is kept statically as well as in the extra, because openMain and
            // saveDetailsAndOpenMain read pendingTag rather than the intent.
            pendingTag = notification.body;


            Intent intent = new Intent(context, SplashScreen.class);
            intent.putExtra("Tagfrmsplash", pendingTag);
            // Android requires NEW_TASK when an activity is started from a non-activity context
            // such as the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void saveDetailsAndOpenMain(MyPojo details) {
        // Persisting both here lets the fallback in fetchRules read them through session.getRules
        // and session.getData on a later launch.
        session.saveData(details.getData());
        session.saveRules(rules);
        Intent intent;
        if (pendingTag == null) {
            intent = new Intent(SplashScreen.this, MainActivity.class);
        } else {
            intent = new Intent(SplashScreen.this, MainActivity.class);
            intent.putExtra("Tagfrmsplash", pendingTag);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingTag = null;
        }
        startActivity(intent);
        finish();
    }

    private void fetchRules() {
        apiManager.getRulesResponse(ApiConfig.apiToken)
                .enqueue(new Callback<AddRulesPojo>() {

                    @Override
                    public void onResponse(@NonNull Call<AddRulesPojo> call, @NonNull Response<AddRulesPojo> response) {
                        // Rules must be set before fetchDetails runs, because
                        // saveDetailsAndOpenMain saves this.rules.
                        if (response.isSuccessful()) {
                            Log.d("3425345", "onResponse: "+response.body().toString());
                            setRules(response.body());
                            fetchDetails();
                        } else {
                            // An unsuccessful HTTP status falls back to the stored rules and skips
                            // the details request entirely.
                            setRules(session.getRules());
                            openMain(session.getData());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddRulesPojo> call, @NonNull Throwable t) {
                        // A transport failure takes the same fallback path as an error status.
                        setRules(session.getRules());
                        openMain(session.getData());
                    }
                });
    }

    private void fetchDetails() {
        apiManager.getResponseDetail(ApiConfig.apiToken)
                .enqueue(new Callback<MyPojo>() {

                    @Override
                    public void onResponse(@NonNull Call<MyPojo> call, @NonNull Response<MyPojo> response) {
                        if (response.isSuccessful()) {
                            Log.d("ITEM CONFIG", response.body().getData().toString() + " <<<<<<<<<");
                            saveDetailsAndOpenMain(response.body());
                        } else {
                            // There is no navigation here, so the user stays on the splash screen
                            // after the toast.
                            Toast.makeText(SplashScreen.this, "Response Failure", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MyPojo> call, @NonNull Throwable t) {
                        Toast.makeText(SplashScreen.this, "Server not responding, Try to check your internet connection ", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
