/*
 * Maps mouth landmarks to pixel rectangles and hands each rectangle to a BitmapOperations
 * transform to magnify, stretch or shift the lips. Landmark x values are scaled by the bitmap
 * width and y values by the height, then truncated to int. Each method is a single call and
 * returns the transformed bitmap from BitmapOperations.
 */
package com.example.hairandeyecolorupdt.face_retouch.parts;

import android.graphics.Bitmap;

import com.example.hairandeyecolorupdt.face_retouch.internal_operations.BitmapOperations;
import com.example.hairandeyecolorupdt.face_retouch.models.NormalizedLandmark;

import java.util.List;

public class Lips {

    /**
     * The magnify rectangle spans landmarks 214 to 434 across and 19 to 200 down. The strength is
     * halved with rounding, so 5 becomes round(2.5)=3 and 4 becomes 2.
     */
    public static Bitmap getMagnified(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {
//        magnified lips
        return BitmapOperations.getMagnifiedBitmap(originalBitmap,(int)(coordinates.get(214).x() * originalBitmap.getWidth()),
                                            (int)(coordinates.get(19).y() * originalBitmap.getHeight()),
                                            (int)(coordinates.get(434).x() * originalBitmap.getWidth()),
                                            (int)(coordinates.get(200).y() * originalBitmap.getHeight()),
                                            Math.round(effectvalue / 2f));
    }



    /**
     * Unlike the other three methods, the vertical stretch uses the narrower span from landmark 57
     * to 287. It runs from landmark 1 down to 200.
     */
    public static Bitmap getVerticalStretch(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {
        return BitmapOperations.getVerticalStretch(originalBitmap,(int)(coordinates.get(57).x() * originalBitmap.getWidth()),
                                            (int)(coordinates.get(1).y() * originalBitmap.getHeight()),
                                            (int)(coordinates.get(287).x() * originalBitmap.getWidth()),
                                            (int)(coordinates.get(200).y() * originalBitmap.getHeight()),
                                            effectvalue);
    }

    /**
     * Spans landmarks 164 to 18 vertically, a shorter band than the stretch and shift rectangles.
     * The full effect value is passed on.
     */
    public static Bitmap getHorizontalStretch(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {
        return BitmapOperations.getHorizontalStretch(originalBitmap,(int)(coordinates.get(214).x() * originalBitmap.getWidth()),
                                            (int)(coordinates.get(164).y() * originalBitmap.getHeight()),
                                            (int)(coordinates.get(434).x() * originalBitmap.getWidth()),
                                            (int)(coordinates.get(18).y() * originalBitmap.getHeight()),
                                            effectvalue);
    }

    /**
     * Shares the magnify rectangle's horizontal span but runs from landmark 1 instead of 19.
     */
    public static Bitmap getVerticalShift(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {

        return BitmapOperations.getShiftedUpDown(originalBitmap,(int)(coordinates.get(214).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(1).y() * originalBitmap.getHeight()),
                (int)(coordinates.get(434).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(200).y() * originalBitmap.getHeight()),
                effectvalue);
    }

}
