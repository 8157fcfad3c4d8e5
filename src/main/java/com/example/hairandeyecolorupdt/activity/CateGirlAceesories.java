/*
 * Gson maps the "categoryName" and "image" keys onto the two fields; no setters exist, so only
 * deserialization sets them.
 */
package com.example.hairandeyecolorupdt.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category: its name and its image.
 */
public class CateGirlAceesories {
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Null when the key is absent from the JSON.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public String getImage() {
        return image;
    }
}
