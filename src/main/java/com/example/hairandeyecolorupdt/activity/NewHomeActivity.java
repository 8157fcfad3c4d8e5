/*
 * Runs the home screen: a side drawer, a three-page pager that advances on its own, looping
 * preview videos, a strip of recent saved images and ad-gated entry points into the photo editors.
 * Tapping a feature goes through OpenGallery, which checks permission and may show an interstitial
 * first. callGallery then sizes the picker to the device, onActivityResult decodes the chosen
 * image, and callNextActivity hands a copy to the matching editor through that editor's static
 * fields. Two background downloads feed shared state: ApiCaller fills dataList and packageList for
 * MatchingPackage, and FSADataManager fills map, which callSeeAll and the Creative route read.
 */
package com.example.hairandeyecolorupdt.activity;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.NewDrawerLayoutBinding;
import com.dormemex.mywork.ListviewItem;
import com.dormemex.mywork.MyWorkActivity;
import com.example.Enhence.Activity.NewBgEditActivity;
import com.example.Enhence.Activity.ToolEditActivityS;
import com.example.Smother.SmothenActivity;
import com.example.hairandeyecolorupdt.Permission_Utility;
import com.example.hairandeyecolorupdt.Pick.Util.Utils;
import com.example.hairandeyecolorupdt.data_model_class;
import com.example.hairandeyecolorupdt.eyechanger.activity.EyeColorActivity;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.face_retouch.FaceRetouchLoader;
import com.example.hairandeyecolorupdt.fragment.FragmentA;
import com.example.hairandeyecolorupdt.fragment.FragmentB;
import com.example.hairandeyecolorupdt.fragment.FragmentC;
import com.example.hairandeyecolorupdt.inApp.NewInAppActivity;
import com.example.hairandeyecolorupdt.inApp.WebViewActivity;
import com.example.hairandeyecolorupdt.model.labArtModel;
import com.example.hairandeyecolorupdt.utils.PerformanceEvaluator;
import com.example.hairandeyecolorupdt.utils.VideoInitializer;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeActivity extends AppCompatActivity {

    final long DELAY_MS = 5000;
    final long PERIOD_MS = 5000;
    /**
     * Static, so it counts interstitials shown across every instance in the process; at 3 no more
     * ads are shown or loaded.
     */
    public static int adCount;
    /**
     * 18000 ms, so the pager moves one page every 18 seconds.
     */
    private static final int AUTO_SCROLL_DELAY = 18000;
    private int currentPage = 0;
    private Timer timer;
    /**
     * Created in onCreate before anything reads a view; every other method reaches the layout
     * through it.
     */
    NewDrawerLayoutBinding binding;
    VideoInitializer videoManager;
    /**
     * Tag of the feature view last passed to callGallery; it survives the picker round trip and
     * decides which editor callNextActivity opens.
     */
    private String name = null;
    private String PKG_NAME = null;
    /**
     * Filled by jsonChecker from the downloaded "data" array; entries are appended and then read
     * by MatchingPackage.
     */
    List<data_model_class> dataList = new ArrayList<>();
    /**
     * Package names from the downloaded "android_package_name" array; MatchingPackage compares
     * each one with this app's own package.
     */
    List<String> packageList = new ArrayList<>();
    /**
     * Set to true by MatchingPackage once any downloaded package name equals this app's package;
     * nothing shown here sets it back to false.
     */
    public boolean isPackageMatched = false;
    private SharedPreferences apiSharedPreference;
    private ExecutorService executor;
    /**
     * Holds the saved-image list that UpdateMyWork fills from getArtworks; only the first four
     * entries are shown.
     */
    private ArrayList<ListviewItem> allSavedImageList = new ArrayList<>();
    /**
     * Its "global_billing_lock_bool" flag, when true, hides the pro button and overlay and skips
     * every interstitial path.
     */
    private SharedPreferences global_billing_lock_bool_pref;
    private InterstitialAd interstitialAd;
    /**
     * Set once the overlay's close icon is tapped, after which the scroll listener stops showing
     * the overlay again.
     */
    private boolean closebottom = false;
    /**
     * Keyed by the top-level keys of the downloaded effects JSON; it stays empty until
     * FSADataManager succeeds, so get calls return null before then.
     */
    Map<String, ArrayList<labArtModel>> map = new HashMap<>();
    /**
     * Static, so the purchase screen is opened automatically at most once per process, on the
     * first resume while the app is not unlocked.
     */
    private static boolean isFirst = true;
    private SharedPreferences newFeatureAbTesting;
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    /**
     * playerList, playerViewList and videoList are the lists handed to VideoInitializer in
     * initializeAndPlayVideos.
     */
    private List<SimpleExoPlayer> playerList = new ArrayList<>();
    private List<PlayerView> playerViewList = new ArrayList<>();
    private List<Integer> videoList = new ArrayList<>();
    /**
     * The one player used for the face retouch preview; created in onCreate, prepared again on
     * every resume and released in onDestroy.
     */
    private SimpleExoPlayer player;
    /**
     * Set by VideoInitializer's completion callback; onResume resumes the preview players only
     * after this is true.
     */
    private boolean isPlayersInitialized = false;
    /**
     * Two-step drawer state: the first touch seen while the drawer is open only sets it, and a
     * later touch closes the drawer and clears it.
     */
    private boolean userOpenedDrawer = false;
    /**
     * Remembered so the ad dismissal callback can continue to the gallery for the same feature the
     * user tapped.
     */
    private View clickedView;
    private GestureDetector gestureDetector;
    private MyPagerAdapter adapter;


    /**
     * The order matters: the binding must exist before VideoInitializer, setupUI and
     * setupListeners, and the preferences must be loaded before setupListeners and loadAdsIfNeeded
     * read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE tells the platform to block screenshots and showing the window on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = NewDrawerLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        videoManager = new VideoInitializer(this, binding, this);

        // Starts the home scroll at the top, which also keeps the scroll-driven overlay hidden at
        // first.
        binding.homeLayout.scrollView.smoothScrollTo(0, 0);

        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", MODE_PRIVATE);
        apiSharedPreference = getSharedPreferences("MainSharedPreference", MODE_PRIVATE);
        newFeatureAbTesting = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);

        // Built once here rather than in videoForFaceRetouch, so each resume reuses the same
        // player.
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());

        setupUI();
        setupListeners();
        // Without a network neither ads nor remote data are requested, so interstitialAd stays
        // null and map stays empty for this instance.
        if (Utils.isNetworkAvailable(this)) {
            loadAdsIfNeeded();
            performApiCalls();
        } else Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds a plain-text share whose link is formed from this app's package name, and lets the
     * user pick the target app through a chooser.
     */
    private void shareApp() {

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Check out this cool app: " +
                "http://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share via"));

    }

    /**
     * Stops the auto-scroll runnable before the activity goes away; otherwise it would keep
     * reposting itself and touching the pager after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
        // Releases both the VideoInitializer players and the face retouch player.
        videoManager.releasePlayers();
        player.release();
    }

    /**
     * Turns the view's tag into the "tagName" extra and passes the list itself through the static
     * NewCommonDripActivity.allData. "DripArt" reads key "DripUniqueArt", "FlowerStyle" sends
     * "FlowerArt", and any other non-empty tag falls to "WaveArt". A null or empty tag sends a
     * null extra and leaves allData unchanged. Before the download finishes, map.get returns null.
     */
    public void callSeeAll(View view) {
        String tagValue = null;

        if (view.getTag() != null && !view.getTag().equals("")) {
            if (view.getTag().equals("LabArt")) {
                tagValue = "LabArt";
                NewCommonDripActivity.allData = map.get("LabArt");

            } else if (view.getTag().equals("DripArt")) {
                tagValue = "DripArt";
                NewCommonDripActivity.allData = map.get("DripUniqueArt");

            } else if (view.getTag().equals("FlowerStyle")) {
                tagValue = "FlowerArt";
                NewCommonDripActivity.allData = map.get("FlowerArt");

            } else {
                tagValue = "WaveArt";
                NewCommonDripActivity.allData = map.get("WaveArt");

            }

        }

        Intent intent = new Intent(this, NewCommonDripActivity.class);
        intent.putExtra("tagName", tagValue);
        startActivity(intent);


    }

    /**
     * Expects a JSON object whose every value is an array, and turns each element into a
     * labArtModel with Gson. For example, {"LabArt":[{..},{..}],"WaveArt":[]} gives two entries:
     * LabArt with 2 models and WaveArt with an empty list. A malformed body or a non-array value
     * throws a runtime exception, which FSADataManager catches.
     */
    private Map<String, ArrayList<labArtModel>> parseJsonToMap(String jsonString) {
        Map<String, ArrayList<labArtModel>> resultMap = new HashMap<>();
        JsonObject jsonObject = JsonParser.parseString(jsonString).getAsJsonObject();

        for (String key : jsonObject.keySet()) {
            JsonArray jsonArray = jsonObject.getAsJsonArray(key);
            ArrayList<labArtModel> modelList = new ArrayList<>();

            for (JsonElement element : jsonArray) {
                labArtModel model = new Gson().fromJson(element, labArtModel.class);
                modelList.add(model);
            }

            resultMap.put(key, modelList);
        }

        return resultMap;
    }

    /**
     * Reads the first core's maximum frequency from sysfs, where it is given in kHz, so "2400000"
     * becomes 2.4 GHz; if the file cannot be read it returns 0.
     */
    private double getCpuClockSpeed() {
        double clockSpeed = 0;
        try {
            FileReader fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            if (line != null) {
                clockSpeed = Double.parseDouble(line) / 1000000.0; // Convert to GHz
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return clockSpeed;
    }

    /**
     * Uses total device memory, not free memory, in bytes; for example 4294967296 / 1024^3 gives
     * 4.0 GB.
     */
    private double getRamSize() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        long bytesAvailable = memoryInfo.totalMem;
        return bytesAvailable / (1024.0 * 1024.0 * 1024.0); // Convert to GB
    }

    /**
     * Does nothing for an untagged view. Otherwise it stores the tag in name and picks the
     * picker's size cap from the performance score: 4 or more gives 3000 px, exactly 3 gives 2500
     * px, anything lower gives 2000 px. The crop result comes back through onActivityResult.
     */
    private void callGallery(View view) {
        if (view.getTag() != null) {
            name = view.getTag().toString();

            double cpuClockSpeed = getCpuClockSpeed();
            double ramSize = getRamSize();

            // For example, if PerformanceEvaluator scores a device 3, the second branch runs and
            // limits the cropped image to 2500 x 2500.
            int performanceScore = PerformanceEvaluator.calculatePerformanceScore(cpuClockSpeed, ramSize);

            if (performanceScore >= 4) {
                // Device is medium or high-end
                ImagePicker.with(this)
                        .galleryOnly()
                        .crop()
                        .maxResultSize(3000, 3000)
                        .start();
            } else if (performanceScore >= 3) {
                // Device is medium or high-end
                ImagePicker.with(this)
                        .galleryOnly()
                        .crop()
                        .maxResultSize(2500, 2500)
                        .start();
            }
            else {
                // Device is low-end
                ImagePicker.with(this)
                        .galleryOnly()
                        .crop()
                        .maxResultSize(2000, 2000)
                        .start();
            }



        }

    }

    /**
     * clickedView is stored before anything else so that, if an ad is shown, its dismissal
     * callback can open the gallery for this view. An ad is shown only when the app is not
     * unlocked, fewer than 3 ads have been shown and one is loaded; otherwise the gallery opens at
     * once.
     */
    public void OpenGallery(View view) {
        clickedView = view;
        if(Permission_Utility.checkPermission(this)){
            if (!global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false) && adCount < 3 && interstitialAd != null) {
                showAd();

            }else{
                callGallery(view);
            }

        }else{
            // Without permission the gallery is not opened; control passes to
            // Permission_Utility.anaylyze, and the user has to tap again.
            Permission_Utility.anaylyze(NewHomeActivity.this);
        }



    }

    /**
     * The request code is not checked, so any successful result that carries data is treated as a
     * picked image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check if the result is ok and data is not null
        if (resultCode == RESULT_OK && data != null) {

            // Get the selected image Uri
            Uri galleryUri = data.getData();

            Bitmap mbitmap = null;

            // Get a content resolver instance
            ContentResolver cr = this.getContentResolver();

            try {
                // Check the SDK version
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    // Load the bitmap directly from the MediaStore DB
                    mbitmap = MediaStore.Images.Media.getBitmap(cr, galleryUri);
                } else {
                    // Create a source using the content resolver and the image Uri
                    ImageDecoder.Source source = ImageDecoder.createSource(cr, galleryUri);
                    // Decode the bitmap from the source
                    mbitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (Exception e) {
                // Print the stack trace
                e.printStackTrace();
            }

            // Check if the bitmap is not null and not recycled
            if (mbitmap != null && !mbitmap.isRecycled()) {

                // Call the next activity with the bitmap
                callNextActivity(mbitmap);

            }

        }

    }

    /**
     * Routes by the stored tag, ignoring case, and each branch hands over a mutable ARGB_8888 copy
     * through static fields before starting the editor. A null or empty name opens nothing. Any
     * tag not matched earlier lands in the final branch: "AI Hair Color" sets the colour flag, and
     * every other tag sets the style flag, before AIHairColorActivity opens.
     */
    private void callNextActivity(Bitmap bitmap) {
        if (name != null && !name.equalsIgnoreCase("")) {

            if (name.equalsIgnoreCase("Eye Color")) {
                EyeColorActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                UserObject.setCroppedBitmap(EyeColorActivity.mbitmap);
                startActivity(new Intent(this, EyeColorActivity.class));
            } else if (name.equalsIgnoreCase("Hair Color")) {
                HomeActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                HomeActivity.isHairStyle = false;
                startActivity(new Intent(this, NewDesignActivity.class));
            } else if (name.equalsIgnoreCase("Hair Shader")) {
                HomeActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                HomeActivity.isHairStyle = true;
                startActivity(new Intent(this, NewDesignActivity.class));
            } else if (name.equalsIgnoreCase("Skin FX")) {
                MainFragment.SeletedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                startActivity(new Intent(this, SmothenActivity.class));
            } else if (name.equalsIgnoreCase("Bg Remover")) {
                NewBgEditActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                startActivity(new Intent(this, NewBgEditActivity.class));
            } else if (name.equalsIgnoreCase("Creative")) {
                NewBgCreativeActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Hands over the "LabArt" list from map, which is null if the effects download has
                // not finished.
                MainActivity.allCreativeImageList = map.get("LabArt");
                NewBgCreativeActivity.name = true;
                Intent intent = new Intent(this, NewBgCreativeActivity.class);
                intent.putExtra("posi", 0);
                startActivity(intent);
            } else if (name.equalsIgnoreCase("AI Enhancer")) {
                MainFragment.isEnhanceClick = true;
                MainFragment.isEnhancePlusClick = false;
                EnhnaceAiActivity.TaKeworkbit = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                startActivity(new Intent(this, EnhnaceAiActivity.class));
            } else if (name.equalsIgnoreCase("Enhance")) {
                MainFragment.isEnhanceClick = false;
                MainFragment.isEnhancePlusClick = true;
                ToolEditActivityS.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                startActivity(new Intent(this, ToolEditActivityS.class));
            } else if (name.equalsIgnoreCase("Face Retouch")) {
                FaceRetouchLoader.mainImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                startActivity(new Intent (this,  FaceRetouchLoader.class));
            } else {
                if (name.equalsIgnoreCase("AI Hair Color")) {
                    MainFragment.aiHairStyle = false;
                    MainFragment.aiHairColor = true;

                } else {
                    MainFragment.aiHairStyle = true;
                    MainFragment.aiHairColor = false;

                }

                AIHairColorActivity.originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                UserObject.setCroppedBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                startActivity(new Intent(this, AIHairColorActivity.class));
            }

        }

    }

    /**
     * Needs a "data" array whose objects have "api_key" and "api_ip_link", and an
     * "android_package_name" array whose objects have "package_name". Any missing key is rethrown
     * as a RuntimeException.
     */
    public void jsonChecker(JSONObject obj) {
        try {
            JSONArray dataArray = obj.getJSONArray("data");
            JSONArray packageArray = obj.getJSONArray("android_package_name");

            for (int i = 0; i < dataArray.length(); i++) {
                try {
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    String api_key = dataObject.getString("api_key");
                    String api_ip_link = dataObject.getString("api_ip_link");
                    data_model_class dataModel = new data_model_class(api_key, api_ip_link);
                    dataList.add(dataModel);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            for (int i = 0; i < packageArray.length(); i++) {
                try {
                    JSONObject packObject = packageArray.getJSONObject(i);
                    String package_name = packObject.getString("package_name");
                    packageList.add(package_name);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            // A no-argument Handler binds to the calling thread's looper; here that is the main
            // thread, because jsonChecker is called from onPostExecute. MatchingPackage therefore
            // runs on the main thread 3 seconds later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    MatchingPackage();
                }
            }, 3000);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


    }

    /**
     * Runs only while online. It first checks whether any downloaded package name equals this
     * app's package. If so, it walks dataList and stores each link by key: the Waifu2x key,
     * matched case-sensitively, goes into MainFragment statics, and four other keys, matched
     * ignoring case, go into MainSharedPreference. Unknown keys are ignored, and a repeated key
     * leaves the later entry's link.
     */
    private void MatchingPackage() {
        if (Utils.isNetworkAvailable(this)) {
            PKG_NAME = getPackageName();
            if (packageList != null) {
                if (!packageList.isEmpty()) {
                    for (int i = 0; i < packageList.size(); i++) {
                        if (packageList.get(i).equals(PKG_NAME)) {
                            isPackageMatched = true;
                        }
                    }
                }

                if (isPackageMatched) {
                    if (dataList != null && !dataList.isEmpty()) {
                        for (int i = 0; i < dataList.size(); i++) {

                            if (dataList.get(i).getApi_key().equals("Cre_Aws_Waifu2x_Model")) {
                                MainFragment.isWaifu2xBoolAvailable = true;
                                MainFragment.waifu2xApiLink = dataList.get(i).getApi_ip_link();
                            } else if (dataList.get(i).getApi_key().equalsIgnoreCase("Cre_Aws_Background_Remover_Model")) {
                                // Each editor.apply writes asynchronously, so the saved link can
                                // be read back at once from the same preferences object.
                                SharedPreferences.Editor editor = apiSharedPreference.edit();
                                editor.putString("locked_string_AutoSelectionApiLink", dataList.get(i).getApi_ip_link());
                                editor.apply();
                            } else if (dataList.get(i).getApi_key().equalsIgnoreCase("Cre_Hair_Detection_Segment_Model")) {
                                SharedPreferences.Editor editor = apiSharedPreference.edit();
                                editor.putString("locked_string_AutoHairSelectionApiLink", dataList.get(i).getApi_ip_link());
                                editor.apply();
                            } else if (dataList.get(i).getApi_key().equalsIgnoreCase("Stable_Diffusion_Hair_Color_Changer_And_Hair_Style_Changer")) {
                                SharedPreferences.Editor editor = apiSharedPreference.edit();
                                editor.putString("stable_diffusion_HairAndStyleApiLink", dataList.get(i).getApi_ip_link());
                                editor.apply();
                            } else if (dataList.get(i).getApi_key().equalsIgnoreCase("Stable_Diffusion_Hair_Segmentation")) {
                                SharedPreferences.Editor editor = apiSharedPreference.edit();
                                editor.putString("stable_diffusion_HairSegmentApiLink", dataList.get(i).getApi_ip_link());
                                editor.apply();
                            }
                        }
                    }

                }


            } else {

                Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Clears the tint that clickWorkAll added, and re-checks the unlock flag on every resume so a
     * purchase made elsewhere hides the pro button and overlay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.homeLayout.clickWork.clearColorFilter();

        if (!global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
            binding.homeLayout.proBtn.setVisibility(View.VISIBLE);
            binding.homeLayout.yourIncludedLayout.overlayLayout.setVisibility(View.VISIBLE);
            if (isFirst) {
                startActivity(new Intent(NewHomeActivity.this, NewInAppActivity.class));
                isFirst = false;
            }
        } else {
            binding.homeLayout.proBtn.setVisibility(View.GONE);
            binding.homeLayout.yourIncludedLayout.overlayLayout.setVisibility(View.GONE);
        }

        // Resumes the preview players only after VideoInitializer reported completion, because
        // onStop released them and onStart starts rebuilding them.
        if (videoManager != null && isPlayersInitialized) {
            videoManager.resumePlayersIfReady();
        }
        // Prepares the face retouch video again on each resume and refreshes the recent strip, so
        // images saved by an editor show up on return.
        videoForFaceRetouch();

        UpdateMyWork();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoManager != null) {
            videoManager.pausePlayers();
        }
    }

    /**
     * Players are released, not just paused, on stop; onStart builds them again through
     * initializeAndPlayVideos.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (videoManager != null) {
            videoManager.releasePlayers();
        }
    }


    /**
     * The white tint stays on the icon until the next onResume clears it.
     */
    public void clickWorkAll(View view) {
        binding.homeLayout.clickWork.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        startActivity(new Intent(NewHomeActivity.this, MyWorkActivity.class), ActivityOptions.makeSceneTransitionAnimation(NewHomeActivity.this).toBundle());
    }

    /**
     * Hides all four cards first, then shows one for each of the first four saved images. For
     * example, with 2 files, cards 1 and 2 show the first two entries and cards 3 and 4 stay
     * hidden. With no files the whole section is hidden.
     */
    public void UpdateMyWork() {


        binding.homeLayout.recentCard1.setVisibility(View.GONE);
        binding.homeLayout.recentCard2.setVisibility(View.GONE);
        binding.homeLayout.recentCard3.setVisibility(View.GONE);
        binding.homeLayout.recentCard4.setVisibility(View.GONE);

        allSavedImageList = getArtworks();

        if (!allSavedImageList.isEmpty()) {

            binding.homeLayout.recentLayout.setVisibility(View.VISIBLE);
            if (!allSavedImageList.isEmpty()) {
                binding.homeLayout.recentCard1.setVisibility(View.VISIBLE);
                binding.homeLayout.recentImg1.setImageURI(Uri.parse(allSavedImageList.get(0).getOriginalImagePath()));
            }

            if (allSavedImageList.size() >= 2) {
                binding.homeLayout.recentCard2.setVisibility(View.VISIBLE);
                binding.homeLayout.recentImg2.setImageURI(Uri.parse(allSavedImageList.get(1).getOriginalImagePath()));
            }
            if (allSavedImageList.size() >= 3) {
                binding.homeLayout.recentCard3.setVisibility(View.VISIBLE);
                binding.homeLayout.recentImg3.setImageURI(Uri.parse(allSavedImageList.get(2).getOriginalImagePath()));
            }
            if (allSavedImageList.size() >= 4) {
                binding.homeLayout.recentCard4.setVisibility(View.VISIBLE);
                binding.homeLayout.recentImg4.setImageURI(Uri.parse(allSavedImageList.get(3).getOriginalImagePath()));
            }

        } else {
            binding.homeLayout.recentLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Scans the "Eye Color Changer" folder under the shared Pictures directory and makes one item
     * per file, in reversed listing order. If the folder is missing or unreadable it returns an
     * empty list. The local list shadows the field, and UpdateMyWork assigns the result back.
     */
    public ArrayList<ListviewItem> getArtworks() {
        allSavedImageList.clear();

        ArrayList<ListviewItem> allSavedImageList = new ArrayList<>();
        File mediaFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + "/Eye Color Changer");
        if (mediaFolder.isDirectory()) {
            File[] allFiles = mediaFolder.listFiles();
            if (allFiles != null) {
                for (File file : allFiles) {
                    ListviewItem item = new ListviewItem();
                    item.setOriginalImagePath(file.getAbsolutePath());
                    allSavedImageList.add(item);
                }
            }
        }

        Collections.reverse(allSavedImageList);

        System.gc();


        return allSavedImageList;
    }

    /**
     * Loads with the ad unit id from the interAds string resource. On load, it keeps the ad and
     * installs the full-screen callback. On dismissal, it clears the ad, continues to the gallery
     * for the tapped view or falls back to openGalleryEnhancer, and preloads another ad while
     * fewer than 3 have been shown. A failure to show or load only clears the ad, so the next
     * OpenGallery goes straight to the gallery.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interAds), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedInterstitialAd) {
                        interstitialAd = loadedInterstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                if (clickedView != null) {
                                    callGallery(clickedView);
                                }else if (binding != null) {
                                    callGallery(binding.homeLayout.openGalleryEnhancer);
                                }


                                if (adCount < 3) {
                                    loadInterstitialAd();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("interstitial error...", loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });

    }

    /**
     * Expects a loaded ad; OpenGallery checks for null before calling this. The count rises as
     * soon as show is requested.
     */
    private void showAd() {
        interstitialAd.show(NewHomeActivity.this);
        adCount++;
    }


    /**
     * Binds the shared player to the retouch view with no controls, prepares the raw video and
     * loops it. The listener shows the placeholder image while buffering and hides it once
     * playback is ready.
     */
    private void videoForFaceRetouch() {
        binding.homeLayout.faceRetouchVidview.setPlayer(player);
        binding.homeLayout.faceRetouchVidview.setUseController(false);

        Uri videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.face_retouch);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, com.google.android.exoplayer2.util.Util.getUserAgent(this, "Change Hair And Eye Color"));
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);

        player.prepare(mediaSource);

        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        player.setPlayWhenReady(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_READY:
                        // Video is ready to play, hide placeholder image
                        binding.homeLayout.faceRetouchImgview.setVisibility(View.GONE);
                        break;
                    case Player.STATE_BUFFERING:
                        // Video is buffering, show placeholder image
                        binding.homeLayout.faceRetouchImgview.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // An error occurred while playing the video
                error.getCause();

            }
        });


    }

    /**
     * Views and raw video ids are added in the same order (eye, enhancer 1, enhancer 2), so each
     * view is listed at the same position as its video. The completion callback sets
     * isPlayersInitialized, which onResume checks.
     */
    private void initializeAndPlayVideos() {
        if (!videoList.isEmpty() && !playerViewList.isEmpty()) {
            playerViewList.clear();
            playerList.clear();
        }

        playerViewList.add(binding.homeLayout.eyeVideoview);
        playerViewList.add(binding.homeLayout.enhancerVidview1);
        playerViewList.add(binding.homeLayout.enhancerVidview2);


        videoList.add(R.raw.eye_vid);
        videoList.add(R.raw.enhancer1);
        videoList.add(R.raw.enhancer2);

        videoManager.initializeAndPlayVideos(playerViewList, videoList, new VideoInitializer.InitializationCallback() {
            @Override
            public void onInitializationComplete() {
                isPlayersInitialized = true;
            }
        });

    }


    /**
     * Does nothing when the drawer is already hidden; otherwise it also removes the white tint
     * that the clickHome listener set and resets the two-step close state.
     */
    private void closeDrawer() {
        if (binding.drawerLayoutNew.isDrawerVisible(GravityCompat.START)) {
            binding.drawerLayoutNew.closeDrawer(GravityCompat.START);
            binding.homeLayout.clickHome.clearColorFilter();
            userOpenedDrawer = false;
        }

    }


    /**
     * Every touch passes through the gesture detector before the views get it, so
     * MyGestureListener sees taps anywhere on screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean handled = gestureDetector.onTouchEvent(ev);
        // Close an open drawer on a touch release the gesture detector did not handle
        if (binding.drawerLayoutNew.isDrawerVisible(GravityCompat.START)) {
            // The first touch after the drawer opens only sets userOpenedDrawer; the drawer closes
            // on a later ACTION_UP that the detector did not report as handled.
            if (userOpenedDrawer) {
                if (!handled && ev.getAction() == MotionEvent.ACTION_UP) {
                    closeDrawer();

                }
            } else {
                userOpenedDrawer = true;
            }

        }

        // Let the superclass handle the event
        return super.dispatchTouchEvent(ev);
    }

    /**
     * gestureDetector must exist before the first touch, because dispatchTouchEvent uses it
     * without a null check. The offscreen limit equals the page count, so all three pages stay
     * created.
     */
    private void setupUI() {
        gestureDetector = new GestureDetector(this, new MyGestureListener());

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        binding.homeLayout.hairViewpager.setAdapter(adapter);
        binding.homeLayout.hairViewpager.setOffscreenPageLimit(adapter.getCount());
        binding.homeLayout.indicator.setupWithViewPager(binding.homeLayout.hairViewpager);

        // Set up auto scroll
        final Handler handler = new Handler(Looper.getMainLooper());
        autoScrollHandler = handler;
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                int currentItem = binding.homeLayout.hairViewpager.getCurrentItem();
                // Wraps around: with 3 pages, page 2 moves to (2 + 1) % 3 = 0.
                int nextItem = (currentItem + 1) % adapter.getCount();
                binding.homeLayout.hairViewpager.setCurrentItem(nextItem, true);
                // The runnable reposts itself, so paging goes on until onDestroy removes it.
                handler.postDelayed(this, AUTO_SCROLL_DELAY);
            }
        };
        handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
    }

    private void setupListeners() {
        binding.homeLayout.proBtn.setOnClickListener(view -> startActivity(new Intent(NewHomeActivity.this, NewInAppActivity.class)));

        // Resets userOpenedDrawer before opening, so the first touch seen afterwards only arms the
        // close, as dispatchTouchEvent and MyGestureListener expect.
        binding.homeLayout.clickHome.setOnClickListener(view -> {
            userOpenedDrawer = false;
            binding.drawerLayoutNew.openDrawer(GravityCompat.START);
            binding.homeLayout.clickHome.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        });

        // Privacy and terms open the same page. Returning false means the tapped item is not shown
        // as selected.
        binding.navViewNew.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    binding.drawerLayoutNew.closeDrawers();
                    break;
                case R.id.nav_rateus:
                    rateApp();
                    binding.drawerLayoutNew.closeDrawer(GravityCompat.START);
                    break;
                case R.id.nav_privacy:
                case R.id.terms_condition:
                    openPrivacyPolicy();
                    binding.drawerLayoutNew.closeDrawer(GravityCompat.START);
                    break;
                case R.id.nav_share:
                    shareApp();
                    binding.drawerLayoutNew.closeDrawer(GravityCompat.START);
                    break;
                case R.id.nav_help:
                    sendFeedback();
                    binding.drawerLayoutNew.closeDrawer(GravityCompat.START);
                    break;
                case R.id.nav_more:
                    openPlayStore();
                    binding.drawerLayoutNew.closeDrawer(GravityCompat.START);
                    break;
            }
            return false;
        });

        binding.homeLayout.yourIncludedLayout.overlayLayout.setOnClickListener(view -> startActivity(new Intent(NewHomeActivity.this, NewInAppActivity.class)));
        binding.homeLayout.yourIncludedLayout.closeIcon.setOnClickListener(view -> {
            closebottom = true;
            binding.homeLayout.yourIncludedLayout.overlayLayout.setVisibility(View.GONE);
        });

        // While the app is not unlocked and the overlay has not been dismissed, the overlay shows
        // whenever the view is scrolled away from the top and hides at the top.
        binding.homeLayout.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (global_billing_lock_bool_pref != null && !global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false) && !closebottom) {
                if (scrollX > 0 || scrollY > 0) {
                    binding.homeLayout.yourIncludedLayout.overlayLayout.setVisibility(View.VISIBLE);
                } else
                    binding.homeLayout.yourIncludedLayout.overlayLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Tries the store app's market scheme first and falls back to the web listing when no app
     * handles it.
     */
    private void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    /**
     * Passes the page address to WebViewActivity in the "UrlLink" extra and plays a slide-up enter
     * animation.
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent(NewHomeActivity.this, WebViewActivity.class);
        intent.putExtra("UrlLink", "http://privacy-policy.example/privacy-policy.html");
        startActivity(intent);
        overridePendingTransition(R.anim.slideup, R.anim.no_animation);
        binding.drawerLayoutNew.closeDrawer(GravityCompat.START);
    }


    /**
     * Pre-fills the recipient, subject and body, then lets the user pick a mail app through a
     * chooser.
     */
    private void sendFeedback() {
        String to = "feedback@app-maker.example";
        String subject = "Feedback";
        String body = "Dear ...,";
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("text/email");
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        mailIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(mailIntent, "Send Feedback:"));
        binding.drawerLayoutNew.closeDrawer(GravityCompat.START);
    }

    /**
     * Opens the developer's store page with a view intent.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }
    }

    /**
     * Skips loading when the app is unlocked or the 3-ad limit is reached, and then also hides the
     * pro button.
     */
    private void loadAdsIfNeeded() {

        if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false) || adCount >= 3) {
            binding.homeLayout.proBtn.setVisibility(View.GONE);
        } else {
            loadInterstitialAd();

        }

    }

    /**
     * Starts two independent downloads whose results reach the main thread in any order:
     * credentials for jsonChecker and effect data for map.
     */
    private void performApiCalls() {
        String jsonURL = "https://data-host.example/Data/JsonFilesAll/AIModel/IP_Key/credentials.json";
        new ApiCaller().execute(jsonURL);

        String fsaJsonURL = "http://data-host.example/Data/JsonFilesAll/UniqueFx/UniqueFx.json";
        new FSADataManager().execute(fsaJsonURL);
    }

    /**
     * A confirmed single tap follows the same two-step rule as dispatchTouchEvent: the first sets
     * userOpenedDrawer, the next closes the drawer. Returning false leaves the tap unconsumed.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (userOpenedDrawer) {
                closeDrawer();
            } else {
                userOpenedDrawer = true;
            }
            return false;
        }

    }

    /**
     * Always three pages; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach
     * the resumed state.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Any position other than 0 or 1 yields FragmentC.
         */
        @Override
        public Fragment getItem(int position) {
            // Return the fragment at the given position
            switch (position) {
                case 0:
                    return new FragmentA();
                case 1:
                    return new FragmentB();
                default:
                    return new FragmentC();
            }
        }

        @Override
        public int getCount() {
            // Return the number of fragments
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Return the title of the fragment at the given position
            switch (position) {
                case 0:
                    return "Fragment A";
                case 1:
                    return "Fragment B";
                default:
                    return "Fragment C";
            }
        }
    }

    /**
     * Downloads on a background thread and handles the result on the main thread. Any IOException
     * becomes a fixed marker string. On that marker a first attempt starts one retry against a
     * mirror address, and the mirror task has isMirror set, so it does not retry again.
     */
    class ApiCaller extends AsyncTask<String, Void, String> {
        /**
         * False by default; only the retry task sets it, and it is set before execute so that task
         * cannot start another retry.
         */
        private boolean isMirror;

        public String doInBackground(String... urls) {
            try {
                return downloadFromURL(urls[0]);
            } catch (IOException e) {
                return "This didn't work yo.";
            }
        }

        public void onPostExecute(String output) {
            if (output.equalsIgnoreCase("This didn't work yo.")) {
                if (!isMirror) {
                    String jsonURL = "https://json-mirror.example/AIModel/IP_Key/credentials.json";
                    ApiCaller mirrorCaller = new ApiCaller();
                    mirrorCaller.isMirror = true;
                    mirrorCaller.execute(jsonURL);
                }
            } else {
                try {
                    output = output.trim();

                    // Bodies that do not start with a brace or bracket are only logged; the parsed
                    // object is passed to jsonChecker.
                    if (output.startsWith("{") || output.startsWith("[")) {
                        // Output looks like a JSON string
                        JSONObject jsonObject = new JSONObject(output);
                        jsonChecker(jsonObject);
                    } else {
                        // Output is not a JSON string
                        System.out.println("Error: Received non-JSON response");
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        }

        public void onProgressUpdate(Void... nothing) {
        }

        /**
         * Logs the Last-Modified header (0 becomes the epoch when it is absent), then reads the
         * whole body. The finally block closes the stream and disconnects even when the read
         * throws.
         */
        private String downloadFromURL(String url) throws IOException {
            InputStream stream = null;
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();

            try {
                Date lastModified = new Date(connection.getLastModified());
                System.out.println(String.valueOf(lastModified));
                stream = new BufferedInputStream(connection.getInputStream());
                return readStream(stream);
            } finally {
                if (stream != null)
                    stream.close();
                connection.disconnect();
            }
        }

        /**
         * Lines are joined with no separator, so a body of "a" then "b" becomes "ab"; this is
         * enough for JSON, where line breaks are only whitespace.
         */
        private String readStream(InputStream stream) throws IOException {

            String line;

            StringBuilder sb = new StringBuilder();

            // Read all lines of the response
            BufferedReader r1 = new BufferedReader(new InputStreamReader(stream));
            while ((line = r1.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();

        }

    }

    /**
     * Same download and single-mirror-retry pattern as ApiCaller, but a successful body replaces
     * map.
     */
    class FSADataManager extends AsyncTask<String, Void, String> {
        /**
         * Set only on the retry task, so a failed mirror download does not start another attempt.
         */
        boolean mirror;

        public String doInBackground(String... urls) {
            try {
                return downloadFromURL(urls[0]);
            } catch (IOException e) {
                return "This didn't work yo.";
            }
        }

        public void onPostExecute(String output) {

            // Treats a null result the same as the failure marker.
            if (output == null || output.equalsIgnoreCase("This didn't work yo.")) {
                if (!mirror) {
                    String jsonURL = "https://fx-mirror.example/Unique+Fx+Json/UniqueFx.json";
                    FSADataManager fsaDataManager = new FSADataManager();
                    fsaDataManager.mirror = true;
                    fsaDataManager.execute(jsonURL);
                }
            } else {
                try {
                    map = parseJsonToMap(output);
                } catch (RuntimeException e) {
                    // A body that is not the expected JSON keeps the empty map.
                    e.printStackTrace();
                }

            }

        }

        public void onProgressUpdate(Void... nothing) {
        }

        /**
         * Same steps as ApiCaller.downloadFromURL: it logs the Last-Modified date, reads the body,
         * and always closes the stream and disconnects.
         */
        private String downloadFromURL(String url) throws IOException {
            InputStream stream = null;
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();

            try {
                Date lastModified = new Date(connection.getLastModified());
                System.out.println(String.valueOf(lastModified));
                stream = new BufferedInputStream(connection.getInputStream());
                return readStream(stream);
            } finally {
                if (stream != null)
                    stream.close();
                connection.disconnect();
            }
        }

        /**
         * Joins the body's lines with no separator, as ApiCaller.readStream does.
         */
        private String readStream(InputStream stream) throws IOException {

            String line;

            StringBuilder sb = new StringBuilder();

            // Read all lines of the response
            BufferedReader r1 = new BufferedReader(new InputStreamReader(stream));
            while ((line = r1.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();

        }

    }

    /**
     * Rebuilds the preview players on every start, because onStop releases them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initializeAndPlayVideos();
    }

}
