/*
 * Declares the HTTP calls made through the Retrofit client: a multipart image upload that returns
 * landmark lists, and a ping returning a string-to-boolean map.
 */
package com.example.hairandeyecolorupdt.face_retouch.retrofitClasses;

import com.example.hairandeyecolorupdt.face_retouch.models.Landmarks;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RretrofitInterface {
    /**
     * The relative path "image4" resolves against the configured base URL, appended after its
     * final slash.
     */
    @Multipart
    @POST("image4")
    public Call<ArrayList<Landmarks>> getCoordinates(
            @Part MultipartBody.Part image
    );
    /**
     * The leading slash resolves this path from the host root and ignores any path in the base
     * URL.
     */
    @GET("/face_landmark/")
    Call<LinkedTreeMap<String,Boolean>> ping();
}
