/*
 * Shows two image grids of women's hairstyle photos, one from a hairstyle feed and one from a
 * step-by-step feed, and two tab labels switch between them. On creation both feeds are fetched,
 * each on its own worker thread. Each result list is posted back through a Handler to the main
 * thread, added to its list, shuffled, and announced to the current adapter. Each tab click builds
 * a new ImagesAdapter over the retained list and moves the underline drawable, so switching tabs
 * never fetches again. The inner adapter inflates grid cells, starts a spinning loader and hides
 * it once Picasso has drawn the photo.
 */
package com.dormemex.stepBystep.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormemex.haircolorchanger.R;
import com.dormemex.stepBystep.HairStylePhoto;
import com.dormemex.stepBystep.Util;
import com.dormemex.stepBystep.XMLParser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class WomenHairstyle_Activity  extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ArrayList<HairStylePhoto> _feedmen = new ArrayList<>();
    /**
     * Backing list for the hairstyle tab; the adapter holds this same list, so items added later
     * appear after notifyDataSetChanged without rebinding.
     */
    ArrayList<HairStylePhoto> _feedwomen= new ArrayList<>();
    /**
     * Backing list for the step-by-step tab, filled the same way and only shown once its tab is
     * clicked.
     */
    ArrayList<HairStylePhoto> _feedstep= new ArrayList<>();
    ImagesAdapter imageAdapter ;
    private GridView albumGrid;

    private ImageView iv_backmenh;
    private TextView tv_stepbystep,tv_hairstyle;
    private Drawable top1,top2;
    private Handler myHandler = new Handler();
    private boolean endOfAlbums = false;
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
    private ConstraintLayout layout_hairstyle,layout_step;

    private boolean isPager = false;
    private boolean isWomen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window transitions are set up here, before setContentView builds the content.
        setAnimation();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, or the framework throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_women_);
        // Findview runs before top1 is loaded, so the underline it sets on the hairstyle tab is
        // null; it is applied again below once top1 exists.
        Findview();
        // Both drawables come from the same resource; top1 marks the starting tab and top2 is
        // moved by the click handlers.
        top1 = getResources().getDrawable(R.drawable.linew);
        top2 = getResources().getDrawable(R.drawable.linew);
        _feedmen.clear();
        _feedstep.clear();
        _feedwomen.clear();
        // The two loads run at once on separate threads, so either list may be filled first.
        loadAlbumsWomen("http://hairstyles.example/changehairandeyecolor/API/xml_womens_hair_style_api.aspx");
        loadAlbumsStep("http://hairstyles.example/changehairandeyecolor/API/xml_step_to_step_womens_hair_style_api.aspx");

        // The grid starts on the hairstyle list, matching the underline on the hairstyle tab.
        imageAdapter = new ImagesAdapter(_feedwomen);

        tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, top1);

        albumGrid.setAdapter(imageAdapter);
        albumGrid.setOnItemClickListener(this);
        albumGrid.setFastScrollEnabled(true);
        iv_backmenh.setOnClickListener(view -> onBackPressed());

        // Rebinds the grid to the hairstyle list already in memory and moves the underline from
        // the step tab to this one.
        tv_hairstyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPager=false;
                isWomen=true;
                imageAdapter = new ImagesAdapter(_feedwomen);
                albumGrid.setAdapter(imageAdapter);
                tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, top2);
                tv_stepbystep.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        });

        // Rebinds the grid to the step list and moves the underline to this tab; a step fetch
        // still in flight will notify whichever adapter is current when it lands.
        tv_stepbystep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPager=true;
                isWomen=false;

                imageAdapter = new ImagesAdapter(_feedstep);
                albumGrid.setAdapter(imageAdapter);
                tv_stepbystep.setCompoundDrawablesWithIntrinsicBounds(null, null, null, top2);
                tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        });

    }

    public void setAnimation() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(300);
        slide.setInterpolator(new DecelerateInterpolator());
        getWindow().setExitTransition(slide);
        getWindow().setEnterTransition(slide);
    }
    private void Findview() {
        isPager = false;
        isWomen = false;
        iv_backmenh=findViewById(R.id.iv_backmenh);
        tv_hairstyle=findViewById(R.id.bottom_hairstyle);
        tv_stepbystep=findViewById(R.id.bottom_stepystep);
        albumGrid=findViewById(R.id.grid_view);
        layout_hairstyle=findViewById(R.id.home_hair);
        layout_step=findViewById(R.id.home_step);
        imageAdapter = new ImagesAdapter(_feedwomen);
        albumGrid.setAdapter(imageAdapter);
        tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, top1);
        tv_stepbystep.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Fetches on a worker thread, because Android rejects network calls on the main thread; with
     * no network it only shows a toast and never retries.
     */
    private void loadAlbumsWomen(final String url) {
        if (Util.isNetworkAvailable(this)){
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final ArrayList<HairStylePhoto> feedItems = XMLParser.getPIPThumbnailsFromAPI(url);

                    // The Handler was created on the main thread, so the posted update runs there.
                    // The list and the adapter must only be changed from the main thread.
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result leaves the list as it was; a non-empty one is added
                            // and the whole list is reshuffled, so order differs between launches.
                            if (feedItems.size() > 0) {
                                _feedwomen.addAll(feedItems);
                                Collections.shuffle(_feedwomen);
                            } else {
                                endOfAlbums = true;
                            }
                            // Notifies whichever adapter is bound at that moment, which after a
                            // tab switch may be the step-list adapter.
                            if (_feedwomen.size() > 0) {
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }).start();
        }
         else Toast.makeText(this, "Check Connectivity", Toast.LENGTH_SHORT).show();
    }
    /**
     * Mirrors loadAlbumsWomen, but fills the step-by-step list.
     */
    private void loadAlbumsStep(final String url) {

        if (Util.isNetworkAvailable(this)){
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final ArrayList<HairStylePhoto> feedItems = XMLParser.getPIPThumbnailsFromAPI(url);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (feedItems.size() > 0) {
                                _feedstep.addAll(feedItems);
                                Collections.shuffle(_feedstep);
                            } else {
                                endOfAlbums = true;
                            }
                            if (_feedstep.size() > 0) {
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }).start();
        }
        else Toast.makeText(this, "Check Connectivity", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    /**
     * Adapts a list it holds by reference rather than by copy, so changes to the activity's list
     * show once notifyDataSetChanged is called.
     */
    public class ImagesAdapter extends BaseAdapter {

        private LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        private RelativeLayout.LayoutParams mImageViewLayoutParams=new  RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        private ArrayList<HairStylePhoto> _feed;
        private final Random mRandom;
        private final RotateAnimation rotateAnimation;

        private double getPositionRatio(final int position) {
            double ratio = sPositionHeightRatios.get(position, 0.0);
            if (ratio == 0) {
                ratio = getRandomHeightRatio();
                sPositionHeightRatios.append(position, ratio);
            }
            return ratio;
        }

        private double getRandomHeightRatio() {
            return mRandom.nextDouble() / 2.0 + 1.0; // height will be 1.0 - 1.5 the width
        }
        public ImagesAdapter(ArrayList<HairStylePhoto> _feed1) {

            this._feed=_feed1;
            this.mRandom = new Random();
            // One rotation shared by every spinner this adapter creates: a full turn around the
            // view's centre every 500 ms, repeated forever at constant speed.
            this.rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            this.rotateAnimation.setInterpolator(new LinearInterpolator());
            this.rotateAnimation.setRepeatCount(Animation.INFINITE);
            this.rotateAnimation.setDuration(500);
        }
        @Override
        public int getCount() {
            return _feed.size();
        }
        @Override
        public HairStylePhoto getItem(int position) {

            return _feed.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change when the list is shuffled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            HairStylePhoto photo;
            // Only a freshly inflated cell gets its spinner shown and started; a recycled cell
            // whose earlier photo loaded keeps its spinner hidden.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.flickr_item_sample, parent, false);
                holder.cover = (ImageView) convertView
                        .findViewById(R.id.txt_line1);
                holder.pbBar= convertView
                        .findViewById(R.id.pba);
                holder.pbBar.startAnimation(rotateAnimation);
                holder.pbBar.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            photo = (HairStylePhoto) getItem(position);
            // A missing network only shows a toast; the Picasso load below is still attempted.
            if (!Util.isNetworkAvailable(WomenHairstyle_Activity.this))
                Toast.makeText(WomenHairstyle_Activity.this, "Check Connectivity", Toast.LENGTH_SHORT).show();
            final ViewHolder loadingHolder = holder;
            // fit() scales the photo to the ImageView's laid-out size, so Picasso waits for layout
            // before decoding; success clears the spinner of this same holder.
            Picasso.with(WomenHairstyle_Activity.this).load(Util.getPhotoUrls(photo)).fit().into(holder.cover, new Callback() {
                @Override
                public void onSuccess() {
                    loadingHolder.pbBar.clearAnimation();
                    loadingHolder.pbBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                }
            });

            return convertView;

        }


    }
    /**
     * Caches the two views of a cell in its tag so recycled cells skip findViewById.
     */
    public class ViewHolder {
        ImageView cover;
        public ImageView pbBar;
    }
}
