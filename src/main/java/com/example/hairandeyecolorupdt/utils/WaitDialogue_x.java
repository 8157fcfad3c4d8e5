package com.example.hairandeyecolorupdt.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown at once; callers dismiss it when their work ends.
 */
public class WaitDialogue_x {

    public static Dialog show(Context context, String message) {
        return ProgressDialog.show(context, null, message);
    }
}
