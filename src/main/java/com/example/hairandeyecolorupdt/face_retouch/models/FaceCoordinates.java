package com.example.hairandeyecolorupdt.face_retouch.models;

/**
 * A face's box in the photo's pixels, as the landmark server sends it
 * ({"left", "top", "right", "bottom"}).
 */
public class FaceCoordinates {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
