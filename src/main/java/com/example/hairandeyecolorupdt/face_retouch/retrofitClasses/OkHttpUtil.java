package com.example.hairandeyecolorupdt.face_retouch.retrofitClasses;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpUtil {
    private static OkHttpClient client;

    /**
     * One client for the process, with long timeouts for the landmark server and a 10 MB response
     * cache in the app's cache directory.
     */
    public static OkHttpClient getClient(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .cache(new Cache(context.getCacheDir(), 10 * 1024 * 1024))
                    .build();
        }
        return client;
    }
}
