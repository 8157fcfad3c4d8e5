/*
 * Acts as a gate in front of SplashActivity. If Permission_Utility.checkPermission returns true on
 * create, it goes straight on. Otherwise it stays on its layout until onRequestPermissionsResult
 * arrives. There it continues only when the first three results are granted, and otherwise calls
 * the check again with false as its last argument.
 */
package com.example.hairandeyecolorupdt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Permission_Utility;

public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_permission);

        if (Permission_Utility.checkPermission(this, PermissionActivity.this, true)) {


            Intent intent = new Intent(PermissionActivity.this, SplashActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from the splash does not
            // return here.
            finish();


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // Only results carrying this request code are handled; any other code falls through
            // the switch and is ignored.
            case Permission_Utility11.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(PermissionActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    // The application context is passed here, whereas onCreate passed the activity
                    // itself as both arguments.
                    Permission_Utility.checkPermission(getApplicationContext(), this, false);
                }
                return;
            }
        }
    }
}
