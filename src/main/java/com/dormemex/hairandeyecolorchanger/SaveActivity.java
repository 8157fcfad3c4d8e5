/*
 * Shows the edited photo, or the original when no edit exists, and lets the user save it, share it
 * or leave through confirmation dialogs. onCreate also sets up two ads and an analytics screen
 * hit. Saving runs SaveImageTask: onPreExecute copies the bitmap into the shared bitmap field,
 * doInBackground writes it as a timestamped PNG on external storage, and onPostExecute dismisses
 * the progress dialog, queues a media scan and may start a share. The saved flag links the two
 * buttons, so a Share pressed before any save first runs the task, which then shares when it
 * finishes.
 */
package com.dormemex.hairandeyecolorchanger;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormemex.hairandeyecolorchanger.util.BitmapHolder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveActivity extends Activity implements View.OnClickListener {

    /**
     * Set true as soon as a save starts; onPostExecute opens the share chooser only while it is
     * still false, so Save saves without sharing and a first Share saves and then shares.
     */
    boolean saved = false;
    LinearLayout saveLinear, shareLinear, homeLinear, backLinear;
    ImageView showImage, saveIcon, shareIcon, homeIcon;
    /**
     * Snapshot written to disk and to every share; SaveImageTask.onPreExecute fills it, so it
     * stays null until the first task has started.
     */
    Bitmap bitmap = null;
    /**
     * Last saved PNG path, copied here by scanSavedFile from the task's own field of the same
     * name.
     */
    String savedPath;

    //Admob variables
    com.google.android.gms.ads.k adView;
    AdRequest adRequest;
    AdRequest interstitialRequest;
    /**
     * Static, so the reference outlives this instance until onDestroy clears it.
     */
    public static InterstitialAd interstitialAd;
    RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_save);

        //Initialize variables
        saveLinear = findViewById(R.id.save_linear);
        shareLinear = findViewById(R.id.share_linear);
        homeLinear = findViewById(R.id.home_linear);
        backLinear = findViewById(R.id.back_linear);
        showImage = findViewById(R.id.show_iv);
        saveIcon = findViewById(R.id.iv_save);
        shareIcon = findViewById(R.id.iv_share);
        homeIcon = findViewById(R.id.iv_home);

        // The view gets a mutable ARGB_8888 copy rather than the holder's bitmap; when
        // editedBitmap is null, originalBitmap must be set or the copy call throws.
        if (BitmapHolder.editedBitmap != null) {
            showImage.setImageBitmap(BitmapHolder.editedBitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else {
            showImage.setImageBitmap(BitmapHolder.originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        }

        //Set click listeners
        backLinear.setOnClickListener(this);
        saveLinear.setOnClickListener(this);
        shareLinear.setOnClickListener(this);
        homeLinear.setOnClickListener(this);

        //NATIVE AD
        adContainer = findViewById(R.id.rl_nativeAdContainer);
        // The view is built in code and added to rl_nativeAdContainer with full width, wrapped
        // height and a transparent background.
        adView = new com.google.android.gms.ads.k(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(layoutParams);
        adContainer.addView(adView);
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.setAdSize(AdSize.e);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adRequest = new AdRequest.Builder().build();
        adView.a(adRequest);
        //END NATIVE AD

        //INTERSTITIAL AD
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.a(new InterstitialListener(this));
        //END INTERSTITIAL AD

        //GOOGLE ANALYTICS
        com.google.android.gms.analytics.l mTracker = ((AppStarting) getApplication()).getTracker(
                AppStarting.TrackerId.APP_TRACKER);
        // The tracker comes from the application object, so the app's Application class must be
        // AppStarting or the cast above fails.
        mTracker.c(true);
        mTracker.a("Save Image Screen");
        mTracker.a(new com.google.android.gms.analytics.i.c().a());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference so the interstitial, built with this activity as its context,
        // is not held after the activity is destroyed.
        interstitialAd = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_linear:
                onBackPressed();
                break;
            case R.id.save_linear:
                // Marked before the task runs, so its onPostExecute skips the share branch.
                saved = true;
                //Save the image
                new SaveImageTask(true).execute();
                break;
            case R.id.share_linear:
                shareImage();
                break;
            case R.id.home_linear:
                showHomeDialog();
                break;
        }
    }

    /**
     * Runs one save. The constructor shows the progress dialog, onPreExecute snapshots the bitmap,
     * doInBackground writes the PNG, and onPostExecute reports the result and may share. Its
     * savedPath field hides the activity's field of the same name.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Void> {
        boolean compressed = false;
        boolean userInitiated = false;
        String savedPath = null;
        /**
         * Created along with the task, so the dialog is already showing before execute() is
         * called; onPostExecute is the only place that dismisses it.
         */
        private ProgressDialog progressDialog = ProgressDialog.show(SaveActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);

        public SaveImageTask(boolean userInit) {
            userInitiated = userInit;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The file and every later share come from this copy of the edited bitmap, or of
                // originalBitmap when there is none, taken on the UI thread before the background
                // step. If the copy fails, bitmap keeps its old value.
                bitmap = (BitmapHolder.editedBitmap != null ? BitmapHolder.editedBitmap : BitmapHolder.originalBitmap).copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... par1) {
            // Files go to a fixed folder at the root of external storage; mkdirs also creates any
            // missing parent folders.
            File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/Hair & Eye Color");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            try {
                // The pattern joins year, month, day, hour, minute and second with underscores, so
                // two saves in the same second map to the same path and FileOutputStream
                // overwrites the earlier file.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date now = new Date();
                savedPath = myDir.getAbsolutePath() + "/" + formatter.format(now) + ".png";
            } catch (Exception ex) {
            }
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(savedPath);
                // PNG is lossless, so the quality of 90 has no effect; compressed records whether
                // encoding succeeded and decides whether the success toast appears.
                compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (Throwable ex) {
                }
            }
            return null;
        }

        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            progressDialog.dismiss();

            // Runs whether or not compression succeeded, so the path is always passed to the
            // scanner and copied onto the activity.
            scanSavedFile(savedPath);
            if (compressed) {
                Toast.makeText(SaveActivity.this, R.string.picture_saved, Toast.LENGTH_SHORT).show();
            }

            // Reached with saved still false only when shareImage started this task, because the
            // Save button sets the flag first.
            if (!saved) {
                saved = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // Each share inserts a new MediaStore row titled "title" and writes a full-quality
                // JPEG into it, separate from the PNG file; a write failure is printed and the
                // chooser still opens with the row's uri.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    OutputStream outstream = getContentResolver().openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "2131165278"));
            }
        }

        private void scanSavedFile(String path) {
            // Written through the outer reference because the task's own savedPath hides the
            // activity field.
            SaveActivity.this.savedPath = path;
            // Passing null for the MIME types and the callback lets the scanner infer the type and
            // report nothing back.
            MediaScannerConnection.scanFile(SaveActivity.this, new String[]{path}, null, null);
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity directly and always shows the
        // confirmation dialog.
        showExitDialog();
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(SaveActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_xml);

        // A transparent background and a MATCH_PARENT size, on top of no title and fullscreen, let
        // the dialog_xml layout fill the whole screen.
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(d);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tv = dialog.findViewById(R.id.textMain);
        tv.setText(R.string.exit_dialog);

        View layout = dialog.findViewById(R.id.btn_yes);
        layout.setOnClickListener(new ExitYesListener(SaveActivity.this));

        layout = dialog.findViewById(R.id.btn_no);
        // The no listener receives the dialog as well as the activity.
        layout.setOnClickListener(new ExitNoListener(SaveActivity.this, dialog));

        dialog.show();
    }

    /**
     * Builds the same dialog as showExitDialog, with the same exit_dialog text; only the yes and
     * no listeners differ.
     */
    public void showHomeDialog() {
        final Dialog dialog = new Dialog(SaveActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_xml);

        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(d);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tv = dialog.findViewById(R.id.textMain);
        tv.setText(R.string.exit_dialog);

        View layout = dialog.findViewById(R.id.btn_yes);
        layout.setOnClickListener(new HomeYesListener(SaveActivity.this));

        layout = dialog.findViewById(R.id.btn_no);
        layout.setOnClickListener(new HomeNoListener(SaveActivity.this, dialog));

        dialog.show();
    }

    public void shareImage() {
        // Once a save has started, bitmap already holds the snapshot, so the image goes straight
        // into a new MediaStore JPEG; otherwise a save task runs first and its onPostExecute does
        // the share.
        if (saved) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "title");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream outstream = getContentResolver().openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                outstream.close();
            } catch (Exception e) {
                System.err.println(e.toString());
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "2131165278"));
        } else {
            new SaveImageTask(true).execute();
        }
    }
}
