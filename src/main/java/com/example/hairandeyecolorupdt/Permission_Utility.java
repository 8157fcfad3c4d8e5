package com.example.hairandeyecolorupdt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.hairandeyecolorupdt.activity.Permission_Utility11;

/**
 * The three permissions the app needs, in the order PermissionActivity reads their results.
 */
public class Permission_Utility {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * True only when all three are granted.
     */
    public static boolean checkPermission(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When one is missing, request asks for all three through activity (the answer comes to its
     * onRequestPermissionsResult); otherwise, after a refusal, the user is only told.
     */
    public static boolean checkPermission(Context context, Activity activity, boolean request) {
        if (checkPermission(context)) {
            return true;
        }
        if (request) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, Permission_Utility11.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            Toast.makeText(context, "Permission denied: the app needs storage and camera access", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * A permission taken back after the start: opens the app's settings page, where it can be
     * granted again.
     */
    public static void anaylyze(Context context) {
        Toast.makeText(context, "Please allow storage and camera access", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
