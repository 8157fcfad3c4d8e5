/*
 * Shows the edited picture passed in through Util.bitmapTransfer and lets the user place it in a
 * frame of a chosen aspect ratio over a blurred copy of itself. It then saves or shares the
 * result. onCreate loads and crops the bitmap, builds the blurred background and starts in
 * original mode. Ratio taps from FitImageAdapter measure the parent layout, scale the ratio to fit
 * it and resize the clRatio frame. The isOrignal flag is read by the save, share and ratio paths
 * and decides whether the plain cropped bitmap or a snapshot of the framed view is written out. A
 * single ProgressDialog, pd, is shown and dismissed by onCreate, the ratio task and the save task.
 */
package com.example.hairandeyecolorupdt.save;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.Enhence.BlurBuilder;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.activity.HomeActivity;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;
import com.example.hairandeyecolorupdt.save.adapter.FitImageAdapter;
import com.example.hairandeyecolorupdt.utils.Util;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives ratio taps from the adapter and blur seek bar changes through the two interfaces it
 * implements.
 */
public class SaveActivity extends AppCompatActivity
        implements FitImageAdapter.OnFitImageItemClick, SeekBar.OnSeekBarChangeListener {

    /**
     * Deleted on back press when non-null.
     */
    private File image;
    /**
     * Mutable ARGB_8888 copy of the incoming picture, cropped to its non-transparent bounds; used
     * directly in original mode and handed to the border view on every resize.
     */
    private Bitmap userBitmap;
    private ImageView ivUser,ivUserBlur;
    private BorderMoveView ivUserBorder;
    private String value;
    private RecyclerView rvFit,rvFilter;
    private SeekBar seekBarFilter, seekBarBlur;
    private RelativeLayout rlParent, clRatio;
    private ConstraintLayout clFilterOption;
    private ImageView iconCross;

    private TextView tvApply;
    /**
     * Preferences read in callNextPage to choose between the two home screens.
     */
    private SharedPreferences newFeatureAbTesting;

    boolean isblend = false;

    /**
     * Asks Play Core for review info and launches the in-app review flow over this activity only
     * if that request succeeded; any exception thrown inside the callback is swallowed, so a
     * failure never reaches the user.
     */
    public void showRateApp() {


        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {

                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(SaveActivity.this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        // The flow has finished; the result is not used.

                    });
                }
            }
            catch (Exception e){

            }

        });

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save);

        newFeatureAbTesting = getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE);

        ivUser = findViewById(R.id.ivUser);
        ivUserBorder = findViewById(R.id.ivUserBorder);
        ivUserBlur = findViewById(R.id.ivUserBlur);
        rvFit = findViewById(R.id.rvFit);
        rvFilter = findViewById(R.id.rvFilter);
        seekBarFilter = findViewById(R.id.seekBarFilter);
        seekBarBlur = findViewById(R.id.seekBarBlur);
        rlParent = findViewById(R.id.rlParent);
        clRatio = findViewById(R.id.clRatio);
        clFilterOption = findViewById(R.id.clFilterOption);
        iconCross = findViewById(R.id.iconCross);
        tvApply = findViewById(R.id.tvApply);

        pd = new ProgressDialog(this);
        pd.setMessage("Saving..");

        // Falls back to the launcher icon when no bitmap was handed over, so the rest of onCreate
        // always has a bitmap; copying keeps later edits off the shared bitmap.
        if(Util.bitmapTransfer == null) {
            userBitmap = BitmapFactory.decodeResource(getResources(), cn.pedant.SweetAlert.R.drawable.ic_launcher);
        }else {
            userBitmap = Util.bitmapTransfer.copy(Bitmap.Config.ARGB_8888, true);
        }

        // Cropping happens before both the display and the blur, so every later view and the saved
        // output share the same trimmed bounds.
        userBitmap = cropTransparentArea(userBitmap);
        ivUser.setImageBitmap(userBitmap);

        //setting blur bitmap
        BlurBuilder blur = new BlurBuilder();
        // The blur gets its own copy, so userBitmap itself is never passed to BlurBuilder.
        Bitmap changedBitmapTest = blur.blur(this, userBitmap.copy(Bitmap.Config.ARGB_8888, true));
        ivUserBlur.setImageBitmap(changedBitmapTest);


        LinearLayoutManager layoutManagerTab = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        rvFit.setLayoutManager(layoutManagerTab);


        FitImageAdapter homeTabAdapter = new FitImageAdapter(this);
        rvFit.setAdapter(homeTabAdapter);

        rvFilter.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));


        seekBarFilter.setOnSeekBarChangeListener(new SeekBar
                .OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUserTouch) {
                // maps the 0..100 progress to an alpha of 0..1, as the blur bar does
                ivUserBorder.setAlpha(progress / 100f);

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBarBlur.setOnSeekBarChangeListener(this);

        // Starts in original mode, the same state as tapping ratio position 0: a 10x10 square
        // target, with the plain and blurred layers and the blur bar hidden.
        isOrignal = true;
        new TaskCreateWidthHeight(rlParent, fitRatioList[0][0] * 10, fitRatioList[0][0] * 10, this).execute();
        ivUserBlur.setVisibility(View.INVISIBLE);
        ivUser.setVisibility(View.INVISIBLE);
        seekBarBlur.setVisibility(View.INVISIBLE);

        // When a network is reachable, the dialog is shown for a fixed 4000 ms and then dismissed;
        // pd is the same dialog the ratio and save tasks use.
        if ( isNetworkAvailable(this)) {
            pd.show();
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {

                    // This method will be executed once the timer is over
                    pd.dismiss();

                }

            }, 4000);

        }


    }


    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    public void onResume() {
        super.onResume();

    }

    public void onPause() {
        super.onPause();

    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores value under the key mCameraFileName before the superclass saves view state.
     */
    protected void onSaveInstanceState(Bundle savedState) {
        savedState.putString("mCameraFileName", value);
        super.onSaveInstanceState(savedState);
    }


    /**
     * True while no ratio frame is chosen; clickShare and SaveImage then use userBitmap instead of
     * a snapshot of clRatio.
     */
    private boolean isOrignal = true;

    /**
     * Each row is a {width, height} pair in ratio units; adapter position p above 0 reads row p -
     * 1, and callers multiply both values by 10 before fitting, e.g. position 2 reads {16, 9} and
     * asks for a 160x90 target.
     */
    int[][] fitRatioList = new int[][]{ {1, 1}, {16, 9}, {2, 1},
            {1, 1}, {9, 16}, {2, 1},
            {3, 1}, {1, 1}, {1, 1},
            {2, 3},
            {7, 10}, {5, 8}, {1, 2},
            {5, 4}, {3, 4}, {4, 3},};

    /**
     * Position 0 restores original mode with a square target and hidden layers; any other position
     * shows the plain, blurred and blur-bar views and resizes the frame to that row's ratio.
     */
    @Override
    public void onFitImageRatioClick(int position) {
        if (position == 0) {
            isOrignal = true;
            new TaskCreateWidthHeight(rlParent, fitRatioList[0][0] * 10, fitRatioList[0][0] * 10, this).execute();
            ivUserBlur.setVisibility(View.INVISIBLE);
            ivUser.setVisibility(View.INVISIBLE);
            seekBarBlur.setVisibility(View.INVISIBLE);
        } else {
            isOrignal = false;
            ivUserBlur.setVisibility(View.VISIBLE);
            ivUser.setVisibility(View.VISIBLE);
            seekBarBlur.setVisibility(View.VISIBLE);
            new TaskCreateWidthHeight(rlParent, fitRatioList[position - 1][0] * 10, fitRatioList[position - 1][1] * 10, this).execute();
        }
    }

    /**
     * Only seekBarBlur registers this activity as its listener, so the seekBar argument is not
     * checked; this fades the blurred background layer.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // maps the 0..100 progress to an alpha of 0..1
        ivUserBlur.setAlpha(((float) progress / 100f));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Measures baseLayout and resizes the frame to the poster ratio. The background step does no
     * work; onPreExecute registers a pre-draw listener that records the layout size, and
     * onPostExecute, on the main thread, fits the ratio into the recorded size and calls
     * callAfterGetWH.
     */
    class TaskCreateWidthHeight extends AsyncTask<Void, Void, Void> {

        RelativeLayout baseLayout;

        private int posterWidth, posterHeight;
        private int viewHeight, viewWidth;


        /**
         * context is accepted but not stored.
         */
        public TaskCreateWidthHeight(RelativeLayout baseLayout, int posterWidth, int posterHeight, Context context) {
            this.baseLayout = baseLayout;
            this.posterWidth = posterWidth;
            this.posterHeight = posterHeight;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();

            // The listener removes itself on its first call, so each task records the measured
            // size once; returning true lets that draw proceed.
            ViewTreeObserver observer = baseLayout.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    baseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    viewHeight = baseLayout.getMeasuredHeight();
                    viewWidth = baseLayout.getMeasuredWidth();
                    return true;
                }
            });

        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // viewWidth and viewHeight hold whatever the listener recorded; both start at 0, and a
            // 0 width or height makes the fitted size 0x0.
            int[] w_h = increaseRatioWidthAndHeight(viewWidth, viewHeight, posterWidth, posterHeight);
            callAfterGetWH(w_h[0], w_h[1]);
            // The check covers pd having been dismissed already, for example by the 4000 ms timer
            // from onCreate.
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    /**
     * Snapshots a view by enabling its drawing cache at high quality, copying the cache into a new
     * mutable ARGB_8888 bitmap, then disabling the cache; the copy keeps the result valid once the
     * cache is dropped.
     */
    public Bitmap getCache(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap = drawingCache.copy(Bitmap.Config.ARGB_8888, true);
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    ProgressDialog pd;


    /**
     * Applies the fitted pixel size to clRatio's layout params, which must be RelativeLayout
     * params, and passes the border view the bitmap with the same size.
     */
    public void callAfterGetWH(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clRatio.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        clRatio.setLayoutParams(layoutParams);
        ivUserBorder.setBitmap(userBitmap, w, h);
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * SaveImage picks the bitmap from isOrignal the same way clickShare does.
     */
    public void clickSave(View view) {
        new SaveImage(this).execute();
    }

    /**
     * Original mode shares the cropped bitmap at its own size; otherwise the current on-screen
     * frame is snapshotted.
     */
    public void clickShare(View view) {
        if (isOrignal) {
            toShare(this, userBitmap);
        } else {
            toShare(this, getCache(clRatio));
        }
    }

    public void clickHome(View view) {
        callNextPage();
    }

    /**
     * The NewVsOldHomePage flag, false by default, selects the home activity; CLEAR_TOP plus
     * finish() remove this screen so back does not return to it.
     */
    private void callNextPage() {
        Intent intent;
        if (newFeatureAbTesting.getBoolean("NewVsOldHomePage", false)) {
            intent = new Intent(SaveActivity.this, NewHomeActivity.class);
        } else {
            intent = new Intent(SaveActivity.this, HomeActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }




    /**
     * Only reveals the filter panel, close icon and apply label; onBackPressed hides the same
     * three views.
     */
    public void clickFilter(View view) {
        clFilterOption.setVisibility(View.VISIBLE);
        iconCross.setVisibility(View.VISIBLE);
        tvApply.setVisibility(View.VISIBLE);
    }

    /**
     * Back first closes an open filter panel and stays on this screen; only a back press with the
     * panel hidden deletes image, if set, and leaves.
     */
    @Override
    public void onBackPressed() {
        if (clFilterOption.getVisibility() == View.VISIBLE) {
            clFilterOption.setVisibility(View.INVISIBLE);
            iconCross.setVisibility(View.INVISIBLE);
            tvApply.setVisibility(View.INVISIBLE);
        } else {
            if (image != null)
                image.delete();
            super.onBackPressed();
        }
    }




    /**
     * Scales the poster size uniformly to the largest size that fits the view. Example: view
     * 1080x1500 and poster 160x90 give wG = -5.75 and hG = -15.67, so g = -5.75 and then 6.75,
     * producing 1080x607 after truncation; a 10x10 poster in the same view gives 1080x1080. pW and
     * pH must be non-zero, and callers pass at least 10.
     */
    public int[] increaseRatioWidthAndHeight(float vW, float vH, float pW, float pH) {
        int[] w_h = new int[2];
        float wG = (pW - vW) / pW;
        float hG = (pH - vH) / pH;

        float g = wG > hG ? wG : hG;
        g = (-1 * g) + 1;
        // g is the smaller of vW / pW and vH / pH, so the scaled poster fits inside the view
        pH *= (g);
        pW *= (g);

        w_h[0] = (int) (pW);
        w_h[1] = (int) (pH);

        return w_h;
    }


    /**
     * Builds the output bitmap in onPreExecute on the main thread, since the framed case reads a
     * view's drawing cache, then writes it in doInBackground and reports the outcome on the main
     * thread.
     */
    class SaveImage extends AsyncTask<Void, Void, Void> {
        /**
         * Set only when saveImageQ returns without throwing; it chooses the toast text.
         */
        boolean isSaved = false;

        Bitmap savepicbmp = null;
        String fileName = null;
        Context context;

        public SaveImage(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
            try {
                if (isOrignal) {
                    savepicbmp = userBitmap;
                    // Both branches enlarge the chosen bitmap by 1.5 and truncate, e.g. 400x600
                    // becomes 600x900. If a step throws, savepicbmp keeps its last assigned value,
                    // which is null only when getCache failed; doInBackground then skips saving
                    // and the toast reports failure.
                    savepicbmp = Bitmap.createScaledBitmap(savepicbmp, (int) (userBitmap.getWidth() * 1.5f),
                            (int) (userBitmap.getHeight() * 1.5f), true);
                } else {
                    savepicbmp = getCache(clRatio);
                    savepicbmp = Bitmap.createScaledBitmap(savepicbmp, (int) (savepicbmp.getWidth() * 1.5f),
                            (int) (savepicbmp.getHeight() * 1.5f), true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (savepicbmp != null) {
                    // Files go under Pictures/Eye Color Changer.
                    saveImageQ(SaveActivity.this,savepicbmp,"Eye Color Changer");
                    isSaved = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(), isSaved ? "Saved!" : "Save failed", Toast.LENGTH_SHORT).show();
            pd.dismiss();

            // isShowCount works as a one-shot flag: it is cleared before showRateApp, so later
            // saves skip the review prompt until something sets it again.
            if (TransferBitmap.isShowCount)
            {
                TransferBitmap.isShowCount = false ;
                showRateApp();

            }


        }

        /**
         * Asks the media scanner to index the given path; its completion callback does nothing.
         */
        void updateMedia(String fileName) {
            MediaScannerConnection.scanFile(context,
                    new String[]{fileName}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }

    /**
     * Writes bmp as a PNG named from the current time in yyyy_MM_dd_HH_mm_ss form, so two saves in
     * the same second share a name. On Android 10 and later it inserts a MediaStore row under
     * Pictures/folderName and writes through the content URI; earlier versions write straight into
     * that public folder.
     */
    public static Uri saveImageQ(Context context, Bitmap bmp, String folderName) throws IOException {
        String fileName = null;
        try{
            SimpleDateFormat sdf2=new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            fileName = sdf2.format(new Date())+".png";
        }catch (Exception e){}
        OutputStream fos;
        Uri imageUri = null;
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null insert result is turned into an IOException so the caller sees the failure.
            if (imageUri == null)
                throw new IOException("Failed to create new MediaStore record.");
            fos = resolver.openOutputStream(imageUri);
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName;
            file = new File(imagesDir);
            // mkdir creates only the last folder level and its result is not checked; a failure
            // surfaces as an exception from FileOutputStream.
            if (!file.exists())
                file.mkdir();
            file = new File(imagesDir, fileName);
            fos = new FileOutputStream(file);
        }
        try {
            // Quality 100 has no effect for PNG, which is lossless; a false return becomes an
            // IOException, and the finally block closes the stream either way.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos))
                throw new IOException("Failed to save bitmap.");
            fos.flush();
        } finally {
            if (fos != null)
                fos.close();
        }
        // file is set only on the pre-Q path, so only that path scans the new file and returns a
        // file URI; the Q path returns the MediaStore URI.
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * Inserts a new MediaStore image row, writes a read-only copy of the bitmap into it, and opens
     * a chooser with the image and a text pointing to this package on the Play Store. Any failure
     * while writing is printed and ends the method before the chooser appears.
     */
    public static void toShare(Activity activity, Bitmap bitmap) {
        Intent image_share_intent = new Intent(Intent.ACTION_SEND);
        image_share_intent.setType("image/jpeg");
        image_share_intent.putExtra(Intent.EXTRA_TEXT, "I love " + activity.getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream = activity.getContentResolver().openOutputStream(uri);
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
                    .compress(Bitmap.CompressFormat.PNG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        image_share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(image_share_intent, "Share Image"));
    }

    /**
     * Finds the bounding box of all pixels whose ARGB value is not 0 by visiting every pixel, then
     * cuts that box out. Example: a 100x100 bitmap with content only in columns 10..89 and rows
     * 20..79 yields an 80x60 crop at (10, 20). If every pixel is 0, minX stays at the width and
     * maxX at 0, so cropWidth is 1 - width, not positive for any non-empty bitmap, and the input
     * is returned unchanged.
     */
    private Bitmap cropTransparentArea(Bitmap myBitmap) {
        int minX = myBitmap.getWidth();
        int minY = myBitmap.getHeight();
        int maxX = 0;
        int maxY = 0;
        for (int x = 0; x < myBitmap.getWidth(); x++) {
            for (int y = 0; y < myBitmap.getHeight(); y++) {
                if (myBitmap.getPixel(x, y) != 0)   // pixel is not fully transparent black
                {
                    if (minY > y)
                        minY = y;
                    if (maxY < y)
                        maxY = y;
                    if (minX > x)
                        minX = x;
                    if (maxX < x)
                        maxX = x;
                }
            }
        }
        int cropWidth = maxX - minX + 1;
        int cropHeight = maxY - minY + 1;
        if (cropWidth > 0 && cropHeight > 0) {
            myBitmap = Bitmap.createBitmap(myBitmap, minX, minY, cropWidth, cropHeight);
        }
        return myBitmap;
    }
}
