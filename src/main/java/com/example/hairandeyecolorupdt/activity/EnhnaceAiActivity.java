/*
 * Sends one image to a remote upscaling service and hands the returned picture to an editing
 * screen. onCreate copies the static TaKeworkbit, scales it so its longer side is 720 pixels,
 * writes that as a PNG into a Pictures subfolder and keeps its URI, and records the original width
 * and height. If a network is available and MainFragment.waifu2xApiLink is set,
 * uploadImagesToServer posts the file with two fixed text fields through Retrofit. A successful
 * reply is decoded, scaled back to the recorded size and passed to ToolEditActivityS through a
 * static field before that activity starts. The temporary folder is emptied after a decoded result
 * and after a network failure.
 */
package com.example.hairandeyecolorupdt.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dormemex.haircolorchanger.R;
import com.example.Enhence.Activity.ToolEditActivityS;
import com.example.hairandeyecolorupdt.ApiServiceAnother;
import com.example.hairandeyecolorupdt.FileUtilsNew;
import com.example.hairandeyecolorupdt.Pick.Util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EnhnaceAiActivity extends AppCompatActivity {
    /**
     * Decoded server result; being static, it outlives this activity.
     */
    public static Bitmap bmp;
    /**
     * Set to true by onFailure; in this file only its initializer sets it to false.
     */
    public static Boolean isResponseFailed = false;
    public static int selectedid = -1;
    /**
     * Static input read once in onCreate; when it is null nothing is saved or uploaded and an
     * error toast is shown.
     */
    public static Bitmap TaKeworkbit = null;
    /**
     * Mutable copy of the rescaled result, handed to ToolEditActivityS.
     */
    public static Bitmap goingBMP;
    DisplayMetrics display;
    /**
     * URIs to upload; only the entry at index 0 is sent.
     */
    private ArrayList<Uri> arrayList;
    ImageView image;
    /**
     * Size of the input bitmap, used to scale the server's result back to it.
     */
    private int maxheight;
    private int maxwidth;
    /**
     * URI of the saved, scaled-down PNG; stays null if there was no input or saving failed.
     */
    public Uri urx_from_choose_effect_act;
    TextView caption;
    SendBitmap sendBitmap;
    /**
     * Retrofit base URL; stays null when MainFragment.waifu2xApiLink is null, and then no upload
     * is made.
     */
    String baseurl;

    public interface SendBitmap {
        void UpdateViewEnhance(Bitmap bitmap, int selectedID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.display = getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setEnterTransition(new Explode());
        getWindow().setExitTransition(new Explode());
        setContentView((int) R.layout.activity_enhance);

        caption = findViewById(R.id.txtTitle);
        image = findViewById(R.id.imageView7);
        arrayList = new ArrayList<>();

        if (TaKeworkbit != null) {
            // Later work uses a mutable ARGB_8888 copy, so the static source bitmap is not touched
            // here.
            Bitmap bmpCopy = TaKeworkbit.copy(Bitmap.Config.ARGB_8888, true);
            image.setImageBitmap(bmpCopy);

            int height = 720;
            int width = 720;
            // Example: a 2000x1000 input gives ratio 2000/720 = 2.78, so a 720x360 image is
            // uploaded while maxwidth and maxheight keep 2000 and 1000.
            Bitmap scaledBitmap = scaleBitmap(bmpCopy, height, width);
            // The result is scaled back to the original size
            maxheight = bmpCopy.getHeight();
            maxwidth = bmpCopy.getWidth();

            try {
                // A failed save is only logged; the URI stays null, which later shows the error
                // toast instead of uploading.
                urx_from_choose_effect_act = saveImageQ(this, scaledBitmap, "PhotoChangeddd");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(MainFragment.waifu2xApiLink!=null){
            baseurl = MainFragment.waifu2xApiLink;
        }
        // Both the saved file and a base URL are needed; the upload list gets exactly one entry
        // here.
        if (Utils.isNetworkAvailable(EnhnaceAiActivity.this)) {
            if (urx_from_choose_effect_act != null && baseurl != null) {
                arrayList.add(urx_from_choose_effect_act);
                uploadImagesToServer();
            }else {
                Toast.makeText(this, "Somethings Went Wrong", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(EnhnaceAiActivity.this, "Please Connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as a full-quality PNG named after the current time into
     * Pictures/folderName and returns a URI to it. On Android 10 and later it inserts a MediaStore
     * row with a relative path, writes through the ContentResolver and returns that content URI.
     * On older versions it writes a File directly, asks the media scanner to index it and returns
     * a file URI. Throws IOException when the MediaStore row can't be created or compression
     * fails; the stream is closed whenever it was opened.
     */
    private Uri saveImageQ(Context context, Bitmap bitmap, String folderName) throws IOException {
        Uri imageUri = null;
        File path;
        File imageFile = null;
        String filePath = null;
        String fileName = null;

        try {
            // Names have one-second resolution, so two saves within the same second get the same
            // name.
            DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date();
            fileName = dateFormat.format(date) + ".png";
        } catch (Exception e) {
        }

        OutputStream saveImageStream = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                String relativePath = Environment.DIRECTORY_PICTURES + File.separator + folderName;
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");

                saveImageStream = resolver.openOutputStream(imageUri);
                // A null path marks the MediaStore branch and skips the scanning step at the end.
                path = null;
            } else {
                path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);
                if (!path.exists()) path.mkdir();
                imageFile = new File(path, fileName);
                filePath = String.valueOf(imageFile);
                saveImageStream = new FileOutputStream(imageFile);
            }

            // The quality value is ignored for PNG, which is lossless; a false return means no
            // usable image was written.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, saveImageStream)) {
                throw new IOException("Failed to save bitmap.");
            }
            saveImageStream.flush();
        } finally {
            if (saveImageStream != null) {
                saveImageStream.close();
            }
        }

        // Runs only on the pre-Android-10 branch: the broadcast carries a FileProvider URI built
        // from the app's authority string, scanFile gets the plain path, and the returned value is
        // a file URI.
        if (path != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(filePath)));
            sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            imageUri = Uri.fromFile(imageFile);
        }

        return imageUri;
    }

    // Method to upload the image to the server
    private void uploadImagesToServer() {
        // A new OkHttp client and Retrofit instance are built on every call, each retry included,
        // and arrayList's first URI is sent as part "image0" together with the text parts noise
        // "2.0" and scale "100".
        if (Utils.isNetworkAvailable(EnhnaceAiActivity.this)) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            if (arrayList != null) {
                parts.add(prepareFilePart("image0", arrayList.get(0)));

                RequestBody noise = createPartFromString("2.0");
                RequestBody scale = createPartFromString("100");

                // Connecting and reading may each take up to 100 seconds before onFailure is
                // called.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .readTimeout(100, TimeUnit.SECONDS)
                        .build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseurl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiServiceAnother apiService = retrofit.create(ApiServiceAnother.class);

                // On Android, Retrofit runs these callbacks on the main thread, so they can touch
                // views and start activities directly.
                Call<ResponseBody> call = apiService.uploadMultiple(noise, scale, parts);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Code 170 means "retry" when MainFragment.allow_looping is "yes". The
                        // same image is sent again MainFragment.delay milliseconds later, without
                        // holding the main thread. This repeats for as long as the server answers
                        // 170. delay must parse as an int, or parseInt throws.
                        if (response.isSuccessful()||response.code()==170) {
                            if (response.code() == 170){
                                if (MainFragment.allow_looping.equals("yes")) {
                                    if (response.code() == 170) {
                                        System.out.println("Trigger response code 505...");
                                        new Handler(Looper.getMainLooper()).postDelayed(EnhnaceAiActivity.this::uploadImagesToServer, Integer.parseInt(MainFragment.delay));
                                    } else {
                                        Snackbar.make(findViewById(android.R.id.content), "Server Error", Snackbar.LENGTH_LONG).show();
                                    }
                                } else {
                                    Snackbar.make(findViewById(android.R.id.content), "Server Error", Snackbar.LENGTH_LONG).show();

                                }
                            }else {


                                // The body is read as an image; if decoding yields null, nothing
                                // more happens and this screen stays open.
                                bmp = BitmapFactory.decodeStream(response.body().byteStream());

                                if (bmp != null) {
                                    // Whatever size the server returns is scaled to maxwidth by
                                    // maxheight, the size of the input bitmap.
                                    bmp = Bitmap.createScaledBitmap(bmp, maxwidth, maxheight, true);
                                    goingBMP = bmp.copy(Bitmap.Config.ARGB_8888, true);
                                    // Empties the Pictures/PhotoChangeddd folder that saveImageQ
                                    // wrote the upload copy to; File.delete fails on a non-empty
                                    // subfolder, so only files and empty folders are removed.
                                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "PhotoChangeddd");
                                    if (dir.isDirectory()) {
                                        String[] children = dir.list();
                                        for (int i = 0; i < (children != null ? children.length : 0); i++) {
                                            new File(dir, children[i]).delete();
                                        }
                                    }
                                    // The result goes through a static field rather than the
                                    // Intent; finish() takes this screen off the back stack.
                                    ToolEditActivityS.bitmap = goingBMP;
                                    startActivity(new Intent(EnhnaceAiActivity.this, ToolEditActivityS.class));
                                    finish();
                                }

                            }
                        } else {
                            Snackbar.make(findViewById(android.R.id.content), "Server Error", Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On failure the flag is set, the temporary files are deleted and the
                        // error is shown.
                        isResponseFailed = true;
                        Snackbar.make(findViewById(android.R.id.content), "Server Error", Snackbar.LENGTH_LONG).show();
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "PhotoChangeddd");
                        if (dir.isDirectory()) {
                            String[] children = dir.list();
                            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                                new File(dir, children[i]).delete();
                            }
                        }
                    }
                });

            } else {
                Toast.makeText(this, "internet_connection_not_available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(EnhnaceAiActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = FileUtilsNew.getFile(this, fileUri);
        System.out.println("kkkkkkkk___>"+fileUri);

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = null;
        try {
            part = MultipartBody.Part.createFormData(partName, URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return part != null ? part : MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    // Method to create a text request body from a string
    private RequestBody createPartFromString(String value) {
        return RequestBody.create(MediaType.parse("text/*"), value);
    }

    /**
     * Scales while keeping the aspect ratio so that the longer side equals the wanted size,
     * truncating the shorter side; a square uses both wanted values as given, and a small image is
     * enlarged. Note that the height argument comes before the width. Example: 800x1200 with 720
     * and 720 gives ratio 1200/720 = 1.667, width (int)(800/1.667) = 480, so the result is
     * 480x720.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.v("Pictures", "Width and height are " + width + "--" + height);

        if (width > height) {
            // landscape
            float ratio = (float) width / wantedWidth;
            wantedHeight = (int) ((height / ratio));
        } else if (height > width) {
            // portrait
            float ratio = (float) height / wantedHeight;
            wantedWidth = (int) ((width / ratio));
        }

        Log.v("Pictures", "after scaling Width and height are " + wantedWidth + "--" + wantedHeight);
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true);
    }
}
