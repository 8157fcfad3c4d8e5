package com.example.hairandeyecolorupdt;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads to the AI services. Each caller builds Retrofit on its service's own link (from
 * credentials.json), so every call posts to "upload" under that link; the image parts carry the
 * names the callers give them ("image0", "mask_hair"), and each answer is an image.
 */
public interface ApiServiceAnother {

    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadForHairDetection(@Part("width") RequestBody width,
                                              @Part("height") RequestBody height,
                                              @Part List<MultipartBody.Part> images);

    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadForHairColor(@Part("width") RequestBody width,
                                          @Part("height") RequestBody height,
                                          @Part("key") RequestBody key,
                                          @Part("style_id") RequestBody styleId,
                                          @Part List<MultipartBody.Part> images);

    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadForMaskHair(@Part List<MultipartBody.Part> images);

    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadMultiple(@Part("noise") RequestBody noise,
                                      @Part("scale") RequestBody scale,
                                      @Part List<MultipartBody.Part> images);
}
