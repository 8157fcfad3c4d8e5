/*
 * Hosts the app's screens as fragments swapped in R.id.content, starting from a home screen and
 * carrying a banner ad. The static pickImage and launchCamera methods start the gallery (request
 * 99) or camera (request 121) through activeInstance. onActivityResult turns the reply into a file
 * path, adds it to the shared imagePaths list, pushes an edit screen and starts BitmapLoadTask on
 * the first path. That task decodes a screen-fitted, EXIF-rotated bitmap, hands it to ImageStore
 * and replaces the edit screen. Static state (imagePaths, selectedImagePath,
 * HomeFragment.currentIndex) is shared with the fragments and reset on back navigation, and
 * onCreate must run before either static launcher because they use activeInstance.
 */
package com.elrizo.eyechanger.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dormemex.hairandeyecolorchanger.R;
import com.elrizo.common.HomeFragment;
import com.elrizo.common.FileHelper;
import com.elrizo.common.StorageHelper;
import com.elrizo.common.ImageStore;
import com.elrizo.ui.fragment.EditFragment;
import com.elrizo.ui.fragment.PreviewFragment;
import com.elrizo.ui.fragment.SaveFragment;
import com.elrizo.ui.fragment.OptionsFragment;
import com.elrizo.util.BitmapSampler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("Override") public class MainActivity extends Activity {

	/**
	 * Camera file waiting for a result: it is passed to the media scanner after a successful
	 * capture or deleted after a cancel, then set back to null.
	 */
	String pendingFilePath;

	/**
	 * Only written by onRestoreInstanceState and saved by onSaveInstanceState under the key
	 * "imagePath1".
	 */
	public String savedImagePath;
	private File storageDir;
	
	public static HomeFragment homeFragment;
	/**
	 * Display size in pixels, taken once in onCreate in the orientation active at that moment.
	 */
	static public int screenWidth, screenHeight;
	/**
	 * Picked image paths shared with the fragments: onCreate clears it, results add at most five
	 * entries, only entry 0 is ever decoded, and backing out of the edit, options or save screens
	 * empties it.
	 */
	public static ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Set in onCreate; the static launchers and path helpers depend on it being the live activity.
	 */
	public static MainActivity activeInstance;

	/**
	 * Last bitmap produced by BitmapLoadTask, also published through ImageStore.
	 */
	Bitmap resultBitmap;
	/**
	 * Path of the latest pick or capture; back navigation resets it to an empty string.
	 */
	public static String selectedImagePath;
	
	BitmapSampler sampler;
	/**
	 * Static so the path chosen in launchCamera is still there when request 121 returns, as long
	 * as the process survives.
	 */
	private static String cameraImagePath;

	/**
	 * A dialog left over from an earlier instance is dismissed in onCreate.
	 */
	public static ProgressDialog progressDialog = null;
    
	
	/************* ADS **************/
	 AdView adView;
	 RelativeLayout adContainer;
	 
	 
	/**
	 * The full-screen flag and requestWindowFeature are applied before setContentView, because
	 * window features can't be requested once content is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main1);
		
        Display display=getWindowManager().getDefaultDisplay();
        screenWidth=display.getWidth();
        screenHeight=display.getHeight();
        Log.d("zzz", "width:"+screenWidth);
        Log.d("zzz", "height:"+screenHeight);
        
        
		// Added without addToBackStack, so the home screen is the base of the stack and a back
		// press on it reaches the finish branch.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		HomeFragment hf=new HomeFragment();
		ft.add(R.id.content, hf);
		ft.commit();
		
		
        StorageHelper storageHelper=new StorageHelper();
        storageDir=storageHelper.getStorageDir();
		// Registering this instance and emptying the shared path list makes each new activity
		// start with no selection.
		activeInstance=this;
		imagePaths.clear();
		
		
			if(progressDialog!=null)
			{
				progressDialog.dismiss();
			}

		
		/************* ADS ************/
		
		 adContainer = findViewById(R.id.adViewContainer);

	        // Initiate a AdView
	        adView = new AdView(this);
	        // The ad view is sized to its content inside the container from the layout.
	        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        adView.setLayoutParams(localLayoutParams);
	        
	          adContainer.addView(adView);
	          adView.setAdSize(AdSize.g);
	          
	        

	        // Initiate a generic request to load it with an ad
	        adView.setAdUnitId( "ca-app-pub-0000000000000000/0000000000");
	        

	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	}

	
	/*************** ADS **********/
	protected void onPause() {
		
		// Forwards the pause to the ad view; adView is created in onCreate, so it is non-null
		// here.
		super.onPause();
		adView.pause();
	}
	protected void onResume() {
		// Resumes the ad view that onPause paused.
		super.onResume();
		adView.resume();
	}
	/**
	 * Read after PreviewFragment handles a back press; when it is true the flag is cleared and the
	 * default back behaviour runs.
	 */
	public static boolean exitPending = false;

	/**
	 * Chooses the back behaviour from whichever fragment currently fills R.id.content.
	 */
	@Override
	public void onBackPressed() {
	
		
		Fragment fragment = getFragmentManager().findFragmentById(R.id.content);
        // The preview screen handles the back press first; the activity only pops or finishes when
        // exitPending has been set.
        if (fragment instanceof PreviewFragment) {
        	((PreviewFragment)fragment).handleBackPressed();
        	 if(exitPending)
             {
            	 exitPending=false;
            	 super.onBackPressed();
             }

        } else if (fragment instanceof EditFragment) {
        	
            // Leaving the edit screen drops the whole selection so the next pick starts again from
            // index 0.
            imagePaths.clear();
            HomeFragment.currentIndex=0;
            selectedImagePath="";
            super.onBackPressed();
        } else if (fragment instanceof OptionsFragment) {
        	
            imagePaths.clear();
            HomeFragment.currentIndex=0;
            selectedImagePath="";
            super.onBackPressed();
        } else if (fragment instanceof SaveFragment) {
        	
            // The save screen gets the same reset, but navigation is left to its own
            // handleBackPressed rather than the default pop.
            imagePaths.clear();
            HomeFragment.currentIndex=0;
            selectedImagePath="";
           ((SaveFragment)fragment).handleBackPressed();

        } else if (fragment instanceof HomeFragment) {

        	// Finishes directly instead of popping, since the home fragment is not on the back
        	// stack.
        	finish();
        } else {
            super.onBackPressed();
        }
		
	}

	
	 // decodes the selected picture into a bitmap fitted to the screen and opens the edit screen
	   class  BitmapLoadTask extends AsyncTask<String, Void, Bitmap>
		{

			/**
			 * The flag is accepted but not stored or used.
			 */
			public BitmapLoadTask(boolean loadAssets) {
			}

			/**
			 * Runs off the UI thread; only the first argument is decoded.
			 */
			@Override
			protected Bitmap doInBackground(String... args) {
				return decodeFromArgs(args);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				  // Runs on the UI thread, where fragment transactions are allowed.
				  showResult(result);
				
			}
			 protected Bitmap decodeFromArgs(String... args) {
			     
				   Bitmap bitmap=decodeScaledBitmap(args[0]);
				   Log.e("BITMAP",""+bitmap);
				   return bitmap;
			 }
			/**
			 * Two-pass decode: a bounds-only pass reads the size, a subsampled pass decodes the
			 * pixels, and the result is drawn scaled into a new bitmap that is outheight wide and
			 * outwidth tall.
			 */
			public Bitmap decodeScaledBitmap(String fileuri) {
				
				String file_Path=resolveFilePath(fileuri) ;
				Log.e("FILE_PATH",file_Path);
				BitmapFactory.Options options=new BitmapFactory.Options();
				options.inJustDecodeBounds=true;
				
				// With inJustDecodeBounds set this returns null and only fills outWidth/outHeight,
				// so bitmapToReturn stays null unless the second decode succeeds.
				Bitmap bitmapToReturn =BitmapFactory.decodeFile(file_Path, options);
				
				int imgHeight=options.outHeight;
				int imgWidth=options.outWidth;
				
				
				// The limits come from the display with a margin: on a 1080x1920 screen, width =
				// 1920 - 96 = 1824 (used as the target height) and height = 1080 - 108 = 972 (used
				// as the target width).
				float width  =getWindowManager().getDefaultDisplay().getHeight() - (getWindowManager().getDefaultDisplay().getHeight())/20;
				float height = getWindowManager().getDefaultDisplay().getWidth() - (getWindowManager().getDefaultDisplay().getWidth()/10);
				
				
				
				Log.d("abcd", "width"+width);
				Log.d("abcd", "height "+height);          
				int outwidth;
				int outheight;
				float srcAspect = (float) imgWidth / (float) imgHeight;
			    float dstAspect = height / width;
			    // Fits the image inside the target while keeping its aspect: a 3000x4000 photo
			    // (0.75) against 972/1824 ≈ 0.533 takes the middle branch and gives outheight =
			    // 972 and outwidth = 972/3000*4000 = 1296, i.e. a 972x1296 bitmap.
			    if (srcAspect <  dstAspect) 
			    {
			        outwidth = (int)width;
			        outheight = (int)(((float)width / imgHeight) * imgWidth);
			    }
			    else if(srcAspect > dstAspect)
			    {
			        outwidth = (int)(((float)height / imgWidth) * imgHeight);
			        outheight = (int)height;

			    } else
			    {
			       outwidth =(int) width;
			       outheight =(int) height;
			    }
				// The sampler receives the target bitmap's width (outheight) and height
				// (outwidth).
				options.inSampleSize =  BitmapSampler.calculateInSampleSize(options, outheight, outwidth);
				
				options.inJustDecodeBounds = false;
				options.inDither = false;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inTempStorage = new byte[16 * 1024];
				try
				{
					// An OutOfMemoryError here leaves bitmapToReturn null, which the null check
					// below turns into a null result.
					bitmapToReturn= BitmapFactory.decodeFile(file_Path, options);
				}
				catch (OutOfMemoryError e) 
				{
					e.printStackTrace();
				}
			  
				
				Bitmap rectBitmap=null;
				try
				{
					// Arguments are in (width, height) order, so outheight is the bitmap width.
					rectBitmap   = Bitmap.createBitmap(outheight,outwidth, Bitmap.Config.ARGB_8888);
				}
				catch (OutOfMemoryError e) 
				{
					e.printStackTrace();
				}
				

				if (bitmapToReturn == null || rectBitmap == null)
				{
					return null;
				}

				  // After the second decode, outWidth/outHeight describe the subsampled bitmap, so
				  // these factors map it onto the target: 1500x2000 decoded into 972x1296 gives
				  // 0.648 on both axes.
				  float scaleX = (float)outheight / options.outWidth;
			      float scaleY = (float)outwidth / options.outHeight;
				  
			      float a=outheight/2f;
			      float b=outwidth/2f;
			      
			      
				  Matrix matrix = new Matrix();
				  // Scaling around the target's centre, combined with drawing the bitmap centred
				  // on that same point, keeps the image centred as it shrinks or grows.
				  matrix.setScale(scaleX, scaleY, a, b);

				  Canvas canvas = new Canvas(rectBitmap);
				  canvas.setMatrix(matrix);

				  canvas.drawBitmap(bitmapToReturn, a-bitmapToReturn.getWidth()/2, b-bitmapToReturn.getHeight()/2, new Paint(Paint.FILTER_BITMAP_FLAG));
				  try
				  {
					ExifInterface exif=new ExifInterface(file_Path);
					  int orientation=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
					  Matrix matrix2= new Matrix();
					  
					  Log.d("EXIF", "Exif: " + orientation);
					  
					  
					  // EXIF orientations 6, 3 and 8 become rotations of 90, 180 and 270 degrees;
					  // any other value leaves matrix2 as identity.
					  if (orientation == 6) 
					  {
						  matrix2.postRotate(90);
						  Log.d("EXIF", "Exif: " + orientation);
					  } 
					  else if (orientation == 3)
					  {
						  matrix2.postRotate(180);
						  Log.d("EXIF", "Exif: " + orientation);
					  } 
					  else if (orientation == 8) 
					  {
						  matrix2.postRotate(270);
						  Log.d("EXIF", "Exif: " + orientation);
					    }
					  // Always builds a new bitmap from the canvas result, rotated or not; if the
					  // EXIF read throws IOException, the unrotated bitmap is returned.
					  rectBitmap = Bitmap.createBitmap(rectBitmap, 0, 0, rectBitmap.getWidth(), rectBitmap.getHeight(), matrix2, true);
					  
							  } catch (IOException e) {
					  e.printStackTrace();
				  }
				  
				return rectBitmap;
			}
		
			/**
			 * When the query yields no cursor, the Uri's own path is used; otherwise the DATA
			 * column of the first row is read and the cursor is closed.
			 */
			private String resolveFilePath(String fileuri) {
				Uri selectedImage = Uri.parse(fileuri);

				Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
				String fileSrc;
				if (cursor == null) {
					fileSrc = selectedImage.getPath();
				} else {
					cursor.moveToFirst();
					int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					fileSrc = cursor.getString(idx);
					cursor.close();
				}
				return fileSrc;
			}
			
			protected void showResult(Bitmap result) {
				super.onPostExecute(result);
				// An edit screen opened while the picture was loading is replaced, not stacked.
				FragmentManager fragmentManager = getFragmentManager();
				// Flushing pending commits first makes the edit screen pushed by onActivityResult
				// visible to findFragmentById.
				fragmentManager.executePendingTransactions();
				if (fragmentManager.findFragmentById(R.id.content) instanceof EditFragment)
				{
					fragmentManager.popBackStackImmediate();
				}
				// This check comes after the pop, so on failure the user is left without an edit
				// screen and only sees the toast.
				if (result == null)
				{
					Toast.makeText(MainActivity.this, "Error Fetching Image", Toast.LENGTH_SHORT).show();
					return;
				}
				resultBitmap = result;
				
				Log.d("qqq","ResultBitmap:"+ resultBitmap.getWidth()+":"+resultBitmap.getHeight());
				
				ImageStore.setBitmap(resultBitmap); 
				
	       	     // A fresh edit screen is pushed once the bitmap is in ImageStore.
	       	     getFragmentManager().beginTransaction().replace(R.id.content, new EditFragment()).addToBackStack("tag").commit();
				
			}
		}
	       

	
	 /**
	  * Does nothing on an empty list, and always decodes entry 0 however many paths have been
	  * collected.
	  */
	 public void loadSelectedImage()
	 {
		 	if(imagePaths.size()>0)
		 	{
			 	final String PATH = imagePaths.get(0);
				Log.d("zzz ","path:"+PATH);
				new BitmapLoadTask(true).execute(PATH);
		 	}    
	    	
	 }
		
		//initiate the image picker
		public static void pickImage()
		{
			// The reply arrives in onActivityResult as request code 99.
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			activeInstance.startActivityForResult(Intent.createChooser(intent, "Choose Pic"), 99);
		}
		
		//launch the camera to click image
		 public static void launchCamera()
		 {
			 	Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				 
			 	try
				{
			 		// The output file is created and its path stored before the camera starts, so
			 		// request 121 can find the photo; if creation fails, the camera is not
			 		// launched and only a toast is shown.
			 		File cameraImageFile = FileHelper.createImageFile();  
			 		cameraImagePath = cameraImageFile.getAbsolutePath();
			 		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
			 		activeInstance.startActivityForResult(cameraIntent, 121); 
			 		
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					Toast.makeText(activeInstance, "Unable to create file!", Toast.LENGTH_SHORT).show();
				}
		 		
		    }
		 
		 /**
		  * Written from the gallery reply and not read anywhere in this class.
		  */
		 private String selectedImageUri;
		 //perform the pick after the image is clicked or is picked from the memory
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				super.onActivityResult(requestCode, resultCode, data);
				
				// Only RESULT_OK reaches the handlers; cancelled requests go to the branch below,
				// and other result codes are ignored.
				if(resultCode == RESULT_OK) 
				{
					switch(requestCode)
					{
					case 99:
						
						if (resultCode == Activity.RESULT_OK && data != null ) 
				        {
							
							try
							{
				                Uri selectedImage = data.getData();
				                selectedImageUri=selectedImage != null ? selectedImage.toString() : null;
				              
				                Log.d("selectedimage", "selectedimage ="+selectedImage);
				               
				                if (selectedImage == null)
				                {
									Toast.makeText(activeInstance, "Impossible to find image.", Toast.LENGTH_SHORT).show();
									return;
								}
				                
				                
								else
								{
									/* get the selected picture path */
									if(selectedImage.toString().startsWith("content://"))
									{
										selectedImagePath = getPathFromUri(activeInstance, selectedImage);
									}
									else
										if(selectedImage.toString().startsWith("file://"))
										{
											selectedImagePath = Uri.decode(selectedImage.toString()).replace("file://","");
										}
									else
									{
										selectedImagePath = FileHelper.getPath(selectedImage , activeInstance);
									}
									
									if(selectedImagePath == null)
									{
										Toast.makeText(activeInstance, "Error Fetching Image", Toast.LENGTH_SHORT).show();	
										return;
									}
									if(selectedImagePath!=null )
									{
									   // The resolved path must name an existing file before it is
									   // queued.
									   if(new File(selectedImagePath).exists() == false)
										{
										   
											Toast.makeText(activeInstance, "Impossible to find image.", Toast.LENGTH_SHORT).show();
											return;
										   
										}
									}
									
									/*
									 * add the resultant path to the list, load it and open the edit screen
									 */
									Uri mImageUri=Uri.parse(selectedImagePath);
									if (mImageUri != null)
									{  
									    try
				                        {
									        // Past five entries new paths are dropped, yet loading
									        // still runs on entry 0.
									        if(imagePaths.size() < 5) 
				                        	{  
				                            imagePaths.add(selectedImagePath);
				                        	} 
				                        
											// The task runs asynchronously; the edit screen pushed
											// next is replaced by showResult once decoding ends.
											loadSelectedImage();
										
											FragmentManager fragmentManager = getFragmentManager();
											Fragment editFragment = new EditFragment();
									     	FragmentTransaction transaction = fragmentManager.beginTransaction();
											transaction.replace(R.id.content, editFragment);
											transaction.addToBackStack("tag");
											transaction.commit();
				                        }
										catch(Exception e)
										{
											e.printStackTrace();
											Log.e("CATCH","ERROR");
										}
										
									}
									
								}
									
							}
							catch(OutOfMemoryError e)
							{
							    e.printStackTrace();
								Toast.makeText(activeInstance, "Picture Size is Too Big", Toast.LENGTH_SHORT).show();
							} 
			                

			            }
				        // Returns instead of breaking, so gallery picks skip the media scan below.
				        return;
						
						
		     
					case 100:
						break;
	                    
					case 121:
						try
						{
							// The camera reply carries no path of its own, so the path saved in
							// launchCamera is used.
							selectedImagePath = cameraImagePath;
							pendingFilePath = cameraImagePath;

							// A null path means the camera file path was lost with the process.
							if(selectedImagePath == null)
							{
								Toast.makeText(this, "Impossible to find image.", Toast.LENGTH_SHORT).show();
								return;
							}
							// An empty path is reported as low memory and, like the null case,
							// skips the media scan.
							if(selectedImagePath.equals("") == true)
							{
								Toast.makeText(this, "Memory is Low.", Toast.LENGTH_SHORT).show();
								return;
							}

							Uri mImageUri=Uri.parse(selectedImagePath);
							if (mImageUri != null  )
							{  
							    try
								{
								        if(imagePaths.size() < 5) 
		                            	{  
		                            		imagePaths.add(selectedImagePath);
		                            	} 
								
										loadSelectedImage();
										FragmentManager fragmentManager = getFragmentManager();
										Fragment editFragment = new EditFragment();
								     	FragmentTransaction transaction = fragmentManager.beginTransaction();
										transaction.replace(R.id.content, editFragment);
										transaction.addToBackStack("tag");
										transaction.commit();
									
								}
								catch(Exception e)
								{
									e.printStackTrace();
									Log.e("CATCH","ERROR");
								}
								
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						break;

					default:
						// Unknown request codes are ignored without scanning.
						return;
					}

					// make the pending file visible to the gallery
					if(data != null && data.getExtras() != null)
					{
					}
					// Reached after case 121 or 100; it registers the captured file with the
					// gallery.
					scanFile(pendingFilePath);
                    pendingFilePath = null;

				} 
				else if(resultCode == RESULT_CANCELED)
				{
					// User cancelled the request
					switch(requestCode)
					{
					// Deleting the prepared file stops an empty capture file from being left in
					// storage.
					case 121:
						pendingFilePath = cameraImagePath;
						// falls through so the prepared camera file is deleted as well
					case 100:
	                    Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
	                    if(pendingFilePath!=null)
	                    {
		                    // delete the aborted image
		                    deleteImageFile(pendingFilePath);
		                    pendingFilePath = null;
	                    }
						break;
					}

				}

			}
		
			@SuppressLint("NewApi") 
			public static String getPathFromUri(Context context, Uri uri) 
			{
				String selection = null;
				String[] selectionArgs = null;
				// document Uris are only resolved from KitKat (API 19) on
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) 
				{
					// A document id such as "primary:DCIM/a.jpg" becomes the external storage
					// directory plus "/DCIM/a.jpg"; ids on other volumes fall through and give
					// null.
					if (isExternalStorageDocument(uri)) 
					{
						final String docId = DocumentsContract.getDocumentId(uri);
						final String[] split = docId.split(":");
						if ("primary".equalsIgnoreCase(split[0])) 
						{
							return Environment.getExternalStorageDirectory() + "/" + split[1];
						}
					} 
					else if (isDownloadsDocument(uri)) 
					{
						final String id = DocumentsContract.getDocumentId(uri);
						final Uri contentUri;
						try
						{
							// A download id that is not numeric gives null instead of throwing.
							contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
						}
						catch (NumberFormatException e)
						{
							return null;
						}

						return queryDataColumn(context, contentUri, null, null);
					} 
					else if (isMediaDocument(uri)) 
					{
						// An id such as "image:42" becomes a query on the images table for _id =
						// 42.
						final String docId = DocumentsContract.getDocumentId(uri);
						final String[] split = docId.split(":");
						Uri contentUri = null;
						final String type = split[0];
						if ("image".equals(type)) 
						{
							contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						} else if ("video".equals(type)) 
						{
							contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
						} else if ("audio".equals(type)) 
						{
							contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
						}

						selection = MediaStore.Images.Media._ID + "=?";
						selectionArgs = new String[] { split[1] };
						return queryDataColumn(context, contentUri, selection, selectionArgs);
					}
				}
				else if ("content".equalsIgnoreCase(uri.getScheme())) 
				{
					return queryDataColumn(context, uri, null, null);
				}
				else if ("file".equalsIgnoreCase(uri.getScheme())) 
				{
					return uri.getPath();
				}
				return null;
			}

			/**
			 * Returns the "_data" value of the first row, or null when there is no cursor or no
			 * row; a missing column makes getColumnIndexOrThrow throw, and the finally block
			 * closes the cursor on every path.
			 */
			public static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) 
			{
				Cursor cursor = null;
				final String column = "_data";
				final String[] projection = { column };
				try 
				{
					cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
					if (cursor == null) return null;
					if (!cursor.moveToFirst()) return null;
					final int column_index = cursor.getColumnIndexOrThrow(column);
				    return cursor.getString(column_index);
				} 
				finally 
				{
					if (cursor != null) cursor.close();
				}
			}

		//Scan the file for gallery app
		private void scanFile(String filename)
		{
			// Starts the scan with no MIME type and no callback, so the type is inferred from the
			// file extension and completion is not tracked.
			MediaScannerConnection.scanFile(this, new String[] { filename }, null, null);
		}

		//method to delete a file from the given path
		private boolean deleteImageFile(String s)
		{
			// Reports true only when the file existed and its deletion succeeded.
			boolean deleted = false;

			try
			{
				// new File throws NullPointerException for a null path, which the catch below
				// turns into false.
				File file = new File(s);

				if(file.exists())
				{
					deleted = file.delete();
				}
			}
			catch (NullPointerException e)
			{
				// no path given
			}

			return deleted;
		}

		//this method is used to restore the image path
		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState)
		{
			super.onRestoreInstanceState(savedInstanceState);
			// Called only when saved state exists, so the bundle is non-null; the key matches the
			// one in onSaveInstanceState.
			savedImagePath = savedInstanceState.getString("imagePath1");
		}

		//this method is used to save the image path
		protected void onSaveInstanceState(Bundle outState)
		{
			super.onSaveInstanceState(outState);
			outState.putString("imagePath1", savedImagePath);
		}
		
		public static boolean isExternalStorageDocument(Uri uri) {
			// A Uri with no authority yields false, since equals is called on the literal.
			return "com.android.externalstorage.documents".equals(uri.getAuthority());
		}
		
		// Checks whether the Uri authority is DownloadsProvider.
		public static boolean isDownloadsDocument(Uri uri) {
		    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
		}
		
		// Checks whether the Uri authority is MediaProvider.
		public static boolean isMediaDocument(Uri uri) {
		    return "com.android.providers.media.documents".equals(uri.getAuthority());
		}
}
