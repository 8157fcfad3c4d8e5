/*
 * Static helpers for blurring images, checking the network and persisting usage data. The blur
 * runs a RenderScript intrinsic on a copy of the input bitmap. Two independent pairs of preference
 * files each keep a last-use timestamp and a stored count, one pair plain and one with a Style
 * suffix. Each getter returns 0 if its value was never written.
 */
package com.example.hairandeyecolorupdt.Pick.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.Calendar;

public class Utils {


    @SuppressLint("NewApi")
    public static Bitmap getBlurredBitmap(Bitmap bmp, int radious, Context mContext) {
        // Scaling to the same width and height yields an unmodified copy, which serves as the blur
        // input.
        Bitmap cropedScaledBMP = Bitmap.createScaledBitmap(bmp,
                Math.round(bmp.getWidth()),
                Math.round(bmp.getHeight()), false);
        // A second bitmap of the same size receives the blur output, leaving the caller's bitmap
        // untouched.
        Bitmap cropedBMP = Bitmap.createBitmap(cropedScaledBMP);

        RenderScript rs = RenderScript.create(mContext);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, cropedScaledBMP);
        Allocation tmpOut = Allocation.createFromBitmap(rs, cropedBMP);
        // The intrinsic rejects a radius of 0 or less, so anything below 1 is raised to 1; for
        // example, 0 or -5 both blur with radius 1.
        if (radious < 1) {
            radious = 1;
        }
        theIntrinsic.setRadius(radious);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The result must be copied out of the output allocation before the allocations and the
        // context are destroyed.
        tmpOut.copyTo(cropedBMP);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return cropedBMP;
    }

    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // With no active network the NetworkInfo is null, which is reported as false.
        return netInfo != null && netInfo.isConnected();
    }

    public static void updateTimestamp(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("FeatureAccessPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Wall-clock milliseconds since the epoch.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        editor.putLong("lastUsedTimestamp", currentTime);
        // apply writes to disk asynchronously, but getTimeStamp sees the new in-memory value at
        // once.
        editor.apply();
    }

    public static long getTimeStamp(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("FeatureAccessPrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("lastUsedTimestamp", 0);
    }
    public static void checkNoOfAccess(Context context,int count){
        SharedPreferences sharedPreferences = context.getSharedPreferences("NumberAccessPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the given count as is, replacing any previous value.
        editor.putInt("count", count);
        editor.apply();
    }
    public static int getNoOfAccess(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("NumberAccessPrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("count", 0);
    }

    /**
     * Same as updateTimestamp but with its own file and key, so the two timestamps never overwrite
     * each other.
     */
    public static void updateTimestampStyle(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("FeatureAccessPrefsStyle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        editor.putLong("lastUsedTimestampStyle", currentTime);
        editor.apply();
    }

    public static long getTimeStampStyle(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("FeatureAccessPrefsStyle", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("lastUsedTimestampStyle", 0);
    }
    /**
     * Mirrors checkNoOfAccess with a separate file and key.
     */
    public static void checkNoOfAccessStyle(Context context,int count){
        SharedPreferences sharedPreferences = context.getSharedPreferences("NumberAccessPrefsStyle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("countStyle", count);
        editor.apply();
    }
    public static int getNoOfAccessStyle(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("NumberAccessPrefsStyle", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("countStyle", 0);
    }


}
