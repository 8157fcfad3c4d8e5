/*
 * Sends an image to a landmark-detection web service through a lazily built Retrofit client and
 * delivers the parsed landmark list to a callback. uploadBitmap writes the bitmap as a PNG into
 * the app cache. It then wraps the file in a multipart part and enqueues the request on the shared
 * interface instance from getRetrofitInstance.
 */
package com.example.hairandeyecolorupdt.face_retouch.retrofitClasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.example.hairandeyecolorupdt.face_retouch.models.Landmarks;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
/**
 * This instance is cached for the life of the process once getRetrofitInstance first creates it.
 */
private static RretrofitInterface retrofit;
private static String BASE_URL = "http://203.0.113.10";


/**
 * The base URL comes from shared preferences on the first call only. Changing that preference
 * later has no effect until the process restarts.
 */
public static RretrofitInterface getRetrofitInstance(Context context) {
    SharedPreferences prefsForApiData = context.getSharedPreferences("MainSharedPrefsForApiData", Context.MODE_PRIVATE);
    if(retrofit == null) {
        retrofit = new Retrofit.Builder()
                .baseUrl(prefsForApiData.getString("locked_string_FaceCoordinate","http://203.0.113.10/face_landmark/"))
                .client(OkHttpUtil.getClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RretrofitInterface.class);
    }
    return retrofit;
}
/**
 * Errors raised while writing the file or building the request go to apiCallback.onFailure right
 * away with a null call. Network results arrive asynchronously through enqueue.
 */
public static void uploadBitmap(Bitmap bitmaps, Context context, RetrofitResponseCallback<ArrayList<Landmarks>> apiCallback) {
    try {
        File file = new File(context.getCacheDir() , "image.png");
        // Each upload overwrites the same cache file, so a new call replaces the previous image.
        if(!file.exists())  file.createNewFile();
        else { file.delete(); file.createNewFile();};
        FileOutputStream fos = new FileOutputStream(file);
        // The PNG format is lossless, so the quality argument of 100 does not change the output.
        bitmaps.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
        Log.i("test->Retrofit","Written to : "+file.getPath());

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The part name "image" is the form field the server reads.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", URLEncoder.encode("image.png", "UTF-8"), requestBody);

        getRetrofitInstance(context).getCoordinates(image).enqueue(apiCallback);
    } catch (Exception e) {
        Log.i("test->Retrofit","Unable to write: "+e);
        apiCallback.onFailure(null,e);
    }
}

}
