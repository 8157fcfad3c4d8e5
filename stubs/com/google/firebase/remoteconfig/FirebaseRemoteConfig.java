// Stand-in for Firebase Remote Config: the parameters come from a JSON object (name -> value) served over
// HTTP at the URL of the system property "remoteconfig.url". With no URL or no server the fetch task
// fails and every parameter keeps Firebase's default ("" and false).
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> activeValues = new HashMap<>();
    private long lastFetchMillis;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Fetches the config off the main thread and activates it on the main thread. The task's result
     * tells whether the active values changed. Within the minimum fetch interval of the last fetch
     * the active values are kept and nothing is fetched.
     */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        final Handler main = new Handler(Looper.getMainLooper());
        if (lastFetchMillis != 0
                && System.currentTimeMillis() - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            main.post(() -> source.setResult(false));
            return source.getTask();
        }
        new Thread(() -> {
            try {
                final Map<String, String> fetched = fetch(System.getProperty("remoteconfig.url"));
                main.post(() -> {
                    boolean changed = !fetched.equals(activeValues);
                    activeValues = fetched;
                    lastFetchMillis = System.currentTimeMillis();
                    source.setResult(changed);
                });
            } catch (Exception e) {
                main.post(() -> source.setException(e));
            }
        }).start();
        return source.getTask();
    }

    private static Map<String, String> fetch(String url) throws Exception {
        if (url == null) {
            throw new IOException("remoteconfig.url is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // a string value as it is; an object, array, number or boolean as its JSON text
                values.put(key, json.get(key).toString());
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = activeValues.get(key);
        return value != null && TRUE_VALUES.contains(value.toLowerCase());
    }
}
