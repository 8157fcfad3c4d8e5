/*
 * Shows a three-column grid of art templates for the category named by the "tagName" extra and
 * hands the picked template and a gallery photo to NewBgCreativeActivity. A non-empty static
 * allData list from an earlier load is reused; otherwise FSADataManager downloads a JSON catalogue
 * on a background thread and tries a second address once if the first download fails. The JSON
 * becomes a map of lists keyed by category, and checkTagAndGetData picks, shuffles and displays
 * the list for the current tag. A tap records the tile position, then either shows a preloaded
 * interstitial, whose dismissal opens the gallery, or opens the gallery at once. Ads are used only
 * while the shared-preferences billing flag is false and the static NewHomeActivity.adCount is
 * below 3.
 */
package com.example.hairandeyecolorupdt.activity;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.NewCommonDripActivityBinding;
import com.example.hairandeyecolorupdt.Permission_Utility;
import com.example.hairandeyecolorupdt.Pick.Util.Utils;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.adapter.NewCommonDripAdapter;
import com.example.hairandeyecolorupdt.model.labArtModel;
import com.example.hairandeyecolorupdt.utils.PerformanceEvaluator;
import com.github.dhaval2404.imagepicker.ImagePicker;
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
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// Summary of the class functionality
/*
This is an Android activity class named NewCommonDripActivity that displays a grid of images fetched from a JSON file using an AsyncTask class called FSADataManager.
    The images' information is parsed from the JSON file and stored in an ArrayList called allData of type labArtModel.
    The activity also includes a click listener for each image, which opens up a gallery to choose an image or displays an advertisement before opening the gallery.
    If the selected image is successfully loaded, it is stored in NewBgCreativeActivity.mbitmap and the NewBgCreativeActivity is launched with the clicked position as an extra.
    The activity also includes other helper methods for parsing the JSON data, calculating CPU clock speed and RAM size, and loading an interstitial advertisement.*/
public class NewCommonDripActivity extends AppCompatActivity implements NewCommonDripAdapter.ClickOnItem {


