package com.example.hairandeyecolorupdt.face_retouch.models;

/**
 * One face landmark as a fraction of the face box's width (x) and height (y), 0 to 1, as the
 * landmark server sends it ({"x", "y"}).
 */
public class NormalizedLandmark {
    private float x;
    private float y;

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }
}
