/*
 * Gson-mapped wrapper whose single list reads the JSON key "special" and stays null when that key
 * is absent.
 */
package com.example.hairandeyecolorupdt.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Special_Model {
    @SerializedName("special")
    @Expose
    private List<SingleSpecialImage> allSpecialImage = null;

    public List<SingleSpecialImage> getAllSpecialImage() {
        return allSpecialImage;
    }

    public void setAllSpecialImage(List<SingleSpecialImage> allSpecialImage) {
        this.allSpecialImage = allSpecialImage;
    }
}