    //position
    private int position = 0;
    /**
     * Defaults to "LabArt" and is replaced only by a non-null intent extra; it sets both the title
     * text and which map key checkTagAndGetData reads.
     */
    private String tagName = "LabArt";
    //object class
    private NewCommonDripActivityBinding binding;
    //arraylist
    public static ArrayList<labArtModel> allData;
    /**
     * Stays null until a download parses successfully, which is why checkTagAndGetData is only
     * reached from onPostExecute after this is assigned.
     */
    private Map<String, ArrayList<labArtModel>> allDataModelList;
    //ads
    private InterstitialAd interstitialAd;
    //shared prefferences
    private SharedPreferences global_billing_lock_bool_pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SECURE stops screenshots and blanks this screen in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A missing or null extra keeps the default tag.
        if (getIntent() != null && getIntent().getStringExtra("tagName") != null) {
            tagName = getIntent().getStringExtra("tagName");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.new_common_drip_activity);
        //grid layout set to recycler
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.dataRecycler.setLayoutManager(layoutManager);
        binding.titleText.setText(" " + tagName);
        // Must run after setContentView and the layout manager, because it sets the adapter on
        // binding.dataRecycler.
        setDataOnAdapter();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Held in a field because onClickItem reads the same billing flag again at tap time.
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", 0);
        // Example: with adCount already 3 no ad is loaded, interstitialAd stays null, and every
        // tap goes straight to the gallery.
        if (!global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)
                && NewHomeActivity.adCount < 3) {
            loadInterstitialAd();
        }
    }

    private void setDataOnAdapter() {
        //add data
        if (allData != null && !allData.isEmpty()) {
            // Shuffles the shared static list in place, so the new order is also what
            // MainActivity.allCreativeImageList sees after a tap, since that field gets the same
            // list object.
            Collections.shuffle(allData);
            TransferBitmap.arrayShuffle = true;
            NewCommonDripAdapter acDpadapter = new NewCommonDripAdapter(this, allData);
            binding.dataRecycler.setAdapter(acDpadapter);
        } else {
            //get data from server
            if (Utils.isNetworkAvailable(this)) {
                // The result is handled later in onPostExecute on the main thread; until then the
                // grid has no adapter.
                new FSADataManager().execute("https://content.example/Data/JsonFilesAll/UniqueFx/UniqueFx.json");
            } else {
                // No retry is scheduled here, so the grid stays empty for this activity instance.
                Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClickItem(View view, int poss) {
        // Stored because the gallery result arrives later in onActivityResult, which forwards it
        // as the "posi" extra.
        position = poss;
        MainActivity.allCreativeImageList = allData;

        // Case-insensitive, so "labart" also sets the flag to true.
        if (tagName != null && tagName.equalsIgnoreCase("LabArt")) {
            NewBgCreativeActivity.name = true;
        } else {
            NewBgCreativeActivity.name = false;
        }
        if (Permission_Utility.checkPermission(this)) {
            // A null interstitialAd, because it failed or has not finished loading, falls through
            // to the gallery without an ad.
            if (!global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)
                    && NewHomeActivity.adCount < 3 && interstitialAd != null) {
                showAd();
            } else {
                OpenGallery();
            }
        } else {
            Permission_Utility.anaylyze(this);
        }
    }

    /**
     * The "DripArt" tag reads the "DripUniqueArt" key, and any unmatched tag falls back to
     * "WaveArt"; a key missing from the JSON gives null and leaves the grid empty.
     */
    private void checkTagAndGetData() {
        if (tagName.equalsIgnoreCase("LabArt")) {
            allData = allDataModelList.get("LabArt");
        } else if (tagName.equalsIgnoreCase("DripArt")) {
            allData = allDataModelList.get("DripUniqueArt");
        } else if (tagName.equalsIgnoreCase("FlowerArt")) {
            allData = allDataModelList.get("FlowerArt");
        } else {
            allData = allDataModelList.get("WaveArt");
        }
        if (allData != null && !allData.isEmpty()) {
            Collections.shuffle(allData);
            TransferBitmap.arrayShuffle = true;
            NewCommonDripAdapter acDpadapter = new NewCommonDripAdapter(this, allData);
            binding.dataRecycler.setAdapter(acDpadapter);
        }
    }

    /**
     * Expects a top-level object whose every value is an array of labArtModel entries. Gson throws
     * on malformed JSON or a non-array value, which onPostExecute catches.
     */
    private Map<String, ArrayList<labArtModel>> parseJsonToMap(String jsonString) {
        Map<String, ArrayList<labArtModel>> dataMap = new HashMap<>();

        JsonObject jsonObject = JsonParser.parseString(jsonString).getAsJsonObject();

        // Each top-level key becomes one map entry; for example
        // {"LabArt":[{..},{..}],"WaveArt":[]} yields LabArt with two items and WaveArt with an
        // empty list, which checkTagAndGetData skips.
        for (String key : jsonObject.keySet()) {
            JsonArray jsonArray = jsonObject.getAsJsonArray(key);
            ArrayList<labArtModel> itemList = new ArrayList<>();

            for (JsonElement element : jsonArray) {
                labArtModel item = new Gson().fromJson(element, labArtModel.class);
                itemList.add(item);
            }

            dataMap.put(key, itemList);
        }

        return dataMap;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a result without data does nothing; the request code is not checked,
        // so any result carrying data is treated as a picked image.
        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            ContentResolver contentResolver = getContentResolver();

            try {
                // Below API 28 ImageDecoder does not exist, so the MediaStore decoder is used
                // there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (Exception e) {
                // A decode failure leaves bitmap null, so the editor is not started.
                e.printStackTrace();
            }

            if (bitmap != null) {
                // The copy is a mutable ARGB_8888 bitmap, whereas ImageDecoder's default result is
                // immutable.
                NewBgCreativeActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Intent intent = new Intent(this, NewBgCreativeActivity.class);
                intent.putExtra("posi", position);
                startActivity(intent);
            }
        }
    }

    /**
     * Inner, not static, so onPostExecute can write the activity's fields and call its methods.
     */
    class FSADataManager extends AsyncTask<String, Void, String> {
        /**
         * False on the first request and true on the retry instance, which stops a second failure
         * from starting a third download.
         */
        boolean mirror;

        @Override
        protected String doInBackground(String... params) {

            try {
                return downloadFromURL(params[0]);
            } catch (IOException e) {
                // Returns a fixed sentinel string that onPostExecute compares against to detect
                // the failure.
                return "This didn't work yo.";
            }
        }

        private String downloadFromURL(String urlAddress) throws IOException {

            String fsaJSON = "";

            URL url = new URL(urlAddress);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            BufferedInputStream in = null;

            try {
                // Reading the Last-Modified header opens the connection; with no header
                // HttpURLConnection returns 0, which prints the epoch date.
                Date date = new Date(connection.getLastModified());
                System.out.println(date);


                in = new BufferedInputStream(connection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader((in)));

                StringBuilder result = new StringBuilder();

                String line;
                // readLine drops line breaks, so the lines are joined with nothing between them,
                // which leaves JSON structure intact.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                fsaJSON = result.toString();

            } finally {
                // Runs on success and on read failure alike; the IOException still propagates to
                // doInBackground.
                if (in != null) {
                    in.close();
                }
                connection.disconnect();
            }

            return fsaJSON;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            // An empty body passes this check, but parsing it then throws and is caught below.
            if (result != null && !result.equalsIgnoreCase("This didn't work yo.")) {

                try {
                    allDataModelList = parseJsonToMap(result);
                } catch (RuntimeException e) {
                    // A body that is not the expected JSON leaves the grid empty.
                    e.printStackTrace();
                    return;
                }
                // Clearing empties the old list object for any other holder of it, such as
                // MainActivity.allCreativeImageList, before checkTagAndGetData replaces the
                // reference.
                if (allData != null) {
                    allData.clear();
                }
                checkTagAndGetData();
            } else {
               // Only the first instance retries, against the second address.
               if (!mirror) {
                   FSADataManager fsaDataManager = new FSADataManager();
                   fsaDataManager.mirror = true;
                   fsaDataManager.execute("https://storage.example/Unique+Fx+Json/UniqueFx.json");
               }
            }
        }

    }


    /**
     * Picks the picker's maximum output size from a device score: 4 or more allows 3000 px, 3
     * allows 2500 px, anything lower 2000 px; the chosen image returns through onActivityResult.
     */
    public void OpenGallery() {

        double clockSpeedGHz = getCpuClockSpeed();
        double ramSizeGB = getRamSize();
        int performanceScore = PerformanceEvaluator.calculatePerformanceScore(clockSpeedGHz, ramSizeGB);

        if (performanceScore >= 4) {

                ImagePicker.with(this).galleryOnly().crop().maxResultSize(3000, 3000).start();

        } else if (performanceScore == 3) {

                ImagePicker.with(this).galleryOnly().crop().maxResultSize(2500, 2500).start();

        } else {

                ImagePicker.with(this).galleryOnly().crop().maxResultSize(2000, 2000).start();

        }
    }


    /**
     * The sysfs value is in kHz, so dividing by 1,000,000 gives GHz, for example 2400000 becomes
     * 2.4; an unreadable file leaves 0.
     */
    private double getCpuClockSpeed() {
        double clockSpeed = 0;
        try {
            FileReader fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            if (line != null) {
                clockSpeed = Double.parseDouble(line) / 1000000;
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return clockSpeed;
    }

    private double getRamSize() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        long totalRam = memoryInfo.totalMem;
        // Divides bytes by 2^30, for example 4294967296 bytes gives 4.0; 1024*1024*1024 still fits
        // in an int.
        return (double) totalRam / (1024 * 1024 * 1024);  // Convert bytes to GB
    }


    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the interAds string resource; the ad is stored only once
        // onAdLoaded fires.
        InterstitialAd.load(this, getResources().getString(R.string.interAds), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before opening the gallery so a later tap cannot show
                                // the spent ad; another is loaded while adCount stays below 3.
                                interstitialAd = null;
                                OpenGallery();
                                if (NewHomeActivity.adCount < 3) {
                                    loadInterstitialAd();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A show failure clears the ad but does not open the gallery.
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
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error
                        Log.d("interstitial error...", adError.getMessage());
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Called only after onClickItem has checked interstitialAd for null; each show raises the
     * shared adCount by one, so after three shows no more are loaded or shown.
     */
    private void showAd() {
        interstitialAd.show(NewCommonDripActivity.this);
        NewHomeActivity.adCount = NewHomeActivity.adCount + 1;
    }


}
