// Stand-in for ExoPlayer's ExoPlayerFactory (gone from the served ExoPlayer 2.14.2): builds a real
// SimpleExoPlayer through SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }
}
