package com.example.hairandeyecolorupdt.Retrofit;

import com.example.hairandeyecolorupdt.model.PatternResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The pattern backgrounds list, served from two hosts: callers try BASE_URLGODADDY first and
 * BASE_URLAWS when it fails.
 */
public interface Api {
    String BASE_URLGODADDY = "http://patterns.example/Data/JsonFilesAll/PatternJSON/";
    String BASE_URLAWS = "https://patterns-mirror.example/Pattern+JSON/";

    @GET("pattern.json")
    Call<PatternResponse> getPattern();

    static Api getPatternConnection(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }
}
