/*
 * Runs a group of looping videos, played from raw resources, inside home-screen PlayerViews, and
 * shows placeholder images over three known views while they buffer. initializeAndPlayVideos
 * creates one player per view, prepares it paused, and keeps it in playerList. The caller's
 * callback fires once every view has been set up. After that, playback is controlled as a group:
 * resumePlayersIfReady starts the players, pausePlayers stops them, and releasePlayers frees them
 * and empties the lists.
 */
package com.example.hairandeyecolorupdt.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.dormemex.haircolorchanger.databinding.NewDrawerLayoutBinding;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoInitializer {

    private Context context;
    /**
     * Its homeLayout supplies the placeholder images and the PlayerViews that the state handlers
     * compare by identity.
     */
    private NewDrawerLayoutBinding binding;
    /**
     * Players in creation order; pause, resume and release iterate only this list.
     */
    private List<SimpleExoPlayer> playerList =new ArrayList<>();;
    private List<PlayerView> playerViewList = new ArrayList<>();
    private List<Integer> videoList = new ArrayList<>();
    private View parentView;
    private LifecycleOwner lifecycleOwner;

    private ImageView eyeImage;
    private ImageView aiEnhanceImag1;
    private ImageView aiEnhanceImag2;

    public interface InitializationCallback {
        void onInitializationComplete();
    }

    public VideoInitializer(Context context, NewDrawerLayoutBinding binding, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;

        eyeImage = binding.homeLayout.eyeImage;
        aiEnhanceImag1 = binding.homeLayout.aiEnhanceImag1;
        aiEnhanceImag2 = binding.homeLayout.aiEnhanceImag2;
    }

    public void initializeAndPlayVideos(List<PlayerView> playerViewList, List<Integer> videoList, InitializationCallback callback) {
        // Appends rather than replaces. View i is paired with video i, so videoList needs at least
        // as many entries as the accumulated view list.
        this.playerViewList.addAll(playerViewList);
        this.videoList.addAll(videoList);

        // Counter to keep track of how many players have been initialized
        AtomicInteger initializedCount = new AtomicInteger(0);

        // With an empty view list the loop never runs, so the callback is never called.
        for (int i = 0; i < this.playerViewList.size(); i++) {

            initializePlayerAsync(this.playerViewList.get(i), this.videoList.get(i), new InitializationCallback() {
                @Override
                public void onInitializationComplete() {
                    // Fires the outer callback only when the count reaches the accumulated view
                    // count; with three views it fires on the third completion.
                    if (initializedCount.incrementAndGet() == VideoInitializer.this.playerViewList.size()) {
                        // Call the callback when all players are initialized
                        callback.onInitializationComplete();
                    }
                }
            });
        }
    }

    /**
     * Reports completion as soon as the player is built and prepare has been called, without
     * waiting for the video to load or buffer.
     */
    private void initializePlayerAsync(PlayerView playerView, int videoResource, InitializationCallback callback) {

        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context);
        playerView.setPlayer(player);

        // Prepare the media source for the video
        Uri videoUri = RawResourceDataSource.buildRawResourceUri(videoResource);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "Your App Name"));
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(videoUri);

        playerView.setUseController(false); // Hide the default controller
        // prepare starts loading, but playWhenReady false keeps the video paused until
        // resumePlayersIfReady sets it true. REPEAT_MODE_ONE loops the single video.
        player.prepare(videoSource);
        player.setRepeatMode(Player.REPEAT_MODE_ONE); // Repeat the video
        player.setPlayWhenReady(false); // Don't start playing until resumed

        // Buffering shows the view's placeholder and READY hides it; the ended and idle states are
        // only logged.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        handleBufferingState(playerView);
                        break;
                    case Player.STATE_READY:
                        handleReadyState(playerView);
                        break;
                    case Player.STATE_ENDED:
                        Log.d("PlayerState", "Playback ended: " + videoResource);
                        break;
                    case Player.STATE_IDLE:
                        Log.d("PlayerState", "Player is idle: " + videoResource);
                        break;
                }
            }

            // Errors are only logged. The player then sits idle, and resumePlayersIfReady retries
            // it later.
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Handle error state
                Log.e("PlayerError", "Error occurred: " + error.getMessage());
            }

        });

        playerList.add(player);

        callback.onInitializationComplete();
    }

    private void handleBufferingState(PlayerView playerView) {

        // Matches by reference against the three known PlayerViews; any other view gets no
        // placeholder change.
        if (playerView == binding.homeLayout.eyeVideoview) {
            eyeImage.setVisibility(View.VISIBLE);
        } else if (playerView == binding.homeLayout.enhancerVidview1) {
            aiEnhanceImag1.setVisibility(View.VISIBLE);
        } else if (playerView == binding.homeLayout.enhancerVidview2) {
            aiEnhanceImag2.setVisibility(View.VISIBLE);
        }
    }

    private void handleReadyState(PlayerView playerView) {

        if (playerView == binding.homeLayout.eyeVideoview) {
            eyeImage.setVisibility(View.GONE);
        } else if (playerView == binding.homeLayout.enhancerVidview1) {
            aiEnhanceImag1.setVisibility(View.GONE);
        } else if (playerView == binding.homeLayout.enhancerVidview2) {
            aiEnhanceImag2.setVisibility(View.GONE);
        }
    }

    /**
     * Released players are removed from playerList, so later pause or resume calls do nothing
     * until the players are initialized again.
     */
    public void releasePlayers() {
        for (SimpleExoPlayer player : playerList) {
            if (player != null) {
                player.release();
            }
        }

        if (playerViewList != null) {
            playerViewList.clear();
        }

        playerList.clear();
    }

    public void resumePlayersIfReady() {
        for (SimpleExoPlayer player : playerList) {
            if (player != null) {
                // Idle or ended players are retried and then started by a one-shot listener once
                // they report READY; all other players resume directly.
                if (player.getPlaybackState() == Player.STATE_IDLE || player.getPlaybackState() == Player.STATE_ENDED) {
                    // Wait for the player to become ready before resuming
                    player.addListener(new Player.EventListener() {
                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            if (playbackState == Player.STATE_READY) {
                                player.setPlayWhenReady(true);
                                // Removes itself after the first READY, so later state changes do
                                // not add further start calls.
                                player.removeListener(this);  // Clean up listener after use
                            }
                        }

                        @Override
                        public void onPlayerError(ExoPlaybackException error) {
                            player.removeListener(this);
                        }
                    });
                    // retry prepares the player again from its last media source; the listener
                    // above starts playback once it is ready.
                    player.retry();
                } else {
                    player.setPlayWhenReady(true);  // Resume if ready
                }
            }
        }
    }

    public void pausePlayers() {
        for (SimpleExoPlayer player : playerList) {
            if (player != null) {
                // Pauses without releasing, so resumePlayersIfReady can continue from the current
                // position.
                player.setPlayWhenReady(false);
            }
        }
    }
}
