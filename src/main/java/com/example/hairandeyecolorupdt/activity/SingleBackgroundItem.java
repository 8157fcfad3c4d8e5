/*
 * Plain holder for four string values, id, thumbn, back and inapp, set through the constructor and
 * read or replaced through getters and setters without checks.
 */
package com.example.hairandeyecolorupdt.activity;

public class SingleBackgroundItem {
    String id;
    String thumbn ;
    String back;
    String inapp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbn() {
        return thumbn;
    }

    public void setThumbn(String thumbn) {
        this.thumbn = thumbn;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getInapp() {
        return inapp;
    }

    public void setInapp(String inapp) {
        this.inapp = inapp;
    }

    /**
     * Stores all four arguments as given, null included.
     */
    public SingleBackgroundItem(String id, String thumbn, String back, String inapp) {
        this.id = id;
        this.thumbn = thumbn;
        this.back = back;
        this.inapp = inapp;
    }
}
