/*
 * Builds AIHairStyleActivity through Robolectric's full lifecycle setup and checks that it stays
 * running while placing no view at all under the window's content root.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AIHairStyleActivityTest {

    @Test
    public void opensWithTheBaseSetupOnlyAndNoContent() {
        AIHairStyleActivity activity = Robolectric.buildActivity(AIHairStyleActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Zero children under android.R.id.content means nothing was set as the content view.
        assertEquals(0, content.getChildCount());
    }
}
