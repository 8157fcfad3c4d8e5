/*
 * Fills ViewPager pages, each holding a looping video from a raw resource with a still image laid
 * over it until the video can show frames. instantiateItem inflates a page, shows the image for
 * that position, and hands the page's PlayerView and ImageView to initializePlayer.
 * initializePlayer builds a player, prepares it with the raw video, and adds a listener that hides
 * the image once the player is ready and shows it again while buffering. destroyItem detaches and
 * releases the player the page holds, so each live page owns one player. The page count comes from
 * the video array, and the image array is read at the same position.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dormemex.haircolorchanger.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Adapter that puts videos into viewpager pages
 */
public class VideoPagerAdapter extends PagerAdapter
{

    private Context mContext;
    /**
     * The two arrays are parallel: getCount uses the video array's length, so the image array
     * needs at least as many entries or instantiateItem throws for the last positions.
     */
    private int[] mVideoResources = {R.raw.hair_color_vid1, R.raw.hair_color_vid2, R.raw.hair_color_vid3};
    private int[] mImageResources = {R.drawable.hair_color1, R.drawable.hair_color2, R.drawable.hair_color3};


    public VideoPagerAdapter(Context context)
    {
        mContext = context;
    }

    @Override
    public int getCount()
    {
        return mVideoResources.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        // Each page is keyed by its own root view, because instantiateItem returns that view as
        // the page object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_layout, container, false);

        PlayerView playerView = view.findViewById(R.id.viewpager_vidview);

        ImageView imageView = view.findViewById(R.id.viewpager_imageview);
        // The still image starts visible so it covers the player until the listener sees
        // STATE_READY and hides it.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(mImageResources[position]);


        // A new player is built for every instantiated page; destroyItem is what releases it.
        initializePlayer(playerView, imageView,  mVideoResources[position]);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        PlayerView playerView = ((View) object).findViewById(R.id.viewpager_vidview);
        Player player = playerView.getPlayer();
        if (player != null)
        {
            // The view is detached from the player before release so it no longer points at a
            // released instance. The cast holds because initializePlayer only attaches ExoPlayer
            // instances.
            playerView.setPlayer(null);
            ((ExoPlayer) player).release();
        }
        container.removeView((View) object);
    }


    /**
     * Function for the video player to use when instantiating.
     * @param playerView PlayerView object
     * @param raw id of the raw video
     */
    private void initializePlayer(PlayerView playerView, ImageView imageView, int raw)
    {
        final ExoPlayer player =
                ExoPlayerFactory.newSimpleInstance(mContext, new DefaultTrackSelector());

        playerView.setPlayer(player);

        playerView.setUseController(false);

        // Turns the raw resource id into a URI that the default data source factory can open from
        // the app's resources.
        Uri videoURI = RawResourceDataSource.buildRawResourceUri(raw);

        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "Change Hair And Eye Color"));

        MediaSource videoSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoURI);


        // prepare starts loading. REPEAT_MODE_ONE loops the single item. setPlayWhenReady(true)
        // starts playback as soon as enough is buffered, with no user action.
        player.prepare(videoSource);
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(true);
        player.addListener(new Player.EventListener()
        {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
            {
                switch (playbackState)
                {
                    // While buffering, no current frame can be shown, so the still image is
                    // brought back over the player.
                    case Player.STATE_BUFFERING:
                        imageView.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_ENDED:
                        // With REPEAT_MODE_ONE the item loops on its own; this seek back to the
                        // start runs only if the player still reports that playback has ended.
                        player.seekTo(0);
                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        // GONE rather than INVISIBLE lets the player take the space the image
                        // held.
                        imageView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error)
            {
                error.getCause();
            }
        });
    }
}
