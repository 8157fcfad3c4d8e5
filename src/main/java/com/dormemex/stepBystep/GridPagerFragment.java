/*
 * Shows a grid of hairstyle pictures with four tab labels that switch between three lists: women's
 * styles, men's styles and step-by-step styles. When the view is created, three worker threads
 * each fetch one list and post the result back through a Handler, where it is appended, shuffled
 * and announced to the current adapter. Each tab click builds a new ImageAdapter over the chosen
 * list and moves an underline drawable between the labels. Each adapter holds a reference to the
 * same list the loaders fill, so later additions show up once notifyDataSetChanged runs.
 */
package com.dormemex.stepBystep;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dormemex.haircolorchanger.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GridPagerFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private boolean endOfAlbums = false;

	GridView albumGrid;
	ImageAdapter imageAdapter;

	private boolean isPager = false;
	Drawable top1, top2, top3, top4;
	private TextView tv_women, tv_hairstyle, tv_step, tv_men;
	private boolean isWomen = true;
	private RelativeLayout footer_view;
	private LinearLayout header_layout;
	private ConstraintLayout header_hairstyle;
	private TextView tv_hairstyletitle;
	ArrayList<HairStylePhoto> _feedmen = new ArrayList<HairStylePhoto>();
	ArrayList<HairStylePhoto> _feedwomen = new ArrayList<HairStylePhoto>();
	ArrayList<HairStylePhoto> _feedstep = new ArrayList<HairStylePhoto>();
	/**
	 * Static cache shared by every adapter and fragment instance, from grid position to a
	 * height-to-width ratio; 0.0 is the "not yet generated" marker.
	 */
	private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();

	public GridPagerFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance survives configuration changes, so the feed lists and handler live longer
		// than any one view.
		setRetainInstance(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.flickr_test_layout, container, false);
		albumGrid = v.findViewById(R.id.grid_view);
		tv_women = v.findViewById(R.id.home_women);
		tv_men = v.findViewById(R.id.home_men);
		tv_hairstyle = v.findViewById(R.id.home_hair);

		tv_step = v.findViewById(R.id.home_step);
		footer_view = v.findViewById(R.id.powered);

		// Each label gets its own underline drawable from the same resource, and setting or
		// clearing it on a label marks that tab as selected or not.
		top1 = getResources().getDrawable(R.drawable.linew);
		top2 = getResources().getDrawable(R.drawable.linew);
		top3 = getResources().getDrawable(R.drawable.linew);
		top4 = getResources().getDrawable(R.drawable.linew);
		// Because the instance is retained, a recreated view would otherwise append a second copy
		// of every feed to the lists already filled.
		_feedmen.clear();
		_feedstep.clear();
		_feedwomen.clear();

		// All three loads start at once and may finish in any order; each one fills only its own
		// list.
		loadAlbumsWomen("http://hairstyles.example/changehairandeyecolor/API/xml_womens_hair_style_api.aspx");
		loadAlbumsMen("http://hairstyles.example/changehairandeyecolor/API/xml_mens_hair_style_api.aspx");
		loadAlbumsStep("http://hairstyles.example/changehairandeyecolor/API/xml_step_to_step_womens_hair_style_api.aspx");

		// The women's list is the default, so results arriving for the other lists notify an
		// adapter that is not showing them; those lists are picked up when their tab creates a new
		// adapter.
		imageAdapter = new ImageAdapter(_feedwomen);
		tv_women.setCompoundDrawablesWithIntrinsicBounds(null, null, null, top1);
		tv_men.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				top3);
		albumGrid.setAdapter(imageAdapter);
		albumGrid.setOnItemClickListener(GridPagerFragment.this);

		albumGrid.setFastScrollEnabled(true);

		tv_women.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				isPager = false;
				isWomen = true;
				imageAdapter = new ImageAdapter(_feedwomen);
				albumGrid.setAdapter(imageAdapter);
				footer_view.setVisibility(View.VISIBLE);
				tv_women.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, top1);
				tv_men.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						null);
				tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, top3);
				tv_step.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);

			}
		});
		tv_men.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPager = false;
				isWomen = false;
				imageAdapter = new ImageAdapter(_feedmen);
				albumGrid.setAdapter(imageAdapter);
				// The footer is shown only with the women's and step lists.
				footer_view.setVisibility(View.GONE);
				tv_men.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						top2);
				tv_women.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
				
			}
		});
		tv_hairstyle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPager = false;
				isWomen = true;
				imageAdapter = new ImageAdapter(_feedwomen);
				albumGrid.setAdapter(imageAdapter);
				footer_view.setVisibility(View.VISIBLE);
				tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, top3);
				tv_step.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
				tv_women.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, top1);
				tv_men.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						null);
				
			
			}
		});

		tv_step.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPager = true;
				isWomen = false;
				imageAdapter = new ImageAdapter(_feedstep);
				albumGrid.setAdapter(imageAdapter);
				tv_step.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, top4);
				tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, null);
				
			}
		});

		return v;
	}

	/**
	 * Does the same as a women's tab click, for callers outside the fragment; albumGrid and the
	 * labels must already exist, so onCreateView must have run.
	 */
	public void womenHairStyleShow() {
		isPager = false;
		isWomen = true;
		imageAdapter = new ImageAdapter(_feedwomen);
		albumGrid.setAdapter(imageAdapter);
		footer_view.setVisibility(View.VISIBLE);
		tv_women.setCompoundDrawablesWithIntrinsicBounds(null, null, null, top1);
		tv_men.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				top3);
		tv_step.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

	}

	/**
	 * Does the same as a step tab click, with the same requirement that the view exists.
	 */
	public void womenStepByStepShow() {
		isPager = true;
		isWomen = false;
		imageAdapter = new ImageAdapter(_feedstep);
		albumGrid.setAdapter(imageAdapter);
		tv_step.setCompoundDrawablesWithIntrinsicBounds(null, null, null, top4);
		tv_hairstyle.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				null);

	}

	/**
	 * Cached child views of one grid cell, stored as the cell's tag so recycled cells skip
	 * findViewById.
	 */
	public class ViewHolder {
		ImageView cover;
		public ImageView pbBar;
	}

	public class ImageAdapter extends BaseAdapter {
		private final RotateAnimation rotateAnimation;
		/**
		 * Keeps a reference to the caller's list, not a copy, so the loaders' later addAll calls
		 * are visible here. Field initializers run before this body, so the empty list created for
		 * _feed is replaced.
		 */
		public ImageAdapter(ArrayList<HairStylePhoto> _mfeed) {
			this._feed = _mfeed;
			// One animation shared by this adapter's cells: a full turn about the view's centre
			// every 500 ms, linear and endless.
			rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setDuration(500);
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
			return position;
		}

		/**
		 * Built when the adapter is constructed, so the fragment must be attached to an activity
		 * at that point.
		 */
		private LayoutInflater mInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		private ArrayList<HairStylePhoto> _feed = new ArrayList<HairStylePhoto>();

		private RelativeLayout.LayoutParams mImageViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		private final Random mRandom = new Random();

		@SuppressWarnings("null")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Only a freshly inflated cell starts the spinner; a recycled cell reuses its holder
			// from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.flickr_item_sample,
						parent, false);
				holder.cover = (ImageView) convertView
						.findViewById(R.id.txt_line1);

				holder.pbBar = convertView.findViewById(R.id.pba);
				holder.pbBar.startAnimation(rotateAnimation);
				holder.pbBar.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HairStylePhoto photo = getItem(position);
			// The image request below is still made when offline; the toast repeats for each cell
			// bound.
			if (!Util.isNetworkAvailable(getActivity())) {
				Toast.makeText(getActivity(), "Check Connectivity",
						Toast.LENGTH_SHORT).show();
			}

			// holder is assigned in two branches, so it is not effectively final; this final copy
			// lets the anonymous Callback use it.
			final ViewHolder loadingHolder = holder;
			// fit() scales the image to the ImageView's measured size. On success the spinner
			// stops and is hidden; on error it keeps spinning.
			Picasso.with(getActivity()).load(Util.getPhotoUrls(photo)).fit()
					.into(holder.cover, new Callback() {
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

		private double getPositionRatio(final int position) {
			// Example: a first call for position 3 finds 0.0, draws a new ratio, say 1.2, and
			// stores it, so later calls for position 3 return 1.2.
			double ratio = sPositionHeightRatios.get(position, 0.0);
			// if not yet done generate and stash the columns height
			if (ratio == 0) {
				ratio = getRandomHeightRatio();
				sPositionHeightRatios.append(position, ratio);
			}
			return ratio;
		}

		private double getRandomHeightRatio() {
			// nextDouble() is in [0, 1), so the ratio is in [1.0, 1.5); a draw of 0.4 gives 0.2 +
			// 1.0 = 1.2.
			return (mRandom.nextDouble() / 2.0) + 1.0; // height will be 1.0 -
														// 1.5 the width
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// A tap does nothing except warn when no network is available.
		if (!Util.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), "Check Connectivity",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The no-argument Handler is bound to the Looper of the thread that builds the fragment, so
	 * posted runnables run there rather than on the worker threads.
	 */
	private Handler myHandler = new Handler();

	private void loadAlbumsWomen(final String url) {
		if (Util.isNetworkAvailable(getActivity())) {
			// The fetch runs off the calling thread; only the posted runnable touches _feedwomen,
			// so the list changes on the same thread that the adapter reads it from.
			new Thread(new Runnable() {

				@Override
				public void run() {

					final ArrayList<HairStylePhoto> feeds = XMLParser
							.getPIPThumbnailsFromAPI(url);
					myHandler.post(new Runnable() {
						public void run() {
							if (feeds.size() > 0) {

								_feedwomen.addAll(feeds);
								Collections.shuffle(_feedwomen);

							} else {
								// An empty result sets endOfAlbums and leaves the list as it was.
								endOfAlbums = true;
							}
							// Notifies whichever adapter is current, which may be showing a
							// different list.
							if (_feedwomen.size() > 0) {
								imageAdapter.notifyDataSetChanged();
							}
						}
					});
				}
			}).start();
		} else {

			// Offline, nothing is fetched and nothing retries, so this list stays empty until the
			// view is created again.
			Toast.makeText(getActivity(), "Check Connectivity",
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Same flow as loadAlbumsWomen, filling _feedmen.
	 */
	private void loadAlbumsMen(final String url) {
		if (Util.isNetworkAvailable(getActivity())) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					final ArrayList<HairStylePhoto> feeds = XMLParser
							.getPIPThumbnailsFromAPI(url);
					myHandler.post(new Runnable() {
						public void run() {
							if (feeds.size() > 0) {
								_feedmen.addAll(feeds);
								Collections.shuffle(_feedmen);

							} else {
								endOfAlbums = true;
							}
							if (_feedmen.size() > 0) {
								imageAdapter.notifyDataSetChanged();
							}
						}
					});

				}
			}).start();
		} else {
			Toast.makeText(getActivity(), "Check Connectivity",
					Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Same flow as loadAlbumsWomen, filling _feedstep.
	 */
	private void loadAlbumsStep(final String url) {
		if (Util.isNetworkAvailable(getActivity())) {

			new Thread(new Runnable() {

				@Override
				public void run() {

					final ArrayList<HairStylePhoto> feeds = XMLParser
							.getPIPThumbnailsFromAPI(url);
					myHandler.post(new Runnable() {
						public void run() {
							if (feeds.size() > 0) {
								_feedstep.addAll(feeds);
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
		} else {
			Toast.makeText(getActivity(), "Check Connectivity",
					Toast.LENGTH_SHORT).show();

		}
	}
}
