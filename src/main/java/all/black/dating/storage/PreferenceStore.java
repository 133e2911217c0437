package all.black.dating.storage;

import ResponseModelClass.AddRulesPojo;
import ResponseModelClass.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the last configuration and rules from the server as JSON in the app's preferences, so a
 * later start without the server can use them.
 */
public class PreferenceStore {
    private static final String DATA = "data";
    private static final String RULES = "rules";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public void saveData(Data data) {
        preferences.edit().putString(DATA, gson.toJson(data)).apply();
    }

    public void saveRules(AddRulesPojo rules) {
        preferences.edit().putString(RULES, gson.toJson(rules)).apply();
    }

    public Data getData() {
        return gson.fromJson(preferences.getString(DATA, null), Data.class);
    }

    public AddRulesPojo getRules() {
        return gson.fromJson(preferences.getString(RULES, null), AddRulesPojo.class);
    }
}
