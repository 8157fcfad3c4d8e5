/*
 * Adapts Retrofit's two-callback interface into one functional callback that receives either a
 * body or an error. HTTP failures, empty bodies and network failures are all reported as a
 * throwable with a null body.
 */
package com.example.hairandeyecolorupdt.face_retouch.retrofitClasses;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitResponseCallback<T> implements Callback<T> {
    public static final String TAG = "test->Response";

    /**
     * Receives a non-null body with a null throwable on success. Otherwise the body is null.
     */
    @FunctionalInterface public interface OnResponse<T> {
        void apply(T body,Throwable throwable);
    }

    private final OnResponse<T> onResponse;

    public RetrofitResponseCallback(OnResponse<T> onResponse) {
        this.onResponse=onResponse;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Non-2xx codes and an empty body are both treated as errors. The HTTP code and message go
        // into the exception text.
        if (!response.isSuccessful() || response.body() == null) {
            this.onResponse.apply(null, new Exception("HTTP " + response.code() + " " + response.message()));
            return;
        }
        this.onResponse.apply(response.body(), null);
    }

    @Override
    public void onFailure(Call<T> call,Throwable t) {
        this.onResponse.apply(null, t);
    }
}
