// Stand-in for Firebase Remote Config (a server, not served here). fetchAndActivate reads a JSON
// object of string values from the file that the system property "brinolin.remoteConfig" names;
// a missing property or file makes the fetch fail, as a device without network would.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String PROPERTY = "brinolin.remoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Stored but never read: fetchAndActivate reads the file on every call, whereas the real
        // client skips fetching within the minimum fetch interval and serves cached values.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches the values and activates them; the result tells whether the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(PROPERTY);
        if (path == null) return Tasks.forException(new IllegalStateException("no remote config source"));
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, json.get(key).toString());
            }
            synchronized (active) {
                boolean changed = !fetched.equals(active);
                active.clear();
                active.putAll(fetched);
                return Tasks.forResult(changed);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        synchronized (active) {
            String value = active.get(key);
            return value == null ? "" : value;
        }
    }
}
