/*
 * Puts a full-size ImageViewVignette showing the given bitmap into the root layout and drives its
 * vignette from two seek bars: the first sets intensity, the second feather. initialize attaches
 * the view, wires both bars to one listener and moves them to the view's current values.
 */
package com.example.Enhence;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

public class Vignette_Processing {

	Context ctx;
	SeekBar seekBar,seekBar2;

	RelativeLayout rl;	
	static ImageViewVignette mImageView;
	static Bitmap bmp;



	public void initialize(Context context,RelativeLayout rootLayout,SeekBar seek,SeekBar seek2,Bitmap bitmapOriginal)
	{
		bmp=bitmapOriginal;
		ctx=context;
		rl=rootLayout;
		seekBar=seek;
		seekBar2=seek2;


		AttachingImageView(rl);
		seekBarChangedListener(seekBar);	
		seekBarChangedListener(seekBar2);


		// Inverse of the listener's mapping: intensity i gives progress (i+100)/2, so 0 gives 50.
		seekBar.setProgress ((mImageView.getVignetteIntensity()+100)/2);

		seekBar2.setProgress((int)(mImageView.getVignetteFeather()*100));


	}

	/*The first seek bar changes the vignette intensity, the second one the vignette feather
	 * */


	void seekBarChangedListener(SeekBar seekBar1) {
		seekBar1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress, boolean fromuser) 
			{
				// Changes made in code, such as the syncing in initialize, are skipped so they do
				// not write back to the view.
				if(!fromuser)   
					return;

				// The bars are told apart by id, so they need different ids; progress 75 sets
				// intensity 50, and progress 30 sets feather 0.3.
				if(seekBar.getId()==arg0.getId())
					mImageView.setVignetteIntensity(progress*2-100);
				else
					mImageView.setVignetteFeather((float)progress/(float)100);


			}
		});
	}




	public void diInitialize()
	{

		if(mImageView!=null)
		{
			mImageView.setVisibility(View.GONE);
		}
		ctx=null;
		rl= null;
		System.gc();

	}

	void AttachingImageView(RelativeLayout rl)
	{

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Uses ctx and bmp, so initialize sets both before calling this.
		mImageView=	new ImageViewVignette(ctx,null);
		mImageView.setLayoutParams(params);
		mImageView.setImageBitmap(bmp);
		mImageView.bringToFront();
		rl.addView(mImageView);
	}

	/*Remove a layer in root view of given activity*/
	void removeImageView(RelativeLayout rl)
	{
		if(mImageView!=null)
			rl.removeView(mImageView);
	}

	public void showEclipse(boolean status)
	{
		// Alpha 1 shows the vignette paint and 0 hides it; invalidate forces the redraw.
		mImageView.setPaintAlpha(status ? 1.0f : 0.0f);
		mImageView.invalidate();
	}



}
