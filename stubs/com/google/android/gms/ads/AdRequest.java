// Stand-in for the Google Mobile Ads SDK: an ad request; no ad is ever served for it.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
