/*
 * Plays a video from a URI onto this view's own texture, restarts it each time it ends, and hides
 * a caller-supplied placeholder image once playback can begin. A MediaPlayer is built only when
 * both the URI (from setVideoUri) and the Surface (from onSurfaceTextureAvailable) exist, so
 * whichever arrives second starts preparation and the two may come in either order. playVideo
 * either starts a prepared player or leaves a flag that the prepared callback acts on. When the
 * texture is destroyed the player and Surface are released, and a new texture builds a fresh
 * player for the same URI.
 */
package com.example.hairandeyecolorupdt.activity;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ImageView;

import java.io.IOException;

public class CustomVideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer mediaPlayer;
    private Uri videoUri;
    private Surface surface;
    private ImageView placeholderImage;
    /**
     * True only after the current player has reported onPrepared; reset whenever a new player is
     * made, because start() is not allowed before preparation.
     */
    private boolean prepared;
    /**
     * Set when playVideo is called during preparation and cleared by onPrepared as it starts
     * playback, so one request gives one start.
     */
    private boolean playWhenPrepared;

    public CustomVideoPlayer(Context context) {
        this(context, null);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without this listener no Surface is ever created and prepareMediaPlayer always returns
        // early.
        setSurfaceTextureListener(this);
    }

    public void setVideoUri(Uri uri, ImageView placeholderImage) {
        this.videoUri = uri;
        this.placeholderImage = placeholderImage;
        prepareMediaPlayer();
    }

    private void prepareMediaPlayer() {
        // The first of the two inputs to arrive returns here; the second one builds the player.
        if (videoUri == null || surface==null)
            return;

        // A new URI or a new texture replaces the existing player, whose native resources are
        // freed first.
        if (mediaPlayer != null)
            mediaPlayer.release();

        mediaPlayer = new MediaPlayer();
        prepared = false;
        mediaPlayer.setSurface(surface);

        try {
            mediaPlayer.setDataSource(getContext(), videoUri);
            // Preparation runs in the background; the result arrives later through the listeners
            // set below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Hide the placeholder image once the video is ready to play
                    placeholderImage.setVisibility(INVISIBLE);
                    prepared = true;
                    if (playWhenPrepared) {
                        playWhenPrepared = false;
                        mp.start();
                    }
                }
            });

            // Loop the video
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Rewinding and starting again on completion makes playback repeat with no
                    // end.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                }
            });


            // Handle errors
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener and restart playback.
                    return true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playVideo() {
        // During preparation the request is stored instead of calling start(); with no player at
        // all the call does nothing.
        if (mediaPlayer != null && !prepared) {
            playWhenPrepared = true;
        } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            placeholderImage.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the new SurfaceTexture so MediaPlayer can render into it.
        this.surface = new Surface(surface);
        prepareMediaPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }

        // Returning true lets TextureView release the SurfaceTexture itself, now that nothing
        // renders into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

}
