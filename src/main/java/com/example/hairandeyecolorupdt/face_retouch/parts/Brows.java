/*
 * Brow warps built from BitmapOperations calls on a face bitmap. Each method turns normalized
 * landmark coordinates into pixels by multiplying x by the bitmap width and y by its height, then
 * calls one operation twice: first on faceClipped with a box from one set of landmarks, then on
 * that result with a second box. Some methods pass the strength negated to the second call.
 */
package com.example.hairandeyecolorupdt.face_retouch.parts;

import android.graphics.Bitmap;

import com.example.hairandeyecolorupdt.face_retouch.internal_operations.BitmapOperations;
import com.example.hairandeyecolorupdt.face_retouch.models.NormalizedLandmark;

import java.util.List;

public class Brows {
    /**
     *
     * @param normalizedLandmarks
     * Landmarks detected on the face. Each point
     * belongs to a normalized location (which is in the range of
     * [0.0 to 1.0]). So each point represents the particular location
     * of facial feature.
     *
     * @param faceClipped
     * The clipped face part.
     *
     */
    public static Bitmap getShiftedUpDown(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        // Four pixel coordinates go to each call in x, y, x, y order, the order Landmarks uses for
        // left, top, right, bottom in getClipBitmap. The first box takes x from points 71 and 55
        // and y from 69 and 470, the second x from 285 and 301 and y from 299 and 475; both get
        // the same value. The cast truncates: on a 720 x 960 bitmap an x of 0.3 gives 216 and a y
        // of 0.2555 gives 245. The second box is scaled by faceClipped's size, not by the first
        // result's.
        return BitmapOperations.getShiftedUpDown(
                BitmapOperations.getShiftedUpDown(
                        faceClipped,
                        (int) (normalizedLandmarks.get(71).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(69).y() * faceClipped.getHeight()),
                        (int) (normalizedLandmarks.get(55).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(470).y() * faceClipped.getHeight()),
                        value
                ),
                (int) (normalizedLandmarks.get(285).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(299).y() * faceClipped.getHeight()),
                (int) (normalizedLandmarks.get(301).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(475).y() * faceClipped.getHeight()),
                value
        );
    }

    /**
     * Uses getAlterShiftedUpDown with boxes that share point 8: the first spans x from 71 to 8 and
     * y from 104 to 8, the second x from 8 to 301 and y from 333 to 8. The second call gets the
     * negated value, so 20 reaches it as -20.
     */
    public static Bitmap getTwisted(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        return BitmapOperations.getAlterShiftedUpDown(
                BitmapOperations.getAlterShiftedUpDown(
                        faceClipped,
                        (int) (normalizedLandmarks.get(71).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(104).y() * faceClipped.getHeight()),
                        (int) (normalizedLandmarks.get(8).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(8).y() * faceClipped.getHeight()),
                        value
                ),
                (int) (normalizedLandmarks.get(8).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(333).y() * faceClipped.getHeight()),
                (int) (normalizedLandmarks.get(301).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(8).y() * faceClipped.getHeight()),
                value*-1
        );
    }

    /**
     * Same two boxes as getShiftedUpDown, but the second call receives the negated value; with
     * value -15 the first call gets -15 and the second 15.
     */
    public static Bitmap getShiftedRightLeft(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        return BitmapOperations.getShiftedRightLeft(
                BitmapOperations.getShiftedRightLeft(
                        faceClipped,
                        (int) (normalizedLandmarks.get(71).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(69).y() * faceClipped.getHeight()),
                        (int) (normalizedLandmarks.get(55).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(470).y() * faceClipped.getHeight()),
                        value
                ),
                (int) (normalizedLandmarks.get(285).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(299).y() * faceClipped.getHeight()),
                (int) (normalizedLandmarks.get(301).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(475).y() * faceClipped.getHeight()),
                value*-1
        );
    }


    /**
     * Top edges come from points 68 and 298. Point 55 supplies both the right x and the bottom y
     * of the first box, and point 285 the left x and the bottom y of the second. Both calls get
     * the same value.
     */
    public static Bitmap getVerticalStretch(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        return BitmapOperations.getVerticalStretch(
                BitmapOperations.getVerticalStretch(
                        faceClipped,
                        (int) (normalizedLandmarks.get(71).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(68).y() * faceClipped.getHeight()),
                        (int) (normalizedLandmarks.get(55).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(55).y() * faceClipped.getHeight()),
                        value
                ),
                (int) (normalizedLandmarks.get(285).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(298).y() * faceClipped.getHeight()),
                (int) (normalizedLandmarks.get(301).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(285).y() * faceClipped.getHeight()),
                value
        );
    }

    /**
     * Reuses the two boxes of getTwisted with getShiftedUpDown, again negating the value for the
     * second box.
     */
    public static Bitmap getVerticalAlterShift(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        return BitmapOperations.getShiftedUpDown(
                BitmapOperations.getShiftedUpDown(
                        faceClipped,
                        (int) (normalizedLandmarks.get(71).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(104).y() * faceClipped.getHeight()),
                        (int) (normalizedLandmarks.get(8).x() * faceClipped.getWidth()),
                        (int) (normalizedLandmarks.get(8).y() * faceClipped.getHeight()),
                        value
                ),
                (int) (normalizedLandmarks.get(8).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(333).y() * faceClipped.getHeight()),
                (int) (normalizedLandmarks.get(301).x() * faceClipped.getWidth()),
                (int) (normalizedLandmarks.get(8).y() * faceClipped.getHeight()),
                value * -1
        );
    }
}
