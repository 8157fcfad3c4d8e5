/*
 * Runs a face retouching screen on a bitmap and a per-face landmark list that are placed in static
 * fields before launch. The user picks a face by tapping the image or the face list, then picks a
 * region and an effect, and the seekbar sets the effect amount. Each seekbar change reruns
 * OperateBitmap on a working copy for the selected face and effect. Releasing the seekbar stores
 * the value on the face, and undo and redo rebuild the copy through that face. Apply passes the
 * copy to a save screen through a static field, non-premium users are sent to a purchase screen,
 * and back or cancel recycle the bitmaps and clear the shared state.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.ActivityFaceRetouchBinding;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.adapter.face_retouch.EffectRecyclerAdapter;
import com.example.hairandeyecolorupdt.adapter.face_retouch.FaceRecyclerAdapter;
import com.example.hairandeyecolorupdt.adapter.face_retouch.RegionRecyclerAdapter;
import com.example.hairandeyecolorupdt.face_retouch.listeners.AnimationListeners;
import com.example.hairandeyecolorupdt.face_retouch.listeners.SeekBarChangeListener;
import com.example.hairandeyecolorupdt.face_retouch.models.Effect;
import com.example.hairandeyecolorupdt.face_retouch.models.Landmarks;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.inApp.NewInAppActivity;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import java.util.List;

public class FaceRetouchActivity extends AppCompatActivity {
    private final static String TAG = "test->FcRtAct";
    /**
     * Static input image, read by onCreate; it is kept unedited so the compare button can show it,
     * and it is recycled and set to null on cancel or back.
     */
    public static Bitmap mainImage = null;
    /**
     * Static list of detected faces, shared with the screens this activity launches; startActivity
     * writes the adapter's list back here and onBackPressed clears it.
     */
    public static List<Landmarks> coordinates = null;
    private ActivityFaceRetouchBinding binding;
    // to keep the changes which are applied on the bitmap
    private Bitmap resultBitmap = null;
    private Landmarks selectedFace = null;
    private ListProvider.Region selectedRegion = null;
    /**
     * Effect that the seekbar drives; if it is null at the first seekbar change, the first item of
     * the effect adapter is used.
     */
    private Effect selectedEffect = null;

    private EffectRecyclerAdapter effectAdapter;
    private FaceRecyclerAdapter faceAdapter;
    private RegionRecyclerAdapter regionAdapter;

    /**
     * Holds the flags that choose between the two save screens and the two purchase screens.
     */
    private SharedPreferences abTestingPrefInApp;
    private Animation showControllersAnim;
    private Animation hideControllersAnim;
    private SeekBarChangeListener seekBarChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        binding = ActivityFaceRetouchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        abTestingPrefInApp = getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE);

        // If either static input is missing, cancel(null) recycles what exists and finishes the
        // activity.
        validateStart();
        initListeners();
        initAnimations();
        // Adapters must exist before the image load below, because onImageLoadFromGallery and
        // startActivity both use faceAdapter.
        initAdapters();

        // The tutorial opens through the click listener that initListeners has just set on icInfo.
        if (FaceRetouchUtils.doShowTutorial(this)) {
            binding.icInfo.performClick();
        }

        onImageLoadFromGallery(mainImage);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Premium status is read again each time the screen becomes visible, so coming back from a
        // purchase can swap the premium layout for the apply button.
        initApplyButton();
    }

    private void validateStart() {
        if (mainImage == null) {
            Toast.makeText(this, "Error : Image not found.", Toast.LENGTH_LONG).show();
            cancel(null);
        }
        if (coordinates == null) {
            Toast.makeText(this, "Error : Coordinates not found.", Toast.LENGTH_LONG).show();
            cancel(null);
        }
    }

    /**
     * initializing listeners
     */
    private void initListeners() {
        // Progress updates go to onSeekbarChange, which edits the bitmap, and the end of a drag
        // goes to onSeekBarChangeEnd, which stores the value.
        seekBarChangeListener = new SeekBarChangeListener(this::onSeekbarChange, this::onSeekBarChangeEnd);

        binding.amountSeekbar.setOnSeekBarChangeListener(seekBarChangeListener);

        binding.bitmapZoomDragCustomView.setOnClickListener((v, x, y) -> {
            // A tap that hits no face gives a null result, which onSelectedFace ignores.
            onSelectedFace(SearchFace.search(coordinates, x, y));
        });

        binding.icInfo.setOnClickListener(this::tutorial);

        // shows the original image while pressed, the edited one otherwise
        binding.icAb.setOnTouchListener((view, motionEvent) -> {
            if (mainImage != null && resultBitmap != null) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        binding.bitmapZoomDragCustomView.updateImageBitmap(mainImage);
                        break;
                    default:
                        binding.bitmapZoomDragCustomView.updateImageBitmap(resultBitmap);
                        break;
                }
            }
            // The touch is always consumed, so the view receives the up event that restores the
            // edited image.
            return true;
        });
    }

    private void initAnimations() {
        showControllersAnim = AnimationUtils.loadAnimation(this, R.anim.slideup);
        hideControllersAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        // controllerContainer visibility is set by these listeners, and the region callback reads
        // whether it is GONE to decide between showing and hiding the controls.
        showControllersAnim.setAnimationListener(new AnimationListeners(
                animation -> binding.controllerContainer.setVisibility(View.VISIBLE),
                null,
                null
        ));
        hideControllersAnim.setAnimationListener(new AnimationListeners(
                animation -> binding.controllerContainer.setVisibility(View.VISIBLE),
                animation -> binding.controllerContainer.setVisibility(View.GONE),
                animation -> Log.i(TAG, "hide animation ended")
        ));
    }

    private void initAdapters() {
        effectAdapter = new EffectRecyclerAdapter(this::onEffectSelect);
        faceAdapter = new FaceRecyclerAdapter(this::onSelectedFace);
        // Tapping the region that is already selected (same instance) only toggles the controls. A
        // new region shows the controls if they are hidden, loads its effects into the effect
        // adapter and makes that region's selected effect the current one.
        regionAdapter = new RegionRecyclerAdapter(selectedRegion -> {
            if (this.selectedRegion != null && this.selectedRegion == selectedRegion) {
                if (binding.controllerContainer.getVisibility() == View.GONE) {
                    showControllers();
                } else {
                    hideControllers();
                }
                return;
            }
            if (binding.controllerContainer.getVisibility() == View.GONE) {
                showControllers();
            }

            this.selectedRegion = selectedRegion;
            effectAdapter.submitRegion(selectedRegion);
            selectedEffect = selectedRegion.selected;
        });

        binding.recyclerViewFaces.setAdapter(faceAdapter);
        binding.effectRecyclerView.setAdapter(effectAdapter);
        binding.recyclerViewRegions.setAdapter(regionAdapter);
    }

    private void initApplyButton() {
        boolean isPremium = FaceRetouchUtils.getIsUserPremium(this);
        binding.premiumLayout.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        binding.icApply.setVisibility(isPremium ? View.VISIBLE : View.GONE);
    }

    //image loaded from gallery to the app
    private void onImageLoadFromGallery(final Bitmap bitmap) {
        if (bitmap == null || coordinates == null) return;
        // Edits go to a mutable copy, so mainImage stays as the original for the compare button.
        resultBitmap = bitmap.copy(bitmap.getConfig(), true);
        binding.amountSeekbar.setProgress(0);
        binding.bitmapZoomDragCustomView.setImageBitmap(resultBitmap);

        // The face list is emptied first, so it never shows faces from an earlier image during the
        // delay below.
        faceAdapter.submitList(null, faceAdapter::notifyDataSetChanged);
        // on new Image loading
        new Handler(getMainLooper()).postDelayed(() -> {
            if (coordinates == null) return;
            selectedFace = coordinates.get(0);
            binding.bitmapZoomDragCustomView.drawArcs(coordinates);
            onSelectedFace(selectedFace);

            // for 1 landmark there is no scrolling need for list items
            if (coordinates.size() <= 1) return;

            faceAdapter.submitList(coordinates, faceAdapter::notifyDataSetChanged);
        }, 100);
    }

    private void onSeekbarChange(int progress) {
        // A short vibration marks when the slider reaches zero.
        if (progress == 0) vibrate();
        binding.seekValue.setText(progress + "");
        if (selectedFace == null) return;
        if (selectedEffect == null) {
            selectedEffect = effectAdapter.getCurrentList().get(0);
        }
        // The full progress value is passed with the current bitmap, and the returned bitmap
        // replaces resultBitmap and the one on screen.
        resultBitmap = OperateBitmap.operateBitmap(resultBitmap, selectedFace, selectedEffect.callbackFunction, progress);
        binding.bitmapZoomDragCustomView.updateImageBitmap(resultBitmap);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One 50 ms pulse at amplitude 5 on the 1–255 scale, or a plain 50 ms vibration before
            // API 26.
            vibrator.vibrate(VibrationEffect.createOneShot(50, 5));
        } else {
            vibrator.vibrate(50);
        }
    }

    public void onEffectSelect(Effect effect) {
        if (selectedFace == null) return;
        // The seekbar is restored to the value this face last stored for the effect;
        // selectedEffect changes only after the seekbar has moved.
        int lastUsed = selectedFace.getCurrentEffectValue(effect.callbackFunction);
        binding.amountSeekbar.setProgress(lastUsed);

        selectedEffect = effect;
        binding.seekValue.setText(lastUsed + "");
    }

    public void onSelectedFace(final Landmarks selectedFace) {
        if (selectedFace == null) return;
        this.selectedFace = selectedFace;
        // With no effect chosen yet the seekbar starts at 0; otherwise it shows the stored value
        // for this face, e.g. a face saved at 40 brings the slider back to 40.
        int lastEffectValue = selectedEffect == null ? 0 : selectedFace.getCurrentEffectValue(selectedEffect.callbackFunction);
        binding.amountSeekbar.setProgress(lastEffectValue);
        binding.seekValue.setText(lastEffectValue + "");
        // The face list highlight and the image view highlight are kept in step with the new
        // selection.
        faceAdapter.setSelectedFace(selectedFace);
        binding.bitmapZoomDragCustomView.setSelectedFace(selectedFace);
    }

    private void onSeekBarChangeEnd(int progress) {
        if (selectedFace == null) return;
        // The value is stored only when the drag ends, not on every step, and it is what
        // getCurrentEffectValue returns in the select, undo and redo paths.
        selectedFace.saveAppliedEffect(selectedEffect.callbackFunction, progress);
    }

    private void showControllers() {
        binding.controllerContainer.startAnimation(showControllersAnim);
        // Arcs are shown only while the controls are visible and are removed again by
        // hideControllers.
        binding.bitmapZoomDragCustomView.drawArcs();
    }

    private void hideControllers() {
        binding.controllerContainer.startAnimation(hideControllersAnim);
        binding.bitmapZoomDragCustomView.removeArcs();
    }

    /**
     * Reverting the last changes
     *
     * @param view the view clicked. Button.
     */
    public void undo(View view) {
        // selectedEffect is needed only to read back the value that the seekbar should show after
        // the undo.
        if (resultBitmap == null || selectedFace == null || selectedEffect == null) return;
        resultBitmap = OperateBitmap.operateUndoBitmap(resultBitmap, selectedFace);
        binding.bitmapZoomDragCustomView.updateImageBitmap(resultBitmap);
        int progress = selectedFace.getCurrentEffectValue(selectedEffect.callbackFunction);
        binding.amountSeekbar.setProgress(progress);
        binding.seekValue.setText(String.valueOf(progress));
    }

    /**
     * Redoing the last Changes
     *
     * @param view the view clicked. Button.
     */
    public void redo(View view) {
        if (resultBitmap == null || selectedFace == null || selectedEffect == null) return;
        // Same as undo, but it moves forward through the face's history; the seekbar again takes
        // the stored value for the current effect.
        resultBitmap = OperateBitmap.operateRedoBitmap(resultBitmap, selectedFace);
        binding.bitmapZoomDragCustomView.updateImageBitmap(resultBitmap);
        int progress = selectedFace.getCurrentEffectValue(selectedEffect.callbackFunction);
        binding.amountSeekbar.setProgress(progress);
        binding.seekValue.setText(String.valueOf(progress));
    }

    //This methord is used when the user click on Apply button
    public void apply(View view) {
        Intent intent;
        // The stored flag picks the save screen, and the old screen is used when the flag is
        // absent.
        if (abTestingPrefInApp.getBoolean("NewVsOldSavePage", false)) {
            intent = new Intent(this, NewSaveActivity.class);
        } else {
            intent = new Intent(this, SaveActivity.class);
        }
        // The save screen takes the edited bitmap from this static field, and the overridden
        // startActivity also saves the face list first.
        Util.bitmapTransfer = resultBitmap;
        startActivity(intent);
    }

    public void applyPremium(View view) {
        if (FaceRetouchUtils.getIsUserPremium(this)) {
            apply(binding.icApply);
        } else {
            // Non-premium users keep the current faces in the static list before the purchase
            // screen opens.
            if (!faceAdapter.getCurrentList().isEmpty()) coordinates = faceAdapter.getCurrentList();
            showInApp();
        }
    }

    //called when user is moving to premium hidden_activity
    public void showInApp() {
        // A second flag picks which purchase screen opens, with the old one as the default.
        if (abTestingPrefInApp.getBoolean("NewVsOldHomePage", false)) {
            startActivity(new Intent(this, NewInAppActivity.class));
        } else {
            startActivity(new Intent(this, InAppActivity.class));
        }
    }

    public void cancel(View view) {
        // Both fields are set to null here, so the null checks in onBackPressed keep it from
        // recycling them a second time.
        if (mainImage != null) {
            mainImage.recycle();
        }
        mainImage = null;
        if (resultBitmap != null) {
            resultBitmap.recycle();
        }
        resultBitmap = null;
        // The back path also clears the face list and the selections before finish is called.
        onBackPressed();
        finish();
    }

    // This method is called when the user view the video tutorial when he clicks the info button
    private void tutorial(View view) {
        // Shows a full-screen dialog that plays the help video in a loop; touching the video or
        // the root layout closes it.
        final Dialog alert = new Dialog(this, android.R.style.Theme_Light);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.video_help_view);
        VideoView videoView = alert.findViewById(R.id.help2_vidView);
        // Points the video view at a raw resource by building its URI from the package name and a
        // numeric resource id.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131820551");
        videoView.setVideoURI(uri);

        videoView.start();

        videoView.setOnPreparedListener(mp -> mp.setLooping(true));

        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                alert.dismiss();
                return true;
            }
        });

        alert.findViewById(R.id.main_ralative).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Reads the window's current attributes and sets them back unchanged after the transparent
        // background is applied.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        wmlp.copyFrom(window.getAttributes());
        window.setAttributes(wmlp);
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // The base call runs first, and the cleanup below then frees the bitmaps and drops the
        // shared state.
        super.onBackPressed();
        if (mainImage != null) {
            mainImage.recycle();
            mainImage = null;
        }
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        try {
            // clear can throw, for example on a null or unmodifiable list; any exception is
            // ignored and the field is set to null anyway.
            coordinates.clear();
        } catch (Exception ignore) {
        }
        coordinates = null;
        selectedRegion = null;
        selectedFace = null;
        selectedEffect = null;
        // Asks the runtime to collect garbage after the large bitmaps have been released.
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view binding so the destroyed view tree is not held by this activity.
        binding = null;
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from this activity, including the save and in-app screens, first copies the
        // face adapter's list back into the static field when that list is not empty. This keeps it
        // available for a later start, so faceAdapter must exist before any startActivity call.
        if (!faceAdapter.getCurrentList().isEmpty()) coordinates = faceAdapter.getCurrentList();
        super.startActivity(intent);
    }
}
