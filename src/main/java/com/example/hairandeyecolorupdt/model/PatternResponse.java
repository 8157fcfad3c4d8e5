/*
 * Gson fills these fields by reflection, so the classes need no setters. Callers walk
 * getPatternCategory, then each category's getPatternSubcategory, to reach the URL triples.
 */
package com.example.hairandeyecolorupdt.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {"PatternCategory": [{"PatternSubcategory": [{"mainurl", "thumburl", "inapp"}, ...]}, ...]}.
 * A missing key leaves its list null.
 */
public class PatternResponse {
    /**
     * The annotation maps the capitalised JSON key onto the lower-case field, as at the nested
     * list below.
     */
    @SerializedName("PatternCategory")
    private List<PatternCategory> patternCategory;

    public List<PatternCategory> getPatternCategory() {
        return patternCategory;
    }

    public static class PatternCategory {
        @SerializedName("PatternSubcategory")
        private List<PatternSubcategory> patternSubcategory;

        public List<PatternSubcategory> getPatternSubcategory() {
            return patternSubcategory;
        }
    }

    public static class PatternSubcategory {
        /**
         * These field names match the JSON keys exactly, so they need no annotation; renaming one
         * leaves it null after parsing.
         */
        private String mainurl;
        private String thumburl;
        private String inapp;

        public String getMainurl() {
            return mainurl;
        }

        public String getThumburl() {
            return thumburl;
        }

        public String getInapp() {
            return inapp;
        }
    }
}
