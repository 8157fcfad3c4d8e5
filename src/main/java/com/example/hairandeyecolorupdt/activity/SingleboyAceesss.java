package com.example.hairandeyecolorupdt.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a subcategory: its thumbnail and its full image.
 */
public class SingleboyAceesss {
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("main")
    @Expose
    private String main;

    public String getThumb() {
        return thumb;
    }

    public String getMain() {
        return main;
    }
}
