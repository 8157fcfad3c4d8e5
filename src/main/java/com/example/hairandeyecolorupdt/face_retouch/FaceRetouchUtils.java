/*
 * Static helpers that read and write boolean flags in SharedPreferences. The tutorial-shown and
 * feature-toggle flags live in a file named after the package. The premium and new-in-app flags
 * are only read, from their own files. Any missing key reads as false.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import android.content.Context;
import android.content.SharedPreferences;

public class FaceRetouchUtils {
    public static final String TAG = "test->fcTt";

    public static final String FACE_RETOUCH_TUTORIAL_PREFERENCE_KEY = "is_face_retouch_tutorial_shown";

    public static final String FACE_RETOUCH_AB_KEY = "EPQ_FaceRetouch_Testing";


    /**
     * True only on the first call for the stored preferences, since that call also records the
     * tutorial as shown. Callers should therefore show the tutorial exactly when this returns
     * true.
     */
    public static boolean doShowTutorial(Context context) {
        SharedPreferences pf = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean wasShown = pf.getBoolean(FACE_RETOUCH_TUTORIAL_PREFERENCE_KEY, false);
        if(!wasShown) {
            SharedPreferences.Editor pfe = pf.edit();
            pfe.putBoolean(FACE_RETOUCH_TUTORIAL_PREFERENCE_KEY, true);
            pfe.apply();
        }
        return !wasShown;
    }


    /**
     * Stores the feature toggle asynchronously with apply().
     */
    public static void setDoShowFeature(Context context, boolean doShowFeature){
        SharedPreferences pf = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor pfe = pf.edit();
        pfe.putBoolean(FACE_RETOUCH_AB_KEY, doShowFeature);
        pfe.apply();
    }

    public static boolean getDoShowFeature(Context context){
        SharedPreferences pf = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return pf.getBoolean(FACE_RETOUCH_AB_KEY, false);
    }


    public static boolean getIsUserPremium(Context context){
        // Reads the same file and key that FaceRetouchLoader checks before skipping ads.
        SharedPreferences pf = context.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        return pf.getBoolean("global_billing_lock_bool", false);
    }

    public static boolean getIsNewInApp(Context context){
        // Reads NewHomePage from the FirebaseInApp file. This is a different file and key from the
        // NewVsOldHomePage flag the loader uses.
        SharedPreferences sharedPreferences = context.getSharedPreferences("FirebaseInApp", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("NewHomePage", false);
    }

}
