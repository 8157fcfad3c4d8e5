/*
 * Shows saved pictures in a two-column grid and lets the user share or delete one through a bottom
 * sheet. A tap stores the adapter's file array and the tapped position, rebuilds allSavedImageList
 * as a reversed list of paths, and opens the sheet over a full-screen overlay. Share turns the
 * selected path into a FileProvider URI and starts a chooser. Delete asks for confirmation,
 * converts the position back to an index in the unreversed listing, removes that file and rebuilds
 * the grid. Share and delete both rely on a prior tap having set gifList, position and
 * allSavedImageList.
 */
package com.dormemex.mywork;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.activity.MyWorkAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives item taps from MyWorkAdapter through OnRecyclerItemClickListener.
 */
public class MyWorkActivity extends AppCompatActivity implements MyWorkAdapter.OnRecyclerItemClickListener {
    private ConstraintLayout cl_delete;
    private RecyclerView rv_my_work;
    private RelativeLayout btmSeetOption;
    /**
     * File array copied from the adapter on each tap; its length anchors the index mirroring done
     * at delete time.
     */
    private File[] gifList;
    /**
     * Reset to false after a delete and when back closes the delete panel.
     */
    boolean isLongPress = false;
    private MyWorkAdapter workAdapter;
    /**
     * Paths in reverse order of gifList, so grid position 0 is the last file of the array.
     */
    private ArrayList<ListviewItem> allSavedImageList = new ArrayList();
    private BottomSheetBehavior<View> behavior;
    View bottomSheet;
    /**
     * Grid position of the last tapped item, read later by share and delete.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transitions are set on the window before the layout is inflated.
        setAnimation();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bottomview);
        rv_my_work = findViewById(R.id.rv_my_work);
        cl_delete = findViewById(R.id.cl_delete);
        btmSeetOption = findViewById(R.id.rl_fullView);
        // The full-screen layer behind the sheet closes the sheet when it is tapped.
        btmSeetOption.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                btmSeetOption.setVisibility(View.GONE);
            }
        });

        bottomSheet = findViewById(R.id.bottom_sheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        LinearLayout share = findViewById(R.id.mBtn_share);
        LinearLayout delete = findViewById(R.id.mBtn_delete);
        LinearLayout cancel = findViewById(R.id.mBtn_cancel);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MyWorkActivity.this, "Sharing, Please Wait!!.....", Toast.LENGTH_LONG).show();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");

                // Caption with the app name and its store page, sent together with the image.
                String shareText = "I love " + MyWorkActivity.this.getApplicationContext().getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + MyWorkActivity.this.getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

                String title = "title";
                String fileType="image/jpeg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, title);
                values.put(MediaStore.Images.Media.MIME_TYPE, fileType);

                // FileProvider needs the authority declared for this app and a path inside its
                // configured roots; otherwise getUriForFile throws IllegalArgumentException.
                Uri bmpUri = FileProvider.getUriForFile(
                        MyWorkActivity.this.getApplicationContext(),
                        getString(R.string.file_provider_authority), new File(allSavedImageList.get(position).getOriginalImagePath()));

                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                btmSeetOption.setVisibility(View.GONE);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for the confirm button, while the sheet itself is hidden right
                // after the dialog appears.
                new SweetAlertDialog(MyWorkActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?").setContentText("Won't be able to recover this file!").setConfirmText("Yes,delete it!").setCancelText("No").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Grid positions count over the reversed list, so the file index is
                        // mirrored: with 5 files, position 0 becomes 4 and position 4 becomes 0.
                        fabDeleteListener(gifList.length - 1 - position);
                        sDialog.dismissWithAnimation();
                    }
                }).show();
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                btmSeetOption.setVisibility(View.GONE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                btmSeetOption.setVisibility(View.GONE);
            }
        });

        refresh();

    }

    public void setAnimation() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(300);
        slide.setInterpolator(new DecelerateInterpolator());
        getWindow().setExitTransition(slide);
        getWindow().setEnterTransition(slide);
    }


    // If user short click
    @Override
    public void onRecycleItemClick(MyWorkAdapter adapter, View clickedView, int pos) {
        // Each tap refreshes the file snapshot and the path list, so share and delete act on the
        // current contents.
        gifList = adapter.getGifList();
        allSavedImageList = getArtworks();
        this.position = pos;
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        btmSeetOption.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);

    }

    /**
     * Builds one ListviewItem per file in gifList and reverses the list, so [a, b, c] becomes [c,
     * b, a]; the cast is valid because the list is created as an ArrayList. Clearing
     * allSavedImageList first empties the old list before the caller replaces it.
     */
    public ArrayList<ListviewItem> getArtworks() {
        allSavedImageList.clear();
        List<ListviewItem> mygallery = new ArrayList<>();
        for (File mFile : gifList) {
            ListviewItem mListviewItem = new ListviewItem();
            mListviewItem.setOriginalImagePath(mFile.getAbsolutePath());
            mygallery.add(mListviewItem);
        }
        Collections.reverse(mygallery);
        System.gc();
        Log.e("TotalSaveData", mygallery.size() + "");
        return (ArrayList<ListviewItem>) mygallery;
    }

    // Delete images by adapter item
    public void fabDeleteListener(int deletePos) {
        Log.e("Delete Pos", deletePos + "");
        // deletePos indexes the listing of this fixed pictures subfolder, so that listing must
        // follow the same order as the adapter's array; listFiles returns null when the folder
        // does not exist or cannot be read.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Eye Color Changer");
        // Delete the file at the given position in the directory
        File[] files = file.listFiles();
        files[deletePos].delete();

        isLongPress = false;
        // After removal the grid is rebuilt, the delete panel is hidden and the static
        // TransferBitmap.addNew flag is raised.
        refresh();
        cl_delete.setVisibility(View.INVISIBLE);
        TransferBitmap.addNew = true;
    }

    /**
     * Removes the file through MediaStore by matching the DATA column against its absolute path.
     * It issues the same delete a second time if the file still exists, and reports success as the
     * file no longer existing.
     */
    public static boolean delete(Context context, File file) {
        String where = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");
        /*Delete the file through the ContentResolver*/
        contentResolver.delete(filesUri, where, selectionArgs);
        if (file.exists()) {
            /*Try again if the file is still there*/
            contentResolver.delete(filesUri, where, selectionArgs);
            }
        return !file.exists();
        }

    // It's for RecyclerView refresh
    private void refresh() {
        // Each refresh replaces the layout manager and adapter with new instances instead of
        // notifying the existing adapter.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_my_work.setLayoutManager(manager);
        workAdapter = new MyWorkAdapter(MyWorkActivity.this);
        rv_my_work.setAdapter(workAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the delete panel when it is showing, and only leaves the screen once
        // the panel is hidden.
        if (cl_delete.getVisibility() == View.VISIBLE) {
            cl_delete.setVisibility(View.INVISIBLE);
            isLongPress = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it runs the same logic as the back key.
     */
    public void clickBack(View view) {
        onBackPressed();
    }
}
