/*
 * Pairs an effect callback with the slider progress saved for it, forming one entry of an edit
 * history.
 */
package com.example.hairandeyecolorupdt.face_retouch.models;

import android.util.Log;

public class AppliedEffect {
    public final int progress;
    public final Effect.CallbackFunction effect;
    public final static String TAG = "test->ApEfx";

    public AppliedEffect(Effect.CallbackFunction effect, int progress) {
        this.progress = progress;
        this.effect = effect;
    }

    @Override
    public boolean equals(Object obj) {
        Log.d(TAG, "Comparing : "+obj);
        if(obj == null) return false;
        // An entry equals another entry only if they are the same object, yet it also equals the
        // bare callback it wraps, compared by reference; every comparison is logged.
        if(obj instanceof AppliedEffect) return this == (AppliedEffect) obj;
        return obj instanceof Effect.CallbackFunction
                && this.effect == (Effect.CallbackFunction) obj;
    }
}
