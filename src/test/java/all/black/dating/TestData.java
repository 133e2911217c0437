package all.black.dating;

import ResponseModelClass.AddRulesPojo;
import ResponseModelClass.Data;

import all.black.dating.storage.PreferenceStore;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;

/** Builds the app's data from the stub server's data file, with changes given as JSON. */
public class TestData {
    static final Gson GSON = new Gson();

    /** A section of stubs/data.json, as the server would send it under "data". */
    static JsonObject section(String action) {
        try (Reader reader = new FileReader("stubs/data.json")) {
            return GSON.fromJson(reader, JsonObject.class).getAsJsonObject(action);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's getApiDetails data with the given JSON merged in, object by object. */
    static Data data(String changes) {
        return GSON.fromJson(merge(section("getApiDetails"), GSON.fromJson(changes, JsonObject.class)), Data.class);
    }

    /** Stores that data and the rules as the splash screen does, then starts MainActivity. */
    static MainActivity main(String changes, Intent intent) {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        store.saveData(data(changes));
        store.saveRules(GSON.fromJson("{\"data\":" + section("getRules") + "}", AddRulesPojo.class));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static JsonObject merge(JsonObject base, JsonObject changes) {
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            if (entry.getValue().isJsonObject() && base.has(entry.getKey())) {
                merge(base.getAsJsonObject(entry.getKey()), entry.getValue().getAsJsonObject());
            } else {
                base.add(entry.getKey(), entry.getValue());
            }
        }
        return base;
    }
}
