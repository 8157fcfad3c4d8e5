/*
 * Holds the request code that PermissionActivity matches in onRequestPermissionsResult.
 */
package com.example.hairandeyecolorupdt.activity;

public class Permission_Utility11
{
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

}
