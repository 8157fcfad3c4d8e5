package com.example.hairandeyecolorupdt.model;

import com.google.gson.annotations.SerializedName;

/**
 * One creative frame of UniqueFx.json: a back layer, one or two front layers, a thumbnail and
 * its "inapp" mark. Gson and MainActivity's parsers fill it from the same keys.
 */
public class labArtModel {
    @SerializedName("backlayerurl")
    private String backgroundurl;
    @SerializedName("frontlayerurl")
    private String fronturl;
    @SerializedName("frontlayerurl2")
    private String fronturl2;
    private String id;
    @SerializedName("thumburl")
    private String thumb;
    private String inapp;

    public labArtModel(String backgroundurl, String fronturl, String fronturl2, String id, String thumb, String inapp) {
        this.backgroundurl = backgroundurl;
        this.fronturl = fronturl;
        this.fronturl2 = fronturl2;
        this.id = id;
        this.thumb = thumb;
        this.inapp = inapp;
    }

    public String getBackgroundurl() {
        return backgroundurl;
    }

    public String getFronturl() {
        return fronturl;
    }

    public String getFronturl2() {
        return fronturl2;
    }

    public String getThumb() {
        return thumb;
    }

    public String getInapp() {
        return inapp;
    }
}
