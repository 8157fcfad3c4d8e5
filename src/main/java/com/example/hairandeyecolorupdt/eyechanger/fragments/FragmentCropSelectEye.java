/*
 * Shows the current cropped photo in a CropImageView and lets the user pick the eye region before
 * moving on to FragNewEyeMain. A delayed task shrinks the shared cropped bitmap in UserObject to
 * fit the laid-out view and shows it again. The next button fills the public static bitmap array
 * and the points p, p1 and p2 from the crop view, then swaps in FragNewEyeMain on the back stack.
 * A one-time tutorial overlay is controlled by a SharedPreferences flag, and a help button opens a
 * dialog.
 */
package com.example.hairandeyecolorupdt.eyechanger.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.eyechanger.activity.EyeColorActivity;
import com.example.hairandeyecolorupdt.eyechanger.utils.ImageLoadingUtils;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.eyechanger.view.CropImageView;

import java.io.ByteArrayOutputStream;

public class FragmentCropSelectEye extends Fragment {
    SharedPreferences sharedPreferences;
    View view;
    CropImageView cropImageView;
    /**
     * Public static state set by the next button: the first entries come from getRectBitmap, index
     * 2 holds the cropped image, and p2 holds the top-left corner of the actual crop rect; the
     * array must have at least three slots or the write to index 2 fails.
     */
    public static Bitmap[] bitmap = new Bitmap[3];
    public static PointF p = new PointF(0, 0);
    public static PointF p1 = new PointF(0, 0);
    public static PointF p2 = new PointF(0, 0);
    boolean firsttime;
    ImageView back, next_Button;

    ImageView help;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_crop_select_, container, false);
        cropImageView = view.findViewById(R.id.CropImageView);
        cropImageView.setImageBitmap(UserObject.getCroppedBitmap());
        // Waits one second so the crop view has been laid out and reports real sizes;
        // reCalculateDiamension compares the bitmap against those sizes, then the rescaled bitmap
        // is set again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("qqq", "initialCropView:" + cropImageView.getWidth() + "||" + cropImageView.getHeight());
                reCalculateDiamension();
                cropImageView.setImageBitmap(UserObject.getCroppedBitmap());
            }
        }, 1000);

        next_Button = view.findViewById(R.id.next_linear);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        // Defaults to true, so the tutorial overlay shows until the hide button writes false.
        firsttime = sharedPreferences.getBoolean("FirsTime1", true);
        if (firsttime) {
            view.findViewById(R.id.help_show_main).setVisibility(View.VISIBLE);
            view.findViewById(R.id.hide_tut_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.findViewById(R.id.help_show_main).setVisibility(View.GONE);
                    sharedPreferences.edit().putBoolean("FirsTime1", false).commit();

                }
            });
        }
        next_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("qqq", "cropView:" + cropImageView.getWidth() + "||" + cropImageView.getHeight());
                try {
                    // getRectBitmap replaces the whole static array and fills p and p1; if it
                    // throws, the activity is closed and nothing is written to index 2 or p2.
                    bitmap = cropImageView.getRectBitmap(p, p1);
                } catch (Exception e) {
                    getActivity().finish();
                    return;
                }

                bitmap[2] = cropImageView.getCroppedImage();
                Log.d("qqq", "bitmap[2]:" + bitmap[2].getWidth() + "||" + bitmap[2].getHeight());
                p2.set(cropImageView.getActualCropRect().left, cropImageView.getActualCropRect().top);
                // Added to the back stack, so Back returns to this crop screen.
                getFragmentManager().beginTransaction().replace(R.id.content, new FragNewEyeMain()).addToBackStack("tag #FragNewEyeMain").commit();
            }
        });
        back = view.findViewById(R.id.back_linear);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EyeColorActivity) getActivity()).onBackPressed();
            }
        });

        help = view.findViewById(R.id.help_linear);
        help.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final Dialog alert = new Dialog(view.getContext());
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.setContentView(R.layout.dialog_help_eye);
                alert.findViewById(R.id.main_ralative).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });
                // A transparent background lets only the help layout show; tapping its root view
                // closes the dialog.
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = alert.getWindow();
                lp.copyFrom(window.getAttributes());
                window.setAttributes(lp);
                alert.show();
            }
        });

        return view;
    }


    /**
     * Shrinks UserObject's cropped bitmap to fit inside the crop view while keeping its aspect
     * ratio; it does nothing when the bitmap already fits in both dimensions.
     */
    public void reCalculateDiamension() {
        if (UserObject.getCroppedBitmap().getWidth() > cropImageView.getWidth() || UserObject.getCroppedBitmap().getHeight() > cropImageView.getHeight()) {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bitmap is JPEG-encoded and decoded with inJustDecodeBounds, so outWidth and
            // outHeight give its size without allocating pixels.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            UserObject.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 100,
                    stream);
            byte[] byteArray = stream.toByteArray();
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            int croptoViewHeight = options.outHeight;
            int croptoViewWidth = options.outWidth;

            float vh = cropImageView.getHeight();
            float vw = cropImageView.getWidth();
            // Despite the names, bh holds the bitmap width and bw its height, so viewRatio is the
            // bitmap's width-to-height ratio and bitmapRatio is the view's.
            float bh = croptoViewWidth;
            float bw = croptoViewHeight;
            float viewRatio = bh / bw;
            float bitmapRatio = vw / vh;

            if (bw > vh || bh > vw) {
                // Example: a 2000x1000 bitmap in a 1000x1500 view gives 2.0 against 0.667, so the
                // width side is taken: the width becomes 1000 and the height (1000/2000)*1000 =
                // 500.
                if (viewRatio < bitmapRatio) {
                    croptoViewWidth = (int) ((vh / bw) * bh);
                    croptoViewHeight = (int) vh;
                } else if (viewRatio > bitmapRatio) {
                    croptoViewHeight = (int) ((vw / bh) * bw);
                    croptoViewWidth = (int) vw;
                } else {
                    croptoViewHeight = (int) vh;
                    croptoViewWidth = (int) vw;
                }
            }

            // Calculate inSampleSize
            options.inSampleSize = ImageLoadingUtils.calculateInSampleSize(options, croptoViewWidth, croptoViewHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                // The scaled copy is made mutable in ARGB_8888; on OutOfMemoryError the old bitmap
                // stays in UserObject.
                UserObject.setCroppedBitmap(Bitmap.createScaledBitmap(UserObject.getCroppedBitmap(), croptoViewWidth, croptoViewHeight, true).copy(Bitmap.Config.ARGB_8888, true));

                Log.d("qqq", "CropIFResultBitmap:" + UserObject.getCroppedBitmap().getWidth() + ":" + UserObject.getCroppedBitmap().getHeight());

            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }
    }
}
