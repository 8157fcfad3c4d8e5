package com.dormemex.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** My Work: the saved images under Pictures/Eye Color Changer, listed, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkActivityTest {

    private File folder;

    @Before
    public void setUp() throws Exception {
        TestHost.goOffline();
        TestHost.grantStoragePermissions();
        // One shared storage as on a phone: the public Pictures folder lies in the external storage
        // directory (Robolectric gives the two separate folders).
        Path sdcard = RuntimeEnvironment.getTempDirectory().create("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        // FileProvider keeps each authority's roots for the life of the process; each test has its own storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Eye Color Changer");
        assertTrue(folder.mkdirs());
    }

    /** A saved image as the save screens leave it: a PNG named by its time, here one solid colour. */
    private File saved(String time, int color) throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        File file = new File(folder, time + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int shownColor(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
    }

    private static View cell(MyWorkActivity work, int position) {
        RecyclerView grid = work.findViewById(R.id.rv_my_work);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_image);
    }

    /** Taps Share in the sheet and returns the image the chooser's ACTION_SEND carries. */
    private static Bitmap share(Activity activity) throws Exception {
        activity.findViewById(R.id.mBtn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getString(R.string.file_provider_authority), stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void theOldHomeOpensMyWorkWhichListsAndSharesTheSavedImages() throws Exception {
        saved("2024_05_01_10_00_00", Color.RED);
        saved("2024_05_01_10_00_01", Color.GREEN);
        saved("2024_05_01_10_00_02", Color.BLUE);
        File[] listed = folder.listFiles();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.saveImage3).getVisibility());
        home.findViewById(R.id.tv_myWorkAll).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyWorkActivity.class.getName(), next.getComponent().getClassName());

        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class, next).setup().get();
        assertEquals(3, ((RecyclerView) work.findViewById(R.id.rv_my_work)).getAdapter().getItemCount());
        // The folder's listing, last first.
        int first = BitmapFactory.decodeFile(listed[2].getPath()).getPixel(0, 0);
        assertEquals(first, shownColor((ImageView) cell(work, 0)));
        assertEquals(BitmapFactory.decodeFile(listed[0].getPath()).getPixel(0, 0),
                shownColor((ImageView) cell(work, 2)));

        cell(work, 0).performClick();
        assertEquals(View.VISIBLE, work.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals(first, share(work).getPixel(0, 0));
        assertEquals(View.GONE, work.findViewById(R.id.rl_fullView).getVisibility());
    }

    @Test
    public void deleteAsksFirstAndRemovesTheTappedImage() throws Exception {
        saved("2024_05_01_10_00_00", Color.RED);
        saved("2024_05_01_10_00_01", Color.GREEN);
        File[] listed = folder.listFiles();
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        TransferBitmap.addNew = false;

        cell(work, 1).performClick();
        work.findViewById(R.id.mBtn_delete).performClick();
        SweetAlertDialog question = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", question.getTitleText());
        question.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(listed[0].exists() && listed[1].exists());

        cell(work, 1).performClick();
        work.findViewById(R.id.mBtn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();

        // Position 1 of two shows the folder's first file.
        assertFalse(listed[0].exists());
        assertTrue(listed[1].exists());
        assertEquals(1, ((RecyclerView) work.findViewById(R.id.rv_my_work)).getAdapter().getItemCount());
        assertTrue(TransferBitmap.addNew);
    }

    @Test
    public void theOldHomesStripShowsASingleSavedImageAndSharesIt() throws Exception {
        saved("2024_05_01_10_00_00", Color.MAGENTA);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        ImageView tile = home.findViewById(R.id.saveImage1);
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.saveImage2).getVisibility());
        tile.performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_fullView).getVisibility());
        assertEquals(Color.MAGENTA, share(home).getPixel(0, 0));
    }

    @Test
    public void theOldHomesFirstTileSharesAndDeletesTheImageItShows() throws Exception {
        saved("2024_05_01_10_00_00", Color.RED);
        saved("2024_05_01_10_00_01", Color.GREEN);
        saved("2024_05_01_10_00_02", Color.BLUE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        ImageView tile = home.findViewById(R.id.saveImage1);
        int shown = shownColor(tile);
        tile.performClick();
        assertEquals(shown, share(home).getPixel(0, 0));

        tile.performClick();
        home.findViewById(R.id.mBtn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, folder.listFiles().length);
        for (File left : folder.listFiles()) {
            assertTrue(BitmapFactory.decodeFile(left.getPath()).getPixel(0, 0) != shown);
        }
    }
}
