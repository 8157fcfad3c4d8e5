// Stand-in for the Google Mobile Ads SDK banner: a plain view that never shows an ad; every load ends with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final String TAG = "AdView";
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        // No ad is ever served: the banner stays empty.
        removeAllViews();
        Log.d(TAG, "No fill for " + adUnitId + " (" + adSize + ")");
    }

    public void pause() {
        Log.d(TAG, "pause " + adUnitId);
    }

    public void resume() {
        Log.d(TAG, "resume " + adUnitId);
    }

    public void destroy() {
        removeAllViews();
        Log.d(TAG, "destroy " + adUnitId);
    }
}
