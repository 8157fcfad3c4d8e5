/*
 * Gson fills one image path from JSON, and callers read it through a getter only.
 */
package com.example.hairandeyecolorupdt.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of Special_Model's "special" list.
 */
public class SingleSpecialImage {
    /**
     * Stays null when an entry has no imgPath key.
     */
    @SerializedName("imgPath")
    @Expose
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
