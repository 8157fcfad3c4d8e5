/*
 * Bundles a resource id and a name with the function that renders a face effect.
 */
package com.example.hairandeyecolorupdt.face_retouch.models;

import android.graphics.Bitmap;

import java.util.List;

public class Effect {
    /**
     * Takes the landmarks, a face bitmap and a strength value and returns the edited bitmap; the
     * static methods of Brows and Eyes match this signature.
     */
    public interface CallbackFunction{
        Bitmap apply(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value);
    }
    public final int resId;
    public final String name;

    public final CallbackFunction callbackFunction;

    public Effect(int resId, String name, CallbackFunction callbackFunction) {
        this.resId = resId;
        this.name = name;
        this.callbackFunction = callbackFunction;
    }
}
