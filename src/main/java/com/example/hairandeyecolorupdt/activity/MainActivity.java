/*
 * Downloads one JSON document of layered art entries and turns it into eight static lists of
 * labArtModel, one list for each key in stkrName. The constructor shows a spinner, checks
 * connectivity and starts FSADataManager through getCreativeBGCategoryData. That task reads the
 * text off the main thread and retries once from a mirror location if the first read fails. On
 * success, its onPostExecute runs every parser on the same payload. Because execute returns at
 * once, the lists are still null when the constructor returns and are filled only when the task
 * completes; each later successful load replaces them with new list objects.
 */
package com.example.hairandeyecolorupdt.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dormemex.stepBystep.HairStylePhoto;
import com.example.hairandeyecolorupdt.model.labArtModel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity {
    /**
     * These nested and category lists are declared here but not assigned anywhere in this class.
     */
    public static ArrayList<ArrayList<SingleboyAceesss>> subcatBoyAccessList;
    public static ArrayList<ArrayList<SingleboyAceesss>> subcatBoyhairList;
    public static ArrayList<ArrayList<SingleGirlAceesss>> subcatGirlAccessList;
    public static ArrayList<ArrayList<SingleGirlAceesss>> subcatGirlhairList;
    public static ArrayList<ArrayList<SingleGirlAceesss>> subcatBgAccessList;
    public static ArrayList<HairStylePhoto> womanHairStyleList = new ArrayList<>();
    /**
     * The eight labArtModel lists below are the only static fields this class assigns. Each is
     * assigned a fresh ArrayList by its parser, so code holding an older reference keeps the old
     * contents.
     */
    public static ArrayList<labArtModel> getCreativeLabArtList;
    public static ArrayList<labArtModel> getCreativeFlowerArtList;
    public static ArrayList<labArtModel> getCreativeDripUniqueArtList;
    public static ArrayList<labArtModel> getCreativeNumberArtList;
    public static ArrayList<labArtModel> getCreativeSplashArtList;
    public static ArrayList<labArtModel> getCreativeShapeArtList;
    public static ArrayList<labArtModel> getCreativeSmokeArtList;
    public static ArrayList<labArtModel> getCreativeWaveArtList;
    public static ArrayList<labArtModel> allCreativeImageList;
    public static ArrayList<SingleSpecialImage> allSpecialImageList;
    public static ArrayList<CateBoyAceesories> accessboyCatdetailList;
    public static ArrayList<CateBoyAceesories> hairboyCatdetailList;
    public static ArrayList<CateGirlAceesories> accessGirlCatdetailList;
    public static ArrayList<CateGirlAceesories> hairGirlCatdetailList;
    public static ArrayList<CateGirlAceesories> eyeCatdetailList;
    /**
     * These are the top-level JSON array keys, and each parser reads one fixed index. For example,
     * index 7 "LabArt" feeds getCreativeLabArtList and index 0 feeds getCreativeDripUniqueArtList,
     * so reordering this array changes which list each JSON array lands in.
     */
    public static String[] stkrName={"DripUniqueArt","FlowerArt","NumberArt","ShapeArt","SmokeArt","SplashArt","WaveArt","LabArt"};

    public Context mContext;
    public ProgressDialog progressDialog;

    /**
     * The spinner is non-cancelable and is dismissed right after the download task is queued.
     * Callers must not read the static lists immediately after construction, because they are
     * filled later on the main thread.
     */
    public MainActivity(HomeActivity  mContext) {
        this.mContext = mContext;

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait..");
        progressDialog.setMessage("Processing... ...");
        progressDialog.show();

        if (isNetworkConnected(this)) {
            getCreativeBGCategoryData();

        } else
            Toast.makeText(mContext, "No internet connection!", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();

    }

    // Connectivity is not checked; always reports connected.
    private boolean isNetworkConnected(MainActivity context) {
        return true;
    }

    /**
     * Only this parser reads "frontlayerurl2"; the others pass an empty string in that slot.
     * optString yields "" for an absent field, so incomplete entries are still added. If the
     * "LabArt" key is missing or is not an array, getJSONArray throws, the trace is printed and
     * the list stays empty. A bad element partway through leaves only the entries parsed before
     * it.
     */
    private void getLabArt(String result){
        getCreativeLabArtList=new ArrayList<>();
        getCreativeLabArtList.clear();
        JSONObject jsonObject=null;
        try{
            jsonObject=new JSONObject(result);
            JSONArray jsonArray=jsonObject.getJSONArray(stkrName[7]);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                String backurl=jsonObject1.optString("backlayerurl");
                String frontur1=jsonObject1.optString("frontlayerurl");
                String frontur2=jsonObject1.optString("frontlayerurl2");
                String id=jsonObject1.optString("id");
                String thumburl=jsonObject1.optString("thumburl");
                String inappe=jsonObject1.optString("inapp");

                labArtModel sticker=new labArtModel(backurl,frontur1,frontur2,id,thumburl,inappe);
                getCreativeLabArtList.add(sticker);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This parser uses the same pattern for stkrName[4] "SmokeArt". It builds its own JSONObject
     * from the full string, so a failure here does not affect the other lists.
     */
    private void getSmokeArt(String result) {
        getCreativeSmokeArtList=new ArrayList<>();
        getCreativeSmokeArtList.clear();
        JSONObject jsonObject=null;
        try{
            jsonObject=new JSONObject(result);
            JSONArray jsonArray=jsonObject.getJSONArray(stkrName[4]);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                String backurl=jsonObject1.optString("backlayerurl");
                String frontur1=jsonObject1.optString("frontlayerurl");
                String id=jsonObject1.optString("id");
                String thumburl=jsonObject1.optString("thumburl");
                String inappe=jsonObject1.optString("inapp");

                labArtModel sticker=new labArtModel(backurl,frontur1,"",id,thumburl,inappe);
                getCreativeSmokeArtList.add(sticker);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * This parser handles stkrName[3] "ShapeArt", with the same empty-on-missing-key and
     * partial-on-bad-element behaviour as the other parsers.
     */
    private void getShapeArt(String result){
        getCreativeShapeArtList=new ArrayList<>();
        getCreativeShapeArtList.clear();
        JSONObject jsonObject=null;
        try{
            jsonObject=new JSONObject(result);
            JSONArray jsonArray=jsonObject.getJSONArray(stkrName[3]);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                String backurl=jsonObject1.optString("backlayerurl");
                String frontur1=jsonObject1.optString("frontlayerurl");
                String id=jsonObject1.optString("id");
                String thumburl=jsonObject1.optString("thumburl");
                String inappe=jsonObject1.optString("inapp");

                labArtModel sticker=new labArtModel(backurl,frontur1,"",id,thumburl,inappe);
                getCreativeShapeArtList.add(sticker);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * This parser handles stkrName[2] "NumberArt". The third layer argument is always "" because
     * this key's entries are read with two layers only.
     */
    private void getNumberArt(String result){
        getCreativeNumberArtList=new ArrayList<>();
        getCreativeNumberArtList.clear();
        JSONObject jsonObject=null;
        try{
            jsonObject=new JSONObject(result);
            JSONArray jsonArray=jsonObject.getJSONArray(stkrName[2]);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                String backurl=jsonObject1.optString("backlayerurl");
                String frontur1=jsonObject1.optString("frontlayerurl");
                String id=jsonObject1.optString("id");
                String thumburl=jsonObject1.optString("thumburl");
                String inappe=jsonObject1.optString("inapp");

                labArtModel sticker=new labArtModel(backurl,frontur1,"",id,thumburl,inappe);
                getCreativeNumberArtList.add(sticker);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This parser handles stkrName[1] "FlowerArt". Entries keep the order of the JSON array, so
     * index i in the list is element i of the array.
     */
    private void getFloweArt(String result){
        getCreativeFlowerArtList=new ArrayList<>();
        getCreativeFlowerArtList.clear();
        JSONObject jsonObject=null;
        try{
            jsonObject=new JSONObject(result);
            JSONArray jsonArray=jsonObject.getJSONArray(stkrName[1]);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                String backurl=jsonObject1.optString("backlayerurl");
                String frontur1=jsonObject1.optString("frontlayerurl");
                String id=jsonObject1.optString("id");
                String thumburl=jsonObject1.optString("thumburl");
                String inappe=jsonObject1.optString("inapp");

                labArtModel sticker=new labArtModel(backurl,frontur1,"",id,thumburl,inappe);
                getCreativeFlowerArtList.add(sticker);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * This parser handles stkrName[5] "SplashArt" and follows the same field mapping: back layer,
     * front layer, empty second front layer, id, thumbnail, inapp.
     */
    private void getSplashArt(String result){
        getCreativeSplashArtList=new ArrayList<>();
        getCreativeSplashArtList.clear();
        JSONObject jsonObject=null;
        try{
            jsonObject=new JSONObject(result);
            JSONArray jsonArray=jsonObject.getJSONArray(stkrName[5]);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                String backurl=jsonObject1.optString("backlayerurl");
                String frontur1=jsonObject1.optString("frontlayerurl");
                String id=jsonObject1.optString("id");
                String thumburl=jsonObject1.optString("thumburl");
                String inappe=jsonObject1.optString("inapp");

                labArtModel sticker=new labArtModel(backurl,frontur1,"",id,thumburl,inappe);
                getCreativeSplashArtList.add(sticker);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * This parser handles stkrName[6] "WaveArt", which is the last two-layer category parsed in
     * onPostExecute before the three-layer LabArt list.
     */
    private void getWaveArt(String result){
        getCreativeWaveArtList=new ArrayList<>();
        getCreativeWaveArtList.clear();
        JSONObject jsonObject=null;
        try{
            jsonObject=new JSONObject(result);
            JSONArray jsonArray=jsonObject.getJSONArray(stkrName[6]);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                String backurl=jsonObject1.optString("backlayerurl");
                String frontur1=jsonObject1.optString("frontlayerurl");
                String id=jsonObject1.optString("id");
                String thumburl=jsonObject1.optString("thumburl");
                String inappe=jsonObject1.optString("inapp");

                labArtModel sticker=new labArtModel(backurl,frontur1,"",id,thumburl,inappe);
                getCreativeWaveArtList.add(sticker);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Starts the download from the primary location. The result reaches the parsers later through
     * FSADataManager.onPostExecute, not through this method's return.
     */
    public void getCreativeBGCategoryData(){
        new FSADataManager().execute("https://content.example/Data/JsonFilesAll/UniqueFx/UniqueFx.json");

    }
     /**
      * This parser is public, unlike the others, but follows the same rules for stkrName[0]:
      * missing fields become "", and a JSONException leaves the list empty or partly filled. The
      * log line runs once per element and prints the running count, 1, 2, 3 and so on.
      */
     public void DripUniqueArtList(String result) {

         getCreativeDripUniqueArtList=new ArrayList<>();

         JSONObject jsonObject=null;
     try{
         jsonObject=new JSONObject(result);
         JSONArray jsonArray=jsonObject.getJSONArray(stkrName[0]);
         for (int i=0;i<jsonArray.length();i++){
        JSONObject jsonObject1=jsonArray.getJSONObject(i);
        String backurl=jsonObject1.optString("backlayerurl");
        String frontur1=jsonObject1.optString("frontlayerurl");
        String id=jsonObject1.optString("id");
        String thumburl=jsonObject1.optString("thumburl");
        String inappe=jsonObject1.optString("inapp");

        labArtModel sticker=new labArtModel(backurl,frontur1,"",id,thumburl,inappe);
         getCreativeDripUniqueArtList.add(sticker);
         Log.d("TAG", "DripUniqueArtList: "+getCreativeDripUniqueArtList.size());
     }

     }catch (JSONException e) {
        e.printStackTrace();
     }
    }


    /**
     * Fetches the JSON text in doInBackground and hands it to the parsers in onPostExecute. The
     * mirror field is false on the first task and true only on the retry task created after a
     * failure.
     */
    class FSADataManager extends AsyncTask<String, Void, String> {
        boolean mirror;

        @Override
        protected String doInBackground(String... urls) {
            try {
                return downloadFromURL(urls[0]);
            }
            catch (IOException e) {
                return "This didn't work yo.";
            }

        }

        /**
         * readLine strips the line breaks and the lines are joined with nothing between them. That
         * keeps JSON parseable unless a string value spans lines. The reader decodes bytes with
         * the platform default charset.
         */
        private String downloadFromURL(String jsonURL) throws IOException {
            URL url = new URL(jsonURL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            BufferedInputStream bufferedInputStream = null;
            try {
                // getLastModified returns 0 when the server sends no such header, which prints as
                // the epoch date. The value is only printed and does not affect the download.
                Date lastModDate = new Date(urlConnection.getLastModified());
                System.out.println(String.valueOf(lastModDate));
                bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                StringBuilder responseStrBuilder = new StringBuilder();

                String inputStr;
                while ((inputStr = streamReader.readLine()) != null)
                    responseStrBuilder.append(inputStr);
                return responseStrBuilder.toString();
            }
            finally {
                if (bufferedInputStream != null)
                    bufferedInputStream.close();
                urlConnection.disconnect();
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            // On failure, retry with the mirror location.
            if (result==null || result.equalsIgnoreCase("This didn't work yo.")) {
                // A fresh task is needed because an AsyncTask instance can execute only once.
                // The mirror is tried once; if it also fails, no further attempt is made.
                if (!mirror) {
                    FSADataManager fsaDataManager = new FSADataManager();
                    fsaDataManager.mirror = true;
                    fsaDataManager.execute("https://storage.example/Unique+Fx+Json/UniqueFx.json");
                }

            } else { DripUniqueArtList(result);
                getFloweArt(result);
                getNumberArt(result);
                getSplashArt(result);
                getShapeArt(result);
                getSmokeArt(result);
                getWaveArt(result);
                getLabArt(result);
            }
        }
    }

}
