/*
 * Lets the user place a circular or square focus area over a photo. Touches on mainImageView drag
 * the area through a GestureDetector and resize it by pinch through a ScaleGestureDetector, while
 * an overlay ImageView on the root layout shows its white outline. Each change starts an
 * ImageProcess task, which passes copies of blurbmpG and bmp, with the radius and centre, to
 * Focus, then shows the result and keeps it as SaveImage. turn picks the shape, and the seek bar
 * rebuilds blurbmpG through SeekChange. initialize must run before any other call, and
 * diInitialize detaches touch handling and clears state.
 */
package com.example.Enhence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.example.Enhence.focus.Focus;

public class Square_CircleImageProcessing {

	//blur background and that (circle) image shown as such
	public static ImageView frontImageView ;
	public  CropImageView mainImageView;
	public  Bitmap bmp;
	/**
	 * Shape selector read by every drawing and rendering branch: 0 means circle and 1 means
	 * square. Any other value draws no outline and makes the tasks return null, so the main image
	 * is left unchanged.
	 */
	public int turn=0;
	Context ctx;
	RelativeLayout rl;
	float scale = 1.0f; //multiplication factor
	/**
	 * Current focus centre in bitmap pixels, in float form for drawing and for Focus calls; it is
	 * static, so every instance of this class shares it.
	 */
	static float val_X,val_Y;
	/**
	 * height and width hold the same centre as ints and are the values onScroll moves; real_Height
	 * and real_Width are the full bitmap size, used for clamping.
	 */
	int bmp_width=0,height=0,width=0,real_Height=0,real_Width=0;//height,width are coordinates which goes by coordinate in math class
	ScaleGestureDetector sgd;
	GestureDetector gd;
	/**
	 * Blank ARGB_8888 bitmap the size of bmp; each outline is drawn on a fresh copy, so this one
	 * stays empty and old outlines never pile up.
	 */
	static Bitmap temp;
	/**
	 * radius is the circle radius or half the square's side and starts at 200; min is the shorter
	 * bitmap side, set in initialize and used to cap radius at min/2.
	 */
	float radius = 200.0f,min=0;
	static Bitmap blurbmpG;
	/**
	 * Latest rendered result, copied in by each task's onPostExecute and returned by SaveImge.
	 */
	static Bitmap SaveImage;
	boolean isEnd=true;
	Handler firstTimeHandler;
	/**
	 * Pending 3000 ms auto-render posted by FirstTime; cleared on the first touch or in
	 * diInitialize so it cannot overwrite a newer image.
	 */
	Runnable firstTimer;
	boolean firstTime=true;
	SeekBar seekBar;

	public void turn(int number)
	{
		// Changing the shape re-renders at once with the current centre and radius, but the
		// overlay outline is not redrawn here.
		turn=number;
		new ImageProcess().execute();
	}

	public void initialize(CropImageView img,Bitmap bitmap,Bitmap bitmapx,Context context,RelativeLayout roootLayout,SeekBar seeked)
	{
		ctx=context;
		mainImageView=img;
		bmp=bitmap;
		blurbmpG=bitmapx;
		rl=roootLayout;
		seekBar=seeked;

		// Must come before FirstTime, which sets images on frontImageView.
		AttachingImageView(rl);//make a layer of my choice at center of the screen over the main layer (blur).



		sgd=new ScaleGestureDetector(ctx, new ScaleListener()); //for Pinch and Zoom
		gd=new GestureDetector(ctx, new MoveListener());    //for Pan
		// Start with the focus centred; a 1200x800 bitmap gives centre (600, 400).
		bmp_width=bmp.getWidth()/2;
		height=bmp.getHeight()/2;
		width=bmp.getWidth()/2;
		real_Height = bmp.getHeight();
		real_Width = bmp.getWidth();

		val_X = width;
		val_Y = height;


		temp=Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);

		// Needs temp, the centre and the overlay set above; shows the first outline and schedules
		// the first auto-render.
		FirstTime();


