/*
 * Runs the home screen as a fragment that hosts its own navigation drawer, feature tiles,
 * thumbnail rows and a strip of saved images. A tile tap either copies an image already waiting in
 * HomeActivity straight into the target editor's static field, or opens the image picker with a
 * request code (201 to 210). onActivityResult maps that code, together with flags set at tap time,
 * to the editor that receives the decoded bitmap. Interstitial ads are preloaded and shown through
 * CheckPremium unless the billing preference is set, up to three per fragment instance. At
 * creation an AsyncTask fetches a JSON config, retrying once against a mirror, and three seconds
 * after parsing stores endpoint links in shared preferences if this app's package is listed.
 */
package com.example.hairandeyecolorupdt.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.effectFx.EffectFxMain;
import com.dormemex.haircolorchanger.R;
import com.dormemex.mywork.ListviewItem;
import com.dormemex.mywork.MyWorkActivity;
import com.example.Enhence.Activity.NewBgEditActivity;
import com.example.Enhence.Activity.ToolEditActivityS;
import com.example.Smother.SmothenActivity;
import com.example.hairandeyecolorupdt.Permission_Utility;
import com.example.hairandeyecolorupdt.Pick.Util.Utils;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.data_model_class;
import com.example.hairandeyecolorupdt.eyechanger.activity.EyeColorActivity;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.face_retouch.FaceRetouchLoader;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.utils.Util;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one switch in onClick serves every feature tile that
 * ClickAble registers with this. Thumbnail rows, links and bottom-sheet buttons get their own
 * anonymous listeners instead.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    public static String allow_looping = "yes", delay = "5";
    /**
     * Written only by the two AI tiles, just before AIHairColorActivity opens or the picker starts
     * with code 209. The AI style tile sets the pair as exclusive values. The hair color tile
     * clears only aiHairStyle.
     */
    public static boolean aiHairColor;
    public static boolean aiHairStyle;
    /**
     * Assigned in onCreateView by casting the host activity, so a host that does not implement
     * OnClickForItem fails there with a ClassCastException.
     */
    OnClickForItem onClickForItem;
    ConstraintLayout RHairStyle, hairColor, eyeColor, RSmoth;
    ConstraintLayout enhanceHolder, hairstep, faceRetouch, enhancePlusAb;
    ConstraintLayout effectFx,revMobButton,enhance,enhancePlus,AIHairColor,AIHairStyle,rateUs;
    private ConstraintLayout BgColor;
    ImageView iv_menu;
    /**
     * Opens the same preference file as newFeature. findView reads it to choose which tiles are
     * visible, so it must be assigned before findView runs.
     */
    private SharedPreferences aiSharedPreferences;
    /**
     * Set as an exclusive pair when a picker result for code 207 or 208 arrives, just before the
     * matching enhance screen starts.
     */
    public static boolean isEnhanceClick;
    public static boolean isEnhancePlusClick;
    /**
     * Must run after findView, because every view field it touches is assigned there and would
     * still be null before. Each thumbnail listener stores its index (0, 1 or 2) in pos and clears
     * the feature flags before opening its category.
     */
    private void ClickAble() {
        RHairStyle.setOnClickListener(this);
        hairColor.setOnClickListener(this);
        BgColor.setOnClickListener(this);
        eyeColor.setOnClickListener(this);
        RSmoth.setOnClickListener(this);
        hairstep.setOnClickListener(this);
        effectFx.setOnClickListener(this);
        revMobButton.setOnClickListener(this);
        enhance.setOnClickListener(this);
        enhancePlus.setOnClickListener(this);
        AIHairColor.setOnClickListener(this);
        AIHairStyle.setOnClickListener(this);
        rateUs.setOnClickListener(this);
        faceRetouch.setOnClickListener(this);
        enhancePlusAb.setOnClickListener(this);


        // The "see all" links open their category without touching pos, so pos keeps whatever
        // index the last thumbnail or saved image tap left.
        tv_SbSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allDripData();
            }
        });
        WhairSeeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allFlowerData();
            }
        });
        MhairseeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allWaveData();
            }
        });
        // pos is not handed to CreativeDetailActivity here. It stays in the field and is later
        // sent as the "posi" extra when a 204 or 205 picker result arrives.
        menhair1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 0;
                isHairColor = false;
                isEyeColor = false;
                isBeauty = false;
                isBg = false;
                allWaveData();

            }
        });
        menhair2.setOnClickListener(view -> {
            pos = 1;
            isHairColor = false;
            isEyeColor = false;
            isBeauty = false;
            isBg = false;
            allWaveData();
        });
        menhair3.setOnClickListener(view -> {
            pos = 2;
            isHairColor = false;
            isEyeColor = false;
            isBeauty = false;
            isBg = false;
            allWaveData();
        });

        iv_whairstyle.setOnClickListener(view -> {
            pos = 0;
            isHairColor = false;
            isEyeColor = false;
            isBeauty = false;
            isBg = false;
            allFlowerData();
        });

        iv_whairstyle2.setOnClickListener(view -> {
            pos = 1;
            isHairColor = false;
            isEyeColor = false;
            isBeauty = false;
            isBg = false;
            allFlowerData();
        });
        iv_whairstyle3.setOnClickListener(view -> {
            pos = 2;
            isHairColor = false;
            isEyeColor = false;
            isBeauty = false;
            isBg = false;
            allFlowerData();
        });
        iv_sbs1.setOnClickListener(view -> {
            pos = 0;
            isHairColor = false;
            isEyeColor = false;
            isBeauty = false;
            isBg = false;
            allDripData();
        });
        iv_sbs2.setOnClickListener(view -> {
            pos = 1;
            isHairColor = false;
            isEyeColor = false;
            isBeauty = false;
            isBg = false;
            allDripData();
        });
        iv_sbs3.setOnClickListener(view -> {
            pos = 2;
            isHairColor = false;
            isEyeColor = false;
            isBeauty = false;
            isBg = false;
            allDripData();
        });

        // A tap on a saved image records its index so the share and delete buttons act on that
        // entry. It also expands the sheet and shows the overlay, which the overlay tap and the
        // cancel and delete buttons hide again.
        iv_savedImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 0;
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                btmSeetOption.setVisibility(View.VISIBLE);
            }
        });
        iv_savedImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 1;
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                btmSeetOption.setVisibility(View.VISIBLE);
            }
        });
        iv_savedImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 2;
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                btmSeetOption.setVisibility(View.VISIBLE);
            }
        });

        // Opens the full list only when the permission check passes. Otherwise
        // Permission_Utility.anaylyze is called and the tap is not repeated afterwards.
        tv_WorkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Permission_Utility.checkPermission(mContext)) {
                    clickWorkAll();
                }else{
                    Permission_Utility.anaylyze(mContext);

                }
            }
        });
        iv_creativeImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 0;
                isHairColor = false;
                isEyeColor = false;
                isBeauty = false;
                isBg = false;
                allLabData();
            }
        });
        iv_creativeImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 1;
                isHairColor = false;
                isEyeColor = false;
                isBeauty = false;
                isBg = false;
                allLabData();
            }
        });
        iv_creativeImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = 2;
                isHairColor = false;
                isEyeColor = false;
                isBeauty = false;
                isBg = false;
                allLabData();
            }
        });

        tv_CreativeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLabData();
            }
        });
        // Sets isWhichSee to 1 before starting CreativeDetailActivity. The category helpers set it
        // to 2, so the value tells which entry point opened that screen.
        tv_SpecialAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isWhichSee = 1;
                startActivity(new Intent(getActivity(), CreativeDetailActivity.class));
            }
        });

    }

    /**
     * Starts MyWorkActivity with a scene transition built from the host activity. The drawer's
     * my-work item starts the same activity the same way.
     */
    public void clickWorkAll() {
        startActivity(new Intent(getActivity(), MyWorkActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    /**
     * Resolves every view, applies the feature-flag visibility and loads the fixed thumbnails. It
     * also sets up the bottom sheet whose behavior object the listeners in ClickAble rely on.
     */
    private void findView(View view) {

        // Points destinationUri at a fixed file in the public Pictures folder. mkdirs is attempted
        // first, and only an exception it throws is caught.
        File destinationFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File destinationFile = new File(destinationFolder, "DemoPicture.jpg");
        try {
            destinationFolder.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        destinationUri = Uri.fromFile(destinationFile);
        RHairStyle = view.findViewById(R.id.RHairStyle);
        hairColor = view.findViewById(R.id.RLhairColor);
        BgColor = view.findViewById(R.id.RLbgColor);
        eyeColor = view.findViewById(R.id.RLeyeColor);
        RSmoth = view.findViewById(R.id.RSmoth);
        hairstep = view.findViewById(R.id.RLhairstep);
        effectFx = view.findViewById(R.id.RLeffectFx);
        revMobButton = view.findViewById(R.id.RLeffectFx);
        enhance = view.findViewById(R.id.RLEnhance);
        enhancePlus = view.findViewById(R.id.RLEnhacePlus);
        AIHairColor = view.findViewById(R.id.RLAIHairColor);
        AIHairStyle = view.findViewById(R.id.AIHairStyle);
        rateUs   = view.findViewById(R.id.rate_us);
        faceRetouch = view.findViewById(R.id.face_retouch);
        enhancePlusAb = view.findViewById(R.id.RLEnhacePlusAb);
        enhanceHolder = view.findViewById(R.id.enahnce_holder);
        tv_WorkAll = view.findViewById(R.id.tv_myWorkAll);
        tv_CreativeAll = view.findViewById(R.id.tv_creative);
        tv_SpecialAll = view.findViewById(R.id.tv_special);
        // With the AiHairColor flag on, the AI hair color tile replaces the effect tile. With it
        // off, the effect tile shows instead, so one of the two is visible in either case.
        if(aiSharedPreferences.getBoolean("AiHairColor",false)){
            AIHairColor.setVisibility(View.VISIBLE);
            effectFx.setVisibility(View.GONE);
        }else{
            AIHairColor.setVisibility(View.GONE);
            effectFx.setVisibility(View.VISIBLE);
        }
        // The AiHairStyle flag swaps two groups: the AI hair style tile with enhanceHolder, or the
        // standalone enhancePlusAb tile.
        if(aiSharedPreferences.getBoolean("AiHairStyle",false)){
            AIHairStyle.setVisibility(View.VISIBLE);
            enhancePlusAb.setVisibility(View.GONE);
            enhanceHolder.setVisibility(View.VISIBLE);
        }else{
            AIHairStyle.setVisibility(View.GONE);
            enhancePlusAb.setVisibility(View.VISIBLE);
            enhanceHolder.setVisibility(View.GONE);
        }
        tv_SbSeeAll = view.findViewById(R.id.tv_SbSseeAll);
        WhairSeeall = view.findViewById(R.id.tv_wHairSeeall);
        MhairseeAll = view.findViewById(R.id.tv_menSeeall);
        iv_sbs1 = view.findViewById(R.id.iv_sbs1);
        iv_sbs2 = view.findViewById(R.id.iv_sbs2);
        iv_sbs3 = view.findViewById(R.id.iv_sbs3);
        menhair1 = view.findViewById(R.id.menhair1);
        menhair2 = view.findViewById(R.id.menhair2);
        menhair3 = view.findViewById(R.id.menhair3);
        iv_whairstyle = view.findViewById(R.id.iv_whairstyle);
        iv_whairstyle2 = view.findViewById(R.id.iv_whairstyle2);
        iv_whairstyle3 = view.findViewById(R.id.iv_whairstyle3);
        iv_savedImage1 = view.findViewById(R.id.saveImage1);
        iv_savedImage2 = view.findViewById(R.id.saveImage2);
        iv_savedImage3 = view.findViewById(R.id.saveImage3);
        iv_creativeImage1 = view.findViewById(R.id.creativeImage1);
        iv_creativeImage2 = view.findViewById(R.id.creativeImage2);
        iv_creativeImage3 = view.findViewById(R.id.creativeImage3);


        // Each Glide call shows the animated placeholder while loading and the empty drawable if
        // the fetch fails. DiskCacheStrategy.ALL caches both the fetched data and the resized
        // result, so later launches can fill the rows from disk.
        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Drip+Unique/Frame's+Thumb/1.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_sbs1);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Drip+Unique/Frame's+Thumb/2.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_sbs2);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Drip+Unique/Frame's+Thumb/3.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_sbs3);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Wave+Art/Frame's+Thumb/1.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(menhair1);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Wave+Art/Frame's+Thumb/2.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(menhair2);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Wave+Art/Frame's+Thumb/3.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(menhair3);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Flower+Art/Frame's+Thumb/1.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_whairstyle);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Flower+Art/Frame's+Thumb/2.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_whairstyle2);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Flower+Art/Frame's+Thumb/3.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_whairstyle3);

        // The creative row starts from fixed addresses. updateCreative can later replace these
        // three images with the first entries of MainActivity.allCreativeImageList.
        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Lab+Art/Frame's+Thumb/thumb1.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_creativeImage1);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Lab+Art/Frame's+Thumb/thumb2.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_creativeImage2);

        Glide.with(requireActivity())
                .load("https://frames.example/Unique+Fx/Lab+Art/Frame's+Thumb/thumb3.jpg")
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_creativeImage3);

        // A tap on the full-screen overlay closes the sheet and hides the overlay together, so the
        // two never stay out of step on this path.
        btmSeetOption = view.findViewById(R.id.rl_fullView);
        btmSeetOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                btmSeetOption.setVisibility(View.GONE);
            }
        });

        // BottomSheetBehavior.from throws if the bottom_sheet view is not a child of a
        // CoordinatorLayout with a bottom-sheet behavior attached. The callback is registered with
        // empty handlers and reacts to no state changes.
        behavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        LinearLayout mBtnShare = view.findViewById(R.id.mBtn_share);
        LinearLayout mBtnDelete = view.findViewById(R.id.mBtn_delete);
        LinearLayout mBtnCancel = view.findViewById(R.id.mBtn_cancel);

        // Shares the saved file at pos through FileProvider, using the authority from resources,
        // along with a promotional text. The URI is built only when pos is inside the list. For a
        // non-empty list with pos past the end, or an empty list, nothing happens and the sheet
        // stays open.
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Sharing, Please Wait!!.....", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                String shareBody = "I love " + getActivity().getString(R.string.app_name) + " App. Try it " + "\n" + " https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                if (allSavedImageList != null) {
                    if (allSavedImageList.size() > 0 && pos < allSavedImageList.size()) {
                        // FileProvider.getUriForFile throws IllegalArgumentException when the file
                        // lies outside the paths configured for that authority, and nothing here
                        // catches it.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getString(R.string.file_provider_authority),
                                new File(allSavedImageList.get(pos).getOriginalImagePath())));
                        startActivity(Intent.createChooser(intent, "Share Image"));
                        Log.e("UriData", "" + Uri.parse(allSavedImageList.get(pos).getOriginalImagePath()));
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The sheet and overlay are hidden right after the dialog is shown, without waiting for an
        // answer. The confirm handler checks pos against the list again before deleting, because
        // the list can change while the dialog is open.
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("Won't be able to recover this file!")
                        .setConfirmText("Yes,delete it!")
                        .setCancelText("No")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                if (pos < allSavedImageList.size()) {
                                    fabDeleteListener(pos);
                                    sDialog.dismissWithAnimation();
                                } else {
                                    Log.d("TAG", "error onClick: pos" + pos);
                                }
                            }
                        })
                        .show();
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                btmSeetOption.setVisibility(View.GONE);

            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                btmSeetOption.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deletes only an existing, writable regular file. Missing paths and directories are left
     * alone, and the result of delete is not checked.
     */
    public void deleteCacheFile(String filePath) {
        File filepath = new File(filePath);
        if (filepath.exists() && filepath.isFile()) {
            if (filepath.canWrite()) {
                filepath.delete();
            }
        }
    }

    /**
     * ID indexes allSavedImageList and must be inside it, or get throws IndexOutOfBoundsException.
     * UpdateMyWork then rescans the folder, so the strip shows whatever is really on disk,
     * including a file whose delete failed.
     */
    public void fabDeleteListener(int ID) {

        File file = new File(allSavedImageList.get(ID).getOriginalImagePath());
        if (file.exists() && file.isFile()) {
            if (file.canWrite()) {
                file.delete();
            }
        }
        Log.e("Before2", "deleted");
        UpdateMyWork();

    }

    /**
     * Asks the media scanner to index the single path with no MIME hint and no completion
     * callback. The call returns before the scan finishes.
     */
    private void updateMedia(String path) {
        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, null);
    }

    /**
     * Any tile tap is refused until the permission check passes. Most image tiles have two routes.
     * If HomeActivity holds a system image, a mutable ARGB_8888 copy goes straight to the editor
     * and isSystemImage is cleared, so the next tap uses the picker. Otherwise flags are set and
     * the picker starts with a request code that onActivityResult reads.
     */
    @Override
    public void onClick(View view) {
        if (Permission_Utility.checkPermission(mContext)) {
            switch (view.getId()) {
                case R.id.RHairStyle:
                    if (HomeActivity.systemBitmap != null && HomeActivity.isSystemImage) {
                        HomeActivity.mbitmap = HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        HomeActivity.isSystemImage = false;
                        HomeActivity.isHairStyle = true;
                        startActivity(new Intent(getActivity(), NewDesignActivity.class));
                    } else {
                        // Saves "isHair" as true with a synchronous commit, so the value is
                        // written before the picker activity takes over.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        editor.putBoolean("isHair", true);
                        editor.commit();
                        // These flags must be set before the picker starts. When the 201 result
                        // arrives, onActivityResult reads isHairStyleClicked and
                        // isHairColorClicked to choose NewDesignActivity, and isEyeColorClicked
                        // decides whether the eye editor opens.
                        isHairStyleClicked = true;
                        isHairColor = false;
                        HomeActivity.isHairStyle = true;
                        isHairColorClicked = false;
                        isEyeColorClicked = false;
                        isEyeColor = false;
                        isBeauty = false;
                        isBg = false;
                        CATEGORY = "boy";
                        openGalleryForBg(201);
                    }
                    // The ad check runs after the editor or picker has been launched, on both
                    // routes, and it does not depend on whether the user goes on to pick an image.
                    CheckPremium(isHairStyleAd, HAIR_STYLE);
                    break;
                case R.id.RLhairColor:
                    aiHairStyle = false;
                    // Same route as the hair style tile, but HomeActivity.isHairStyle and
                    // isHairStyleClicked are set to false, so the shared 201 result still reaches
                    // NewDesignActivity through isHairColorClicked.
                    if (HomeActivity.systemBitmap != null && HomeActivity.isSystemImage) {
                        HomeActivity.mbitmap = HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        HomeActivity.isSystemImage = false;
                        HomeActivity.isHairStyle = false;
                        isHairStyleClicked = false;
                        startActivity(new Intent(getActivity(), NewDesignActivity.class));
                    } else {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        editor.putBoolean("isHair", true);
                        editor.commit();
                        isHairColor = true;
                        HomeActivity.isHairStyle = false;
                        isHairStyleClicked = false;
                        isHairColorClicked = true;
                        isEyeColorClicked = false;
                        isEyeColor = false;
                        isBeauty = false;
                        isBg = false;
                        CATEGORY = "boy";
                        openGalleryForBg(201);
                    }
                    CheckPremium(isHairColorAd, HAIR_COLOR);
                    break;
                case R.id.RLbgColor:
                    // The background editor gets its own copy in NewBgEditActivity.mbitmap,
                    // separate from the copy stored in HomeActivity.mbitmap.
                    if (HomeActivity.systemBitmap != null && HomeActivity.isSystemImage) {
                        HomeActivity.mbitmap = HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        NewBgEditActivity.mbitmap = HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        HomeActivity.isSystemImage = false;
                        startActivity(new Intent(getActivity(), NewBgEditActivity.class));
                    } else {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        editor.putBoolean("isBg", true);
                        editor.commit();
                        isHairColor = false;
                        isEyeColor = false;
                        isBeauty = false;
                        // The 204 result branch launches only while isBg is true. Every other tile
                        // clears it, so a later tile tap makes a stale 204 result do nothing.
                        isBg = true;
                        openGalleryForBg(204);
                    }
                    CheckPremium(isBgAd, BG_HD);
                    break;
                case R.id.RLeyeColor:
                    if (HomeActivity.systemBitmap != null && HomeActivity.isSystemImage) {
                        // On the direct route the eye editor receives its image through
                        // UserObject.setBitmap. The picker route instead fills
                        // EyeColorActivity.mbitmap and the cropped bitmap.
                        UserObject.setBitmap(HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true));
                        HomeActivity.isSystemImage = false;
                        startActivity(new Intent(getActivity(), EyeColorActivity.class));
                    } else {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        editor.putBoolean("isHair", false);
                        editor.commit();
                        // isHairColorClicked is cleared here but isHairStyleClicked is not. The
                        // 202 result branch clears isHairStyleClicked itself before its hair
                        // check, so only the eye editor opens.
                        isEyeColor = true;
                        isEyeColorClicked = true;
                        isHairColorClicked = false;
                        isBeauty = false;
                        isHairColor = false;
                        isBg = false;
                        openGalleryForBg(202);
                    }
                    CheckPremium(isEyeColorAd, EYE_COLOR);
                    break;
                case R.id.RSmoth:
                    // Uses the hair style ad slot and opens the picker with code 203 on every tap.
                    // There is no direct route from a system image here.
                    CheckPremium(isHairStyleAd, HAIR_STYLE);
                    openGalleryForBg(203);

                    break;
                case R.id.RLhairstep:
                    // NewBgCreativeActivity.name is set to true before either route. allLabData
                    // sets the same value, while the drip, wave and flower helpers set it to
                    // false.
                    NewBgCreativeActivity.name = true;
                    if (HomeActivity.systemBitmap != null && HomeActivity.isSystemImage) {
                        HomeActivity.mbitmap = HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        HomeActivity.isSystemImage = false;
                        startActivity(new Intent(getActivity(), NewBgCreativeActivity.class));
                    } else {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        editor.putBoolean("isBg", true);
                        editor.commit();
                        isHairColor = false;
                        isEyeColor = false;
                        isBeauty = false;
                        // isBg is cleared although "isBg" is stored as true. The 205 result branch
                        // does not read isBg, so clearing it does not block that result.
                        isBg = false;
                        openGalleryForBg(205);
                    }
                    CheckPremium(isStepAd, STEPBYSTEP);

                    break;
                case R.id.RLeffectFx:
                    Log.d("TAG", "onClick: RLeffectFx"+getActivity().getLocalClassName());
                    // The two routes lead to different screens: a system image goes to
                    // SmothenActivity, while a picked image (code 206) goes to EffectFxMain.
                    if (HomeActivity.systemBitmap != null && HomeActivity.isSystemImage) {
                        UserObject.setBitmap(HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true));
                        HomeActivity.isSystemImage = false;
                        startActivity(new Intent(getActivity(), SmothenActivity.class));
                    } else {
                        isBeauty = true;
                        isHairColor = false;
                        isEyeColor = false;
                        isBg = false;
                        openGalleryForBg(206);
                    }
                    CheckPremium(isStepAd, STEPBYSTEP);
                    break;
                case R.id.RLEnhance:
                    CheckPremium(isBeautyAd, BEAUTYFx);
                    openGalleryForBg(207);
                    break;
                // Both enhance-plus tiles share request code 208, so their results are handled the
                // same way in onActivityResult.
                case R.id.RLEnhacePlusAb:
                    openGalleryForBg(208);
                    CheckPremium(isBeautyAd, BEAUTYFx);

                    break;
                case R.id.RLEnhacePlus:
                    openGalleryForBg(208);
                    CheckPremium(isBeautyAd, BEAUTYFx);

                    break;

                case R.id.RLAIHairColor:
                    aiHairStyle = false;
                    aiHairColor = true;
                    // Both AI tiles use request code 209 and open the same activity. Only the
                    // aiHairColor and aiHairStyle pair set above tells them apart.
                    if (HomeActivity.systemBitmap != null && HomeActivity.isSystemImage) {
                        AIHairColorActivity.originalBitmap = HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        HomeActivity.isSystemImage = false;
                        startActivity(new Intent(getActivity(), AIHairColorActivity.class));
                    } else {
                        openGalleryForBg(209);
                    }
                    CheckPremium(isHairStyleAd, HAIR_STYLE);

                    break;
                case R.id.AIHairStyle:
                    aiHairStyle = true;
                    aiHairColor = false;
                    if (HomeActivity.systemBitmap != null && HomeActivity.isSystemImage) {
                        AIHairColorActivity.originalBitmap = HomeActivity.systemBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        HomeActivity.isSystemImage = false;
                        startActivity(new Intent(getActivity(), AIHairColorActivity.class));
                    } else {
                        openGalleryForBg(209);
                    }
                    CheckPremium(isHairStyleAd, HAIR_STYLE);

                    break;
                // Tries the store app through a market: URI first. An ActivityNotFoundException
                // means no app handles that scheme, so the web page of the listing is opened
                // instead.
                case R.id.rate_us:
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                    }
                    break;
                case R.id.face_retouch:
                    openGalleryForBg(210);
                    break;
            }
        }else{
            Permission_Utility.anaylyze(mContext);
        }


    }

    /**
     * A true "global_billing_lock_bool" value in the billing preferences skips ads entirely.
     * Otherwise the request goes on to showInterstitialAd and its per-instance cap.
     */
    private void CheckPremium(boolean isAd, int adNumber) {
        if (!global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
            showInterstitialAd(isAd, adNumber);
        }

    }

    /**
     * Shows an ad only while adCount is under 3 and an ad is already loaded. Each show clears that
     * slot's flag and adds one to the count. With no ad ready, a load starts instead, so a later
     * tap can show it. For example, after three shows adCount is 3 and every later call does
     * nothing, not even a reload.
     */
    private void showInterstitialAd(boolean isAd, int adNumber) {
        if (adCount < 3) {
            if (interstitialAd != null) {
                interstitialAd.show(requireActivity());
                switch (adNumber) {
                    case HAIR_COLOR:
                        isHairColorAd = false;
                        adCount++;
                        break;
                    case EYE_COLOR:
                        isEyeColorAd = false;
                        adCount++;
                        break;
                    case STEPBYSTEP:
                        isStepAd = false;
                        adCount++;
                        break;
                    case HAIR_STYLE:
                        isHairStyleAd = false;
                        adCount++;
                        break;
                    case BEAUTYFx:
                        isBeautyAd = false;
                        adCount++;
                        break;
                    case STEP_SEEALL:
                        isStepSeeAllAd = false;
                        adCount++;
                        break;
                    case WHAIR_SEEALL:
                        isWHairSeeAllAd = false;
                        adCount++;
                        break;
                    case MHAIR_SEEALL:
                        isMHairSeeAllAd = false;
                        adCount++;
                        break;
                    case BG_HD:
                        isBgAd = false;
                        adCount++;
                        break;
                    default:
                        break;
                }
            } else {
                if (adCount < 3) {
                    loadInterstitialAd();
                }

            }
        }

    }

    /**
     * Interstitial ad
     */

    private void loadInterstitialAd() {
        // The ad unit id comes from a string resource. A loaded ad is kept in interstitialAd until
        // it is dismissed or fails to show, and both cases set the field back to null.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(requireActivity(), getResources().getString(R.string.interAds), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                MainFragment.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MainFragment.this.interstitialAd = null;
                        if (adCount < 3) {
                            loadInterstitialAd();
                        }

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MainFragment.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });


            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("interstitial error...", loadAdError.getMessage());
                MainFragment.this.interstitialAd = null;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            if (requestCode == 201 || requestCode == 202) {
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap
                            (contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource
                            (contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // The eye check runs before the hair check, and clearing isHairStyleClicked
                    // first keeps a single result from opening both editors.
                    if (isEyeColorClicked) {
                        isHairStyleClicked = false;
                        EyeColorActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        UserObject.setCroppedBitmap(EyeColorActivity.mbitmap);
                        startActivity(new Intent(getActivity(), EyeColorActivity.class));
                    }

                    if (isHairColorClicked || isHairStyleClicked) {
                        HomeActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        startActivity(new Intent(getActivity(), NewDesignActivity.class));
                    }

                }
            } else if (requestCode == 203) {
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap
                            (contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource
                            (contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // The smoothing result is kept in the static SeletedBitmap and, as a separate
                    // copy, in UserObject before SmothenActivity starts.
                    SeletedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                    startActivity(new Intent(getActivity(), SmothenActivity.class));
                }
            } else if (requestCode == 204) {
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap
                            (contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource
                            (contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // pos goes along as "posi". For example, tapping the third saved image sets
                    // pos to 2, and a later background pick then opens NewBgEditActivity with posi
                    // 2.
                    if (isBg) {
                        NewBgEditActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        Intent intent = new Intent(getActivity(), NewBgEditActivity.class);
                        intent.putExtra("posi", pos);
                        startActivity(intent);
                    }
                }
            } else if (requestCode == 205) {
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap
                            (contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    NewBgCreativeActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // The lab-art list is installed as the current creative list before
                    // NewBgCreativeActivity starts, whichever category row set pos.
                    MainActivity.allCreativeImageList = MainActivity.getCreativeLabArtList;
                    Intent intent = new Intent(getActivity(), NewBgCreativeActivity.class);
                    intent.putExtra("posi", pos);
                    startActivity(intent);
                }
            } else if (requestCode == 206) {
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap(contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // Opens EffectFxMain only while isBeauty is true. The bitmap goes both to
                    // NewBgEditActivity.mbitmap and, as a separate copy, to UserObject.
                    if (isBeauty) {
                        NewBgEditActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                        startActivity(new Intent(getActivity(), EffectFxMain.class));
                    }
                }
            } else if (requestCode == 207) {
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap
                            (contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // The enhance flags are set before the activity starts so they are in place
                    // when it opens. The 208 branch sets the same pair the other way round.
                    isEnhanceClick = true;
                    isEnhancePlusClick =false;
                    EnhnaceAiActivity.TaKeworkbit = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                    startActivity(new Intent(getActivity(), EnhnaceAiActivity.class));
                }
            } else if (requestCode == 208) {
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap
                            (contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    isEnhancePlusClick = true;
                    isEnhanceClick =false;
                    ToolEditActivityS.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                    startActivity(new Intent(getActivity(), ToolEditActivityS.class));
                }
            } else if (requestCode == 209) {
                ContentResolver contentResolver = getContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap
                            (contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource
                            (contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    AIHairColorActivity.originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                    startActivity(new Intent(getActivity(), AIHairColorActivity.class));
                }
            } else if (requestCode == 210) {
                // This branch uses requireContext, which throws if the fragment is detached. The
                // others use getContext.
                ContentResolver contentResolver = requireContext().getContentResolver();
                try {
                    bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap(contentResolver, uri)
                            : ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    FaceRetouchLoader.mainImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    startActivity(new Intent(getActivity(), FaceRetouchLoader.class));
                }
            }

        }
    }

    /**
     * orientation is in degrees. Zero or a negative value returns the input bitmap itself. Any
     * other value returns a new rotated bitmap without filtering. For example, 90 on a 400x300
     * bitmap gives 300x400.
     */
    public Bitmap rotateBitmap(Context ctx, int orientation, Bitmap bitmap) {

        Log.e("orientation", "" + orientation);

        if (orientation <= 0) {
            return bitmap;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);
        }


        return bitmap;
    }

    /**
     * Reads the EXIF orientation tag from the file at url and rotates by 90, 180 or 270 to match.
     * Flipped, transposed and undefined orientations fall to default and are returned unchanged.
     * ExifInterface's constructor throws IOException for an unreadable file, which reaches the
     * caller.
     */
    public Bitmap SetOrientation(String url, Bitmap bitmap) throws IOException {
        // Check rotation
        ExifInterface exif = new ExifInterface(url);
        int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        switch (rotation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                break;
        }
return bitmap;
    }

    /**
     * Unlike rotateBitmap, this rotation uses filtering, which smooths edges at angles other than
     * right angles. The result has the rotated dimensions.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setting image rotation
        matrix.postRotate(degree);
        // create new bitmap object
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                matrix, true);
        return bitmap;
    }

    /**
     * Looks up the file path in the DATA column of the URI's row. A null cursor, a missing column
     * or an empty result all throw inside the try, so the method returns an empty string. The
     * cursor is closed in every case.
     */
    private String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            Log.e("TAG", "getRealPathFromURI Exception : " + e.toString());
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Pads the image to a square whose side is its longer edge, centers it and fills the rest with
     * white. For example, 400x300 becomes 400x400 with the image drawn at (0, 50). With 400x301
     * the offset is 99/2, which is 49 in integer division.
     */
    private Bitmap getOriginalBitmap(Bitmap Original) {

        int i;
        if (Original.getWidth() > Original.getHeight()) {
            i = Original.getWidth();
        } else {
            i = Original.getHeight();
        }
        Bitmap result = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(Original, (canvas.getWidth() - Original.getWidth()) / 2, (canvas.getHeight() - Original.getHeight()) / 2, p);
        return result;

    }

    /**
     * Writes the padded square as a lossless PNG to a fixed temporary file under external storage,
     * so each call overwrites the previous one. It returns a path string, not a Uri. The file is
     * scanned and its path returned even if writing failed.
     */
    public String getBitmapUri(Bitmap inImage) {
        Bitmap orginalbitmap = getOriginalBitmap(inImage.copy(Bitmap.Config.ARGB_8888, true));
        String filepath = "";

        File file = new File(Environment.getExternalStorageDirectory().toString() + "/HairColor/Temp/");
        FileOutputStream fOut = null;

        if (!file.exists()) {


            file.mkdirs();
        }
        try {
            filepath = file.getAbsolutePath() + "/Vz.png";

        } catch (Exception e) {
            filepath = "";
        }

        try {
            fOut = new FileOutputStream(filepath);
            orginalbitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Closing is wrapped so a stream that never opened, which leaves fOut null, cannot
            // throw out of finally.
            try {
                fOut.close();
            } catch (Throwable throwable) {
            }

        }
        updateMedia1(filepath);
        return filepath;
    }

    private void updateMedia1(String path) {
        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, null);
    }

    /**
     * MediaStore.Images.Media.insertImage adds the bitmap as a new gallery entry titled "Title"
     * and returns its content URI as a string. That string is kept in mCurrentpath and parsed back
     * into a Uri.
     */
    private Uri getImageUriFromBitmap(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        mCurrentpath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(mCurrentpath.toString());
    }

    /**
     * Clears the current list object, then builds a new list from every entry in the Pictures "Eye
     * Color Changer" folder of external storage, subfolders included. A missing or unreadable
     * folder gives an empty list. The order is the reverse of what listFiles returned, which File
     * does not sort.
     */
    public ArrayList<ListviewItem> getArtworks() {
        allSavedImageList.clear();
        String customPath = Environment.DIRECTORY_PICTURES + "/Eye Color Changer";
        ArrayList<ListviewItem> listviewItems =new ArrayList<ListviewItem>();
        File appDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + customPath);
        if (appDirectory.isDirectory()) {

            File[] listFiles = appDirectory.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {

                    ListviewItem listviewItem = new ListviewItem();
                    listviewItem.setOriginalImagePath(file.getAbsolutePath());
                    listviewItems.add(listviewItem);

                }
            }
        }
        Collections.reverse(listviewItems);
        System.gc();
        Log.e("TotalSaveData", "" + listviewItems.size());
        return listviewItems;

    }

    /**
     * Hides all three slots and then shows one per available item. For example, two items make
     * slots 1 and 2 visible while slot 3 stays gone. It runs at creation, on every resume and
     * after each delete, so the strip follows the folder contents.
     */
    public void UpdateMyWork() {
        allSavedImageList = getArtworks();
        iv_savedImage1.setVisibility(View.GONE);
        iv_savedImage2.setVisibility(View.GONE);
        iv_savedImage3.setVisibility(View.GONE);
        if (allSavedImageList.size() > 0) {
            iv_savedImage1.setImageURI(Uri.parse(allSavedImageList.get(0).getOriginalImagePath()));
            if (allSavedImageList.size() > 0) {
                iv_savedImage1.setVisibility(View.VISIBLE);
                iv_savedImage1.setImageURI(Uri.parse(allSavedImageList.get(0).getOriginalImagePath()));
            }
            if (allSavedImageList.size() >= 2) {
                iv_savedImage2.setVisibility(View.VISIBLE);
                iv_savedImage2.setImageURI(Uri.parse(allSavedImageList.get(1).getOriginalImagePath()));
            }
            if (allSavedImageList.size() >= 3) {
                iv_savedImage3.setVisibility(View.VISIBLE);
                iv_savedImage3.setImageURI(Uri.parse(allSavedImageList.get(2).getOriginalImagePath()));
            }
        } else {
            iv_savedImage1.setVisibility(View.GONE);
            iv_savedImage2.setVisibility(View.GONE);
            iv_savedImage3.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_drawer, container, false);

        DrawerLayout drawer;
        setHasOptionsMenu(true);
        mContext = getActivity();
        aiSharedPreferences =requireActivity().getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE);
        findView(view);
        // The first interstitial load is requested right after initialization starts, without
        // waiting for the empty completion callback.
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) { }
        });
        if (adCount < 3) {
            loadInterstitialAd();
        }

        // The progress dialog cannot be cancelled by the user. onStop dismisses it, so it never
        // outlives the visible screen.
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);

        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("Processing... ...");
        sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        newFeature = mContext.getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE);
        global_billing_lock_bool_pref = mContext.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);

        apiSharedPreference = mContext.getSharedPreferences("MainSharedPreference", Context.MODE_PRIVATE);
        // Restores the saved-image counter from default preferences, with 0 when nothing was
        // stored.
        TransferBitmap.savedImageNumber = sharedPreferences.getInt("SaveValue", 0);
        iv_menu = view.findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(this);
        // Decodes two drawables and scales each to 500x500, ignoring their aspect ratio. They are
        // kept in fields for the life of the fragment.
        oriShortBmp = Bitmap.createScaledBitmap((BitmapFactory.decodeResource(getResources(), R.drawable.shorthair)), 500, 500, true);
        oriFullBmp = Bitmap.createScaledBitmap((BitmapFactory.decodeResource(getResources(), R.drawable.demogirl)), 500, 500, true);
        // The config is fetched only when a network is available at creation. Otherwise a toast
        // appears and this instance makes no later attempt.
        if (Util.isNetworkAvailable(getActivity())) {
            new ApiCaller().execute("https://config.example/Data/JsonFilesAll/AIModel/IP_Key/credentials.json");
        } else {
            Toast.makeText(getActivity(), "No internet is available", Toast.LENGTH_SHORT).show();
        }
        ClickAble();
        UpdateMyWork();

        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        onClickForItem = (MainFragment.OnClickForItem) getActivity();
        drawer = view.findViewById(R.id.drawer_layout);

        // The toggle gets no toolbar. Its indicator is replaced by a custom menu icon, and a
        // navigation click opens or closes the drawer on the start edge.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // When the InApp flag is on, a completed purchase hides the banner. Otherwise
        // InAppActivity opens once. first is static, so it stays false for later fragment
        // instances while the class stays loaded.
        if (newFeature.getBoolean("InApp", false)){
            if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)){
                adView.setVisibility(View.GONE);
            }else{if (first) {
                startActivity(new Intent(mContext, InAppActivity.class));
                first = false;
            } }
        }
        // This for overriding the view for drawer open and close without affecting any other views:
        toggle.setDrawerIndicatorEnabled(false);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu, getActivity().getTheme());
        toggle.setHomeAsUpIndicator(drawable);
        drawer.addDrawerListener(toggle);

        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        toggle.syncState();

        // Ivmenu finds the same view as iv_menu. A view holds one click listener, so this one
        // replaces the fragment listener set earlier and opens or closes the drawer.
        Ivmenu = view.findViewById(R.id.iv_menu);
        Ivmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        NavigationView navigationview = view.findViewById(R.id.nav_view);
        // Returning false tells NavigationView not to mark the tapped item as selected. Each
        // handled item closes the drawer after starting its intent.
        navigationview.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_more:
                        try {
                            // Opens the developer's listing page in the store through ACTION_VIEW.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                            startActivity(i);
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
                        }
                        drawer.closeDrawer(GravityCompat.START);

                        break;
                    case R.id.nav_mywork:
                        Intent myworkIntent = new Intent(getActivity(), MyWorkActivity.class);
                        ActivityOptions options = ActivityOptions.
                                makeSceneTransitionAnimation(getActivity());
                        startActivity(myworkIntent, options.toBundle());
                        drawer.closeDrawer(GravityCompat.START);
                        break;
                    // Rate and update share one path: the store app through market:, or the web
                    // listing if no app handles that scheme.
                    case R.id.nav_rateus:
                    case R.id.nav_update:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                        }
                        drawer.closeDrawer(GravityCompat.START);
                        break;
                    case R.id.nav_privacy:
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/privacy-policy.html"));
                        startActivity(intent);
                        drawer.closeDrawer(GravityCompat.START);
                        break;

                    case R.id.nav_fb:
                        // Opens a chooser for an email with a fixed recipient, subject and
                        // greeting text.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("text/email");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
                        startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));
                        drawer.closeDrawer(GravityCompat.START);
                        break;
                    case R.id.nav_gift:
                        // Shares the store link as plain text directly, with no chooser title.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        drawer.closeDrawer(GravityCompat.START);
                        break;
                }
                return false;
            }
        });


        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    public void onDestroyView() {
        adView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        UpdateMyWork();
        if (global_billing_lock_bool_pref != null) {
            if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
                adView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Needs at least three entries in MainActivity.allCreativeImageList, because get(2) throws
     * IndexOutOfBoundsException otherwise. It uses getActivity, which is null once the fragment is
     * detached.
     */
    public void updateCreative() {
        Glide.with(getActivity())
                .load(MainActivity.allCreativeImageList.get(0).getThumb())
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_creativeImage1);

        Glide.with(getActivity())
                .load(MainActivity.allCreativeImageList.get(1).getThumb())
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_creativeImage2);
        Glide.with(getActivity())
                .load(MainActivity.allCreativeImageList.get(2).getThumb())
                .placeholder(R.drawable.animvieww)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_creativeImage3);
    }

    /**
     * Offers gallery or camera in a bottom sheet. Either choice closes the sheet first and starts
     * the picker with a 1:1 crop and results capped at 720x720. start is called without a request
     * code.
     */
    private void showPictureDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireActivity(), R.style.SheetDialog);
        View sheetView = getLayoutInflater().inflate(R.layout.alert_eyedialogg, null);
        dialog.setContentView(sheetView);
        RelativeLayout galleryLayout = sheetView.findViewById(R.id.left_ll);
        RelativeLayout cameraLayout = sheetView.findViewById(R.id.right_ll);
        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ImagePicker.with(MainFragment.this)
                        .galleryOnly()
                        .crop(1f, 1f)
                        .maxResultSize(720, 720)
                        .start();
            }
        });
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ImagePicker.with(MainFragment.this)
                        .cameraOnly()
                        .crop(1f, 1f)
                        .maxResultSize(720, 720)
                        .start();
            }
        });
        dialog.show();
    }

    /**
     * The host activity must implement this, since onCreateView casts getActivity() to it.
     */
    public interface OnClickForItem {
        public void onclickItem();

        public void onclickStepItem();

        public boolean onCreateOptionsMenu(Menu menu);
    }

    private Context mContext;
    /**
     * Set to 1 by the special "see all" link and to 2 by each category helper, always before
     * CreativeDetailActivity starts.
     */
    public static int isWhichSee;
    private ImageView iv_sbs1, iv_sbs2, iv_sbs3;
    private ImageView menhair1, menhair2, menhair3, iv_savedImage1, iv_savedImage2, iv_savedImage3;
    private ImageView iv_whairstyle, iv_whairstyle2, iv_whairstyle3, iv_creativeImage1, iv_creativeImage2, iv_creativeImage3;
    private ImageView iv_specialImage1, iv_specialImage2, iv_specialImage3;
    private TextView tv_WorkAll, tv_CreativeAll, tv_SpecialAll;
    private TextView tv_SbSeeAll, WhairSeeall, MhairseeAll;
    /**
     * Replaced wholesale by each UpdateMyWork call. getArtworks first clears the old list object,
     * so any other holder of that list sees it emptied.
     */
    private ArrayList<ListviewItem> allSavedImageList = new ArrayList<>();

    public static Bitmap SeletedBitmap;

    /**
     * One index shared by the thumbnail rows and the saved-image strip, and the last tap of either
     * kind wins. It later serves as the share and delete index and as the "posi" extra.
     */
    private int pos;
    public static int seletedResquestCode;
    private ImageView Ivmenu;
    /**
     * Counts interstitials actually shown by this instance. At 3, showInterstitialAd and the
     * reload paths stop, and a new fragment instance starts again at 0.
     */
    private int adCount = 0;
    private SharedPreferences newFeature;

    private String mCurrentpath;
    private Uri destinationUri;
    private boolean isEyeColor, isEyeColorClicked;
    private boolean isHairColor, isHairColorClicked;
    private boolean isBeauty, isBg;

    private BottomSheetBehavior<View> behavior;
    private RelativeLayout btmSeetOption;

    /**
     * Per-slot flags start true and are set to false when an ad for that slot is shown.
     */
    private boolean isHairColorAd = true, isBgAd = true, isEyeColorAd = true, isStepAd = true, isHairStyleAd = true, isBeautyAd = true;
    private boolean isStepSeeAllAd = true, isWHairSeeAllAd = true, isMHairSeeAllAd = true;
    /**
     * Slot ids used only by the switch in showInterstitialAd to pick which flag to clear.
     */
    private final int HAIR_COLOR = 1, EYE_COLOR = 2, STEPBYSTEP = 3, HAIR_STYLE = 4, BEAUTYFx = 5, STEP_SEEALL = 6, WHAIR_SEEALL = 7, MHAIR_SEEALL = 8, BG_HD = 9;
    Bitmap oriShortBmp, oriFullBmp;


    private SweetAlertDialog progressDialog;
    private SharedPreferences apiSharedPreference;
    private SharedPreferences global_billing_lock_bool_pref;

    /**
     * Set to true by MatchingPackage when the app's package name appears in the fetched list.
     * Nothing in this fragment resets it.
     */
    public static boolean isPackageMatched = false;
    public static boolean isWaifu2xBoolAvailable = false;

    private SharedPreferences sharedPreferences;
    private String PKG_NAME = null;
    /**
     * Filled by MatchingPackage from the data entry whose key matches exactly, at the same moment
     * isWaifu2xBoolAvailable becomes true.
     */
    public static String waifu2xApiLink;

    AdView adView;
    private boolean enhence = false;
    private boolean enhencePlus = false;

    /**
     * Scratch fields that jsonChecker overwrites on each loop pass. Only dataList and packageList
     * keep results.
     */
    JSONArray android_package_name = null, data = null;
    JSONObject data_x = null, package_x = null;
    String api_key = null;
    String api_ip_link = null;
    String package_name = null;
    /**
     * Entries are appended and never cleared here, so each jsonChecker call adds to whatever an
     * earlier call left.
     */
    List<data_model_class> dataList = new ArrayList<>();
    List<String> packageList = new ArrayList<>();

    public InterstitialAd interstitialAd;
    public static String CATEGORY = "";
    private static boolean first = true;
    private boolean isHairStyleClicked = false;

    /**
     * Downloads the config off the main thread and handles the result in onPostExecute. Any
     * IOException becomes a fixed sentinel string. When onPostExecute sees that sentinel, a second
     * caller marked isMirror tries the mirror once, and that flag stops any further retry.
     */
    class ApiCaller extends AsyncTask<String, Void, String> {
        private boolean isMirror;

        @Override
        protected String doInBackground(String... strings) {

            try {
                return downloadFromURL(strings[0]);
            } catch (IOException e) {
                return ("This didn't work yo.");
            }
        }


        /**
         * Reading the last-modified header opens the connection. A missing header gives 0, which
         * prints as the epoch date. Lines are joined without separators, which JSON parsing
         * tolerates. An HTTP error status makes getInputStream throw an IOException, which also
         * ends in the sentinel.
         */
        private String downloadFromURL(String myurl) throws IOException {
            InputStream is = null;

            URL url = new URL(myurl);
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            try {
                long lastModifDate = httpConnection.getLastModified();
                Date expDate = new Date(lastModifDate);
                System.out.println(String.valueOf(expDate));


                is = new BufferedInputStream(httpConnection.getInputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            }

            finally
            {
                // The stream is closed and the connection disconnected in finally, so both happen
                // on error as well.
                if (is != null) {
                    is.close();
                }
                httpConnection.disconnect();
            }


        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {


            // Compared against the exact sentinel text from doInBackground. A body that happened
            // to equal it would also trigger the retry.
            if (s.equalsIgnoreCase("This didn't work yo.")) {
                // Primary download failed, retry with the mirror
                if (!isMirror) {
                    ApiCaller mirrorCaller = new ApiCaller();
                    mirrorCaller.isMirror = true;
                    mirrorCaller.execute("https://config-mirror.example/AIModel/IP_Key/credentials.json");
                }
            } else {
                try {
                    String data =s;
                    data=data.trim();
                    JSONObject responseJson;
                    // Only text starting with a brace or bracket is passed on, and it is parsed as
                    // a JSONObject. Any other body is just printed. A JSONException is rethrown
                    // unchecked on the main thread.
                    if (data.startsWith("{")||data.startsWith("[")){
                        responseJson= new JSONObject(data);
                        jsonChecker(responseJson);
                    }else {
                        System.out.println("Error: Received non-JSON response");
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }


    }

    //Json Get from server
    public void jsonChecker(JSONObject j_arr) {
        try {
            data = j_arr.getJSONArray("data");

            android_package_name = j_arr.getJSONArray("android_package_name");
            for (int i = 0; i < data.length(); i++) {
                data_x = data.getJSONObject(i);
                api_key = data_x.getString("api_key");
                api_ip_link = data_x.getString("api_ip_link");
                data_model_class d_model = new data_model_class(api_key, api_ip_link);
                dataList.add(d_model);

            }
            for (int i = 0; i < android_package_name.length(); i++) {
                package_x = android_package_name.getJSONObject(i);
                package_name = package_x.getString("package_name");
                packageList.add(package_name);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MatchingPackage();

            }
        }, 3000);

    }

    /**
     * Does its work only if the network is still up when the delay fires. It matches this app's
     * package against the fetched list, then stores each matching endpoint link in
     * "MainSharedPreference". requireActivity throws if the fragment was detached during the
     * delay.
     */
    private void MatchingPackage() {
        if (Utils.isNetworkAvailable(mContext)) {

            PKG_NAME = requireActivity().getPackageName();
            if (packageList != null) {
                if (packageList.size() > 0) {
                    for (int a = 0; a < packageList.size(); a++) {
                        if (packageList.get(a).equals(PKG_NAME)) {
                            isPackageMatched = true;
                        }
                    }
                }
                // Links are stored only after a package match. A later entry with the same key
                // overwrites an earlier one. The first key is compared case-sensitively with
                // equals, the rest with equalsIgnoreCase.
                if (isPackageMatched) {
                    if (dataList != null && dataList.size() > 0) {
                        for (int p = 0; p < dataList.size(); p++) {

                            if (dataList.get(p).getApi_key().equals("Cre_Aws_Waifu2x_Model")) {
                                isWaifu2xBoolAvailable = true;
                                waifu2xApiLink = dataList.get(p).getApi_ip_link();

                            } else if (dataList.get(p).getApi_key().equalsIgnoreCase("Cre_Aws_Background_Remover_Model")) {

                                // apply writes to memory at once and to disk in the background, so
                                // other screens can read the value immediately through the same
                                // preferences.
                                SharedPreferences.Editor editor = apiSharedPreference.edit();
                                editor.putString("locked_string_AutoSelectionApiLink", dataList.get(p).getApi_ip_link());
                                editor.apply();
                            } else if (dataList.get(p).getApi_key().equalsIgnoreCase("Cre_Hair_Detection_Segment_Model")) {
                                SharedPreferences.Editor editor = apiSharedPreference.edit();
                                editor.putString("locked_string_AutoHairSelectionApiLink", dataList.get(p).getApi_ip_link());
                                editor.apply();

                            } else if (dataList.get(p).getApi_key().equalsIgnoreCase("Stable_Diffusion_Hair_Color_Changer_And_Hair_Style_Changer")) {
                                SharedPreferences.Editor editor = apiSharedPreference.edit();
                                editor.putString("stable_diffusion_HairAndStyleApiLink", dataList.get(p).getApi_ip_link());
                                editor.apply();
                            } else if (dataList.get(p).getApi_key().equalsIgnoreCase("Stable_Diffusion_Hair_Segmentation")) {
                                SharedPreferences.Editor editor = apiSharedPreference.edit();
                                editor.putString("stable_diffusion_HairSegmentApiLink", dataList.get(p).getApi_ip_link());
                                editor.apply();
                            }

                        }
                    }

                }

            }
        } else {
            Toast.makeText(mContext, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Installs the lab list as the shared creative list and sets NewBgCreativeActivity.name to
     * true. Unlike the other three helpers, it asks for no ad.
     */
    private void allLabData() {
        MainActivity.allCreativeImageList = MainActivity.getCreativeLabArtList;
        isWhichSee = 2;
        NewBgCreativeActivity.name = true;
        startActivity(new Intent(getActivity(), CreativeDetailActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    /**
     * The drip, wave and flower helpers differ only in the list they install and the ad slot they
     * pass. Each asks for the ad after CreativeDetailActivity has been started.
     */
    private void allDripData() {
        MainActivity.allCreativeImageList = MainActivity.getCreativeDripUniqueArtList;
        isWhichSee = 2;
        NewBgCreativeActivity.name = false;
        startActivity(new Intent(getActivity(), CreativeDetailActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        CheckPremium(isStepSeeAllAd, STEP_SEEALL);
    }

    private void allWaveData() {
        MainActivity.allCreativeImageList = MainActivity.getCreativeWaveArtList;
        isWhichSee = 2;
        NewBgCreativeActivity.name = false;
        startActivity(new Intent(getActivity(), CreativeDetailActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        CheckPremium(isMHairSeeAllAd, MHAIR_SEEALL);
    }

    private void allFlowerData() {
        MainActivity.allCreativeImageList = MainActivity.getCreativeFlowerArtList;
        isWhichSee = 2;
        NewBgCreativeActivity.name = false;
        startActivity(new Intent(getActivity(), CreativeDetailActivity.class), ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
        CheckPremium(isWHairSeeAllAd, WHAIR_SEEALL);
    }

    /**
     * crop(720f, 720f) sets a 1:1 aspect ratio, so the gallery image is cropped square and capped
     * at 720x720 before it comes back with requestCode.
     */
    private void openGallery(int requestCode) {
        ImagePicker.with(this)
                .galleryOnly()
                .crop(720f, 720f)
                .maxResultSize(720, 720)
                .start(requestCode);
    }

    /**
     * Allows a free crop with no size cap. ImagePicker.with(this) binds the picker to this
     * fragment, so the result arrives in this fragment's onActivityResult with requestCode, which
     * is how each tile chooses its editor.
     */
    private void openGalleryForBg(int requestCode) {
        ImagePicker.with(this)
                .galleryOnly()
                .crop()
                .start(requestCode);
    }

}
