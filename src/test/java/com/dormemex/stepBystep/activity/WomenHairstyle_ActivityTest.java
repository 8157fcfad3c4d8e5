package com.dormemex.stepBystep.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListAdapter;

import com.dormemex.haircolorchanger.R;
import com.dormemex.stepBystep.HairStylePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WomenHairstyle_ActivityTest {

    /** The replacement server's hairstyle feeds (stubs/server/content) name their images here. */
    private static final String FEEDS = "http://hairstyles.example/changehairandeyecolor/images/";

    private static Set<String> thumbs(GridView grid) {
        Set<String> thumbs = new HashSet<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            thumbs.add(((HairStylePhoto) adapter.getItem(i)).getThumbImage());
        }
        return thumbs;
    }

    /** Both feeds load on their own threads: waits up to 10 s for the grid to hold the count. */
    private static void waitFor(GridView grid, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (grid.getAdapter().getCount() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void listsTheWomenAndStepByStepFeeds() throws Exception {
        WomenHairstyle_Activity activity = Robolectric.buildActivity(WomenHairstyle_Activity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        waitFor(grid, 2);
        assertEquals(new HashSet<>(Arrays.asList(FEEDS + "women1_thumb.png", FEEDS + "women2_thumb.png")), thumbs(grid));

        activity.findViewById(R.id.bottom_stepystep).performClick();
        waitFor(grid, 2);
        assertTrue(thumbs(grid).stream().allMatch(thumb -> thumb.startsWith(FEEDS + "step")));
    }
}
