/*
 * Shows MainFragment in a one-page ViewPager and, when the device is online, loads hair-color
 * style data from Firebase Remote Config into three static lists. The adapter builds MainFragment
 * once and returns it for every position. MainFragment's item callbacks set isStepFrag, ask for
 * page 1 and tell gridPagerFragment to show a list if that field has been set. On page 0, Back
 * needs two presses within two seconds and then ends the process; on any other page it returns to
 * page 0.
 */
package com.example.hairandeyecolorupdt.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.haircolorchanger.R;
import com.dormemex.stepBystep.GridPagerFragment;
import com.dormemex.stepBystep.Util;
import com.example.hairandeyecolorupdt.model.ColorData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends FragmentActivity implements MainFragment.OnClickForItem {
    /**
     * Records which list was last asked for: true for step-by-step, false for hair styles.
     */
    public static boolean isStepFrag;
    public static Bitmap mbitmap;
    public static Bitmap systemBitmap;
    public static boolean isSystemImage = true;
    /**
     * These lists are shared statically. fetchFirebaseData clears them before filling them, so
     * each successful fetch in the same process replaces their entries.
     */
    public static List<ColorData.ColorItem> colorList = new ArrayList<>();
    public static List<ColorData.GradientItem> gradientList = new ArrayList<>();
    public static List<String> styleList = new ArrayList<>();
    public ViewPager mPager;
    public MyPagerAdapter mAdapter;
    public static boolean isHairStyle;
    /**
     * Set by the first Back press on page 0 and cleared two seconds later by a posted Runnable.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    private SharedPreferences aiSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView((int) R.layout.pager_view);

        aiSharedPreferences = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);

        if (Util.isNetworkAvailable(this)) {
            new MainActivity(HomeActivity.this);
            // Remote Config is loaded only when online; otherwise the static lists keep what they
            // already hold, which is nothing in a new process.
            initRemoteConfig();
        } else {
            Toast.makeText(this, "No Network Access", Toast.LENGTH_SHORT).show();
        }

        mAdapter = new HomeActivity.MyPagerAdapter(getSupportFragmentManager());
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * One title makes getCount return 1, so the pager has only page 0.
         */
        private final String[] TITLES = {"HOME"};
        public GridPagerFragment gridPagerFragment;
        public MainFragment mainFragment;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The single MainFragment is created on first request and the same instance serves
            // every position.
            if (mainFragment == null) {
                mainFragment = new MainFragment();
            }
            return mainFragment;
        }
    }

    @Override
    public void onclickItem() {
        isStepFrag = false;
        // With one page, ViewPager clamps this request to page 0.
        mPager.setCurrentItem(1);
        if (mAdapter.gridPagerFragment != null) {
            mAdapter.gridPagerFragment.womenHairStyleShow();
        }
    }

    @Override
    public void onclickStepItem() {
        isStepFrag = true;
        mPager.setCurrentItem(1);
        if (mAdapter.gridPagerFragment != null) {
            mAdapter.gridPagerFragment.womenStepByStepShow();
        }
    }

    @Override
    public void onBackPressed() {
        int currentItem = mPager.getCurrentItem();
        if (currentItem == 0) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                // Ending the process after the normal back handling also discards every static
                // field, the remote lists included.
                System.exit(0);
                return;
            }

            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Opens the two-second window for the second press.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);

        } else {
            mPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent();
    }

    private void initRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote values are cached, and a fetch within 3600 seconds of the last successful one
        // reuses the cache instead of calling the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        fetchFirebaseData();
    }

    private void fetchFirebaseData() {
        // Passing the activity ties the listener to it, so the listener is removed if the activity
        // stops before the fetch completes.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // Expects a JSON object holding the arrays ColorList, GradientList and
                    // StyleList; an empty value leaves the lists as they are.
                    String data = firebaseRemoteConfig.getString("AIStableDefusion_HairColor");
                    if (!data.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONArray colorArray = jsonObject.getJSONArray("ColorList");
                            JSONArray gradientArray = jsonObject.getJSONArray("GradientList");
                            JSONArray styleArray = jsonObject.getJSONArray("StyleList");

                            // Clearing happens only after all three arrays are found, so a payload
                            // missing one keeps the old entries; a bad item further on stops the
                            // loops at that point and leaves the lists partly filled.
                            colorList.clear();
                            gradientList.clear();
                            styleList.clear();

                            for (int i = 0; i < colorArray.length(); i++) {
                                // Each color entry needs string fields styleId and colorUrl;
                                // getString throws on a missing key, which ends the loading.
                                String styleId = colorArray.getJSONObject(i).getString("styleId");
                                String colorUrl = colorArray.getJSONObject(i).getString("colorUrl");
                                ColorData.ColorItem colorItem = new ColorData.ColorItem(styleId, colorUrl);
                                colorList.add(colorItem);
                            }

                            for (int i = 0; i < gradientArray.length(); i++) {
                                String styleId = gradientArray.getJSONObject(i).getString("styleId");
                                String gradientUrl = gradientArray.getJSONObject(i).getString("gradientUrl");
                                ColorData.GradientItem gradientItem = new ColorData.GradientItem(styleId, gradientUrl);
                                gradientList.add(gradientItem);
                            }

                            for (int i = 0; i < styleArray.length(); i++) {
                                JSONObject styleObject = styleArray.getJSONObject(i);
                                // Only styleId is kept from each style object.
                                String styleID = styleObject.getString("styleId");
                                styleList.add(styleID);
                            }

                        } catch (Exception e) {
                            // Any JSON error is only logged; the lists keep whatever was added
                            // before it.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