		// The starting progress is set before the listener is attached, so it does not start a
		// SeekChange.
		seekBar.setMax(100);
		seekBar.setProgress(50);
		seekBarChangedListener(seekBar);


		// Shorter side, e.g. 800 for 1200x800, so pinching can reach a radius of at most 400.
		min = Math.min(real_Height, real_Width);

		mainImageView.setOnTouchListener(new OnTouchListener() {
			Runnable r;
			Handler handler;
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				
				// On release, the final render waits 1000 ms and then the outline overlay is
				// hidden; a new touch inside that time cancels it.
				if (event.getAction()==MotionEvent.ACTION_UP) 
				{
					
					if(turn==0)
					{

						// handler is only created here, so r being non-null on ACTION_DOWN means
						// handler is set too.
						handler=new Handler();
						handler.postDelayed(r=new Runnable()
						{
							@Override
							public void run() 
							{	
								// Runs on the main thread, using the centre and radius current
								// when the delay ends.
								mainImageView.setImageBitmap(Focus.applyBlur (blurbmpG.copy(Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888, true), (int)radius,(int)val_X,(int)val_Y)); // [By default radius is 200 no blur radius]
								frontImageView.setVisibility(View.GONE);

							}
						}, 1000);
					}

					if(turn==1)
					{
						handler=new Handler();
						handler.postDelayed(r=new Runnable()
						{
							@Override
							public void run() 
							{	
								mainImageView.setImageBitmap(Focus.applyBlurSquare (blurbmpG.copy(Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888, true), (int)radius,(int)val_X,(int)val_Y)); // [By default radius is 200 no blur radius]
								frontImageView.setVisibility(View.GONE);
							}
						}, 1000);
					}
				}

				// On touch down, cancel any pending delayed renders, show the outline at its
				// current place and render once.
				if (event.getAction()==MotionEvent.ACTION_DOWN)
				{	
					
					if(r!=null)
					{
						handler.removeCallbacks(r);
						r=null; 
					}
					// Also drops the startup auto-render, so it cannot replace what the user is
					// adjusting.
					if(firstTimer!=null )
					{
						firstTimeHandler.removeCallbacks(firstTimer);
						firstTimer=null;
					}

					if(turn==0)
					{


						frontImageView.setVisibility(View.VISIBLE);

						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);	  
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(4);
						paint.setColor(Color.WHITE);



						Bitmap tmpBmp = null;
						tmpBmp=temp.copy(Config.ARGB_8888, true);
						Canvas canvas = new Canvas(tmpBmp);		
						canvas.drawCircle(val_X, val_Y, radius, paint);  


						frontImageView.setImageBitmap(tmpBmp); 
						frontImageView.bringToFront();

						new ImageProcess().execute();//imageprocessing
					}

					if(turn==1)
					{


						frontImageView.setVisibility(View.VISIBLE);

						Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);	  
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(4);
						paint.setColor(Color.WHITE);



						Bitmap tmpBmp = null;
						tmpBmp=temp.copy(Config.ARGB_8888, true);
						Canvas canvas = new Canvas(tmpBmp);		
						// The square spans radius on each side of the centre, so its side is
						// 2*radius.
						canvas.drawRect(val_X-radius, val_Y-radius, val_X+radius, val_Y+radius, paint);    


						frontImageView.setImageBitmap(tmpBmp); 
						frontImageView.bringToFront();

						new ImageProcess().execute();//imageprocessing
					}
				} 
				// Both detectors get every event after the handling above; returning true keeps
				// the rest of the gesture coming.
				sgd.onTouchEvent(event);
				gd.onTouchEvent(event);
				return true;
			}
		});
	}

	/**This Class will handle imageProcessing in background thread
	 */
		public class ImageProcess extends AsyncTask<Void, Bitmap, Bitmap>{

		/**
		 * Passes fresh copies of blurbmpG and bmp, so Focus never receives the shared bitmaps;
		 * several tasks may be started during one gesture.
		 */
		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap bmp1=null;
			if(turn==0)
			{
				bmp1=Focus.applyBlur (blurbmpG.copy(Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888, true), (int)radius,(int)val_X,(int)val_Y);
			}
			if(turn==1)
			{
				bmp1=Focus.applyBlurSquare (blurbmpG.copy(Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888, true), (int)radius,(int)val_X,(int)val_Y);
			}

			return bmp1;
		}

		

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A null result means turn was neither 0 nor 1, and the current image is kept.
			if(result!=null)
			{
				SaveImage=result.copy(Config.ARGB_8888, true);
				mainImageView.setImageBitmap(result);
			}
		}


	}

	/*Move the circle or rectangle with help of pan receiver*/
	private class MoveListener extends SimpleOnGestureListener {
		/**
		 * distanceX and distanceY are the previous minus the current touch position, so
		 * subtracting them moves the centre with the finger.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) 
		{

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);			
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.WHITE);



			// The centre must stay more than 30 px inside each edge, or the move on that axis is
			// dropped. With real_Height 1000 and height 500, distanceY -40 gives 540, which is
			// taken; with height 50 and distanceY 30 the result is 20, so the centre stays at 50.
			if((height-distanceY)>30 && (height-distanceY)<(real_Height-30))
				val_Y=height=(int)(height-distanceY);
			else
				val_Y=height;

			if((width-distanceX)>30 && (width-distanceX)<(real_Width-30))
				val_X=width=(int)(width-distanceX);
			else
				val_X=width;

			if(turn==0)
			{
				Bitmap tpBmp=temp.copy(Config.ARGB_8888, true);
				Canvas canvas = new Canvas(tpBmp);		
				canvas.drawCircle(val_X, val_Y, radius, paint);    

				frontImageView.setImageBitmap(tpBmp); 
				frontImageView.bringToFront();

				new ImageProcess().execute();
			}
			if(turn==1)
			{

				Bitmap tpBmp=temp.copy(Config.ARGB_8888, true);
				Canvas canvas = new Canvas(tpBmp);		
				canvas.drawRect(val_X-radius, val_Y-radius, val_X +radius, val_Y+radius, paint);	


				frontImageView.setImageBitmap(tpBmp); 
				frontImageView.bringToFront();
				new ImageProcess().execute();
			}
			return true;
		}

	}


	/*Scale the circle or rectangle with help of pinch and zoom reciver*/
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) 
		{
			// scale builds up across gestures and is clamped to [0.5, 5], so radius = 100*scale
			// ranges from 50 to 500.
			scale *= detector.getScaleFactor();
			scale = Math.max(0.5f, Math.min(scale, 5.0f));
			radius=0;
			radius=100*scale;

			// radius is then capped at min/2: with min 800, scale 5 gives 500, which becomes 400.
			// onScale redraws nothing, so the new size shows on the next scroll, touch or render.
			if(radius<=min/2)
				radius=radius;
			else
				radius=min/2;

			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) 
		{
			/*Will execute when canvas is released which means user end pinch or zoom */
			super.onScaleEnd(detector);

		}

	}

	/*add a layer in root view of given activity*/
	void AttachingImageView(RelativeLayout rl)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		frontImageView=new ImageView(ctx);

		frontImageView.setLayoutParams(params);
		frontImageView.bringToFront();

		// Adds the view to the layout
		rl.addView(frontImageView);
	}

	/*Remove a layer in root view of given activity*/
	void removeImageView(RelativeLayout rl)
	{
		if(frontImageView!=null)
			rl.removeView(frontImageView);
	}

	/*Seek bar changes the blur strength of the background image and redraws the focus area
	 * */


	void seekBarChangedListener(SeekBar seekBar1) {
		seekBar1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) 
			{

				// Every progress change after the listener is attached starts a SeekChange; its 0
				// argument is not read.
				new SeekChange().execute(0);
			}
		});
	}

	public class SeekChange extends AsyncTask<Integer, Bitmap, Bitmap>
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Runs on the main thread before doInBackground. It rebuilds blurbmpG from a copy of
			// bmp with progress/4 as the strength argument, so progress 50 gives 12 and 100 gives
			// 25.
			blurbmpG=Snippet.GetBlurredBitmap(bmp.copy(Config.ARGB_8888, true),seekBar.getProgress()/4,ctx);

			Log.e("preexcutee"," preexcute"+blurbmpG);
		}



		@Override
		protected Bitmap doInBackground(Integer... params) {

			Bitmap bmp1=null;
			if(turn==0)
			{
				bmp1=Focus.applyBlur (blurbmpG.copy(Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888, true), (int)radius,(int)val_X,(int)val_Y);
			}
			if(turn==1)
			{
				bmp1=Focus.applyBlurSquare (blurbmpG.copy(Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888, true), (int)radius,(int)val_X,(int)val_Y);
			}

			Log.e("doInBackground"," doInBackground"+blurbmpG);
			return bmp1;
		}

		@Override
		protected void onPostExecute(Bitmap result) 
		{
			super.onPostExecute(result);
			if(result!=null)
			{
				SaveImage=result.copy(Config.ARGB_8888, true);
				mainImageView.setImageBitmap(result);
				Log.e("onPostExecute"," onPostExecute"+blurbmpG);
			}
		}

	}




	/**
	 * Does nothing unless initialize has run; afterwards touches are ignored and the overlay is
	 * hidden, but it stays in the layout.
	 */
	public void diInitialize()
	{

		if(mainImageView!=null)
		{
			mainImageView.setOnTouchListener(null);
			frontImageView.setVisibility(View.GONE);

			ctx=null;
			rl= null;
			sgd=null;
			gd=null;
			temp=null;
			SaveImage=null;  
			if(firstTimer!=null)
			{
				firstTimeHandler.removeCallbacks(firstTimer);
				firstTimer=null;
			}

			System.gc();
		}

	}


	public Bitmap SaveImge()
	{
		return SaveImage;
	}
	
	
	/**
	 * Shows the startup outline and renders once, then after 3000 ms renders again and hides the
	 * overlay. The circle outline and both delayed renders use a fixed 200, while the square
	 * outline uses radius.
	 */
	public void FirstTime()
	{

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);	  
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.WHITE);

		if(turn==0)
		{
			Bitmap tpBmp=temp.copy(Config.ARGB_8888, true);
			Canvas canvas = new Canvas(tpBmp);		
			canvas.drawCircle(val_X, val_Y, 200, paint);  

			frontImageView.setImageBitmap(tpBmp); 
			frontImageView.bringToFront();

			new ImageProcess().execute();

			firstTimeHandler=new Handler();
			firstTimeHandler.postDelayed(firstTimer=new Runnable()
			{
				@Override
				public void run() 
				{	
					mainImageView.setImageBitmap(Focus.applyBlur (blurbmpG.copy(Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888, true), 200,(int)val_X,(int)val_Y)); // [By default radius is 200 no blur radius]
					frontImageView.setVisibility(View.GONE);
				}
			}, 3000);

		}

		if(turn==1)
		{
			Bitmap tpBmp=temp.copy(Config.ARGB_8888, true);
			Canvas canvas = new Canvas(tpBmp);		
			canvas.drawRect(val_X-radius, val_Y-radius, val_X +radius, val_Y+radius, paint);

			frontImageView.setImageBitmap(tpBmp); 
			frontImageView.bringToFront();

			new ImageProcess().execute();

			firstTimeHandler=new Handler();
			firstTimeHandler.postDelayed(firstTimer=new Runnable()
			{
				@Override
				public void run() 
				{	
					mainImageView.setImageBitmap(Focus.applyBlurSquare (blurbmpG.copy(Config.ARGB_8888, true), bmp.copy(Config.ARGB_8888, true), 200,(int)val_X,(int)val_Y)); // [By default radius is 200 no blur radius]
					frontImageView.setVisibility(View.GONE);
				}
			}, 3000);
		}
	}
	public void getResultBitmap()
	{
     
	}
}
