/*
 * Declares the Retrofit GET calls for the app's content feeds, and each call returns a Call whose
 * JSON body is parsed into a model type. Category lists come from fixed relative paths, which
 * resolve against the base URL the Retrofit instance is built with. Sub-category lookups instead
 * take the whole request address as a @Url argument, which replaces the base URL for that call.
 * The drift effect pair uses paths with a leading slash, which resolve from the host root, and the
 * second of them selects items with a CatID query parameter.
 */
package com.example.hairandeyecolorupdt.apiInterface;

import com.example.hairandeyecolorupdt.activity.AccessBCategory_Model;
import com.example.hairandeyecolorupdt.activity.AccessBSubCat_Model;
import com.example.hairandeyecolorupdt.activity.AccessGCategory_Model;
import com.example.hairandeyecolorupdt.activity.AccessGSubCat_Model;
import com.example.hairandeyecolorupdt.activity.Creative_Model;
import com.example.hairandeyecolorupdt.activity.Special_Model;
import com.example.hairandeyecolorupdt.model.SubCategoryList;
import com.example.hairandeyecolorupdt.model.ThumbData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Each method returns an unexecuted Call that the caller runs with execute() or enqueue(), and a
 * Call can be run only once.
 */
public interface DataService {
    //creative Background
    @GET("HairColorChanger/CreativeFrameApi/CreativeFrameApiInJSON.aspx")
    Call<Creative_Model> getCreativeBGCategory();

    /**
     * Uses the same endpoint as getCreativeBGCategory; the two differ only in the model the
     * response body is parsed into.
     */
    @GET("HairColorChanger/CreativeFrameApi/CreativeFrameApiInJSON.aspx")
    Call<Special_Model> getTodaySpecialImages();

    //Men Category..
    @GET("HairColorChanger/HairColorChangerAPI/ManCatgoryAPI.aspx")
    Call<AccessBCategory_Model> getAccessBCategory();

    //Hair Men Category..
    @GET("HairColorChanger/HairColorChangerAPI/ManHairCategoryAPI.aspx")
    Call<AccessBCategory_Model> getHairBCategory();

    //Women Category
    @GET("HairColorChanger/HairColorChangerAPI/WomenCategoryAPI.aspx")
    Call<AccessGCategory_Model> getAccessGCategory();

    //Men SubCategory..
    @GET
    Call<AccessBSubCat_Model> getAccessBSubCateItem(@Url String url);

    //Men Hair SubCategory..
    @GET
    Call<AccessBSubCat_Model> getHairBSubCateItem(@Url String url);

    //Women SubCategory..
    @GET
    Call<AccessGSubCat_Model> getAccessGSubCateItem(@Url String url);

    //Background Category..
    @GET("HairColorChanger/HairColorChangerAPI/BackgroundCategoryApi.aspx")
    Call<AccessGCategory_Model> getBgCategory();

    //Background SubCategory..
    @GET
    Call<AccessGSubCat_Model> getBGSubCateItem(@Url String url);

    //Women Hair Category
    @GET("HairColorChanger/HairColorChangerAPI/WomenHairCategoryAPI.aspx")
    Call<AccessGCategory_Model> getHairGCategory();

    //Women Hair SubCategory..
    @GET
    Call<AccessGSubCat_Model> getHairGSubCateItem(@Url String url);

    //Eye Category
    @GET("HairColorChanger/HairColorChangerAPI/EyeCategoryApi.aspx")
    Call<AccessGCategory_Model> getEyeCategory();

    //Eye SubCategory..
    @GET
    Call<AccessGSubCat_Model> getEyeSubCateItem(@Url String url);


    //drift Effect
    @GET("/PhotoFrameUnlimited/DriftEffectjsonApi/SubCategoriesJsonApi.aspx")
    Call<SubCategoryList> getData();

    /**
     * The argument is sent as a query string, so getSubCatData(5) requests the path with ?CatID=5
     * appended.
     */
    @GET("/PhotoFrameUnlimited/DriftEffectjsonApi/NameThumbBackFrontLayersJsonApi.aspx")
    Call<ThumbData> getSubCatData(@Query("CatID") int CatId);

}
