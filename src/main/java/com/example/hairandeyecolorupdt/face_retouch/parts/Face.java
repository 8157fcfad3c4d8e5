/*
 * Converts normalized face landmarks into pixel rectangles and passes them to BitmapOperations,
 * which reshapes the chin, cheeks, forehead and temples. Each method scales a landmark's x by the
 * bitmap width and its y by the bitmap height, so a landmark at x=0.25 on an 800-pixel-wide bitmap
 * lands at pixel 200. The rectangle bounds are cast to int by truncation. The forehead and temple
 * effects make two calls: the right-side operation runs on the bitmap the left-side operation
 * returned, so both changes stack in one result.
 */
package com.example.hairandeyecolorupdt.face_retouch.parts;

import android.graphics.Bitmap;

import com.example.hairandeyecolorupdt.face_retouch.internal_operations.BitmapOperations;
import com.example.hairandeyecolorupdt.face_retouch.models.NormalizedLandmark;

import java.util.List;

public class Face {

    /**
     * Builds a rectangle from landmark 215 to 435 horizontally and from 57 down past 152
     * vertically. The effect strength passes through unchanged.
     */
    public static Bitmap getIncreasedChin(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectValue) {
        float leftPointX = coordinates.get(215).x() * originalBitmap.getWidth();
        float leftPointY = coordinates.get(57).y() * originalBitmap.getHeight();
        float rightPointX = coordinates.get(435).x() * originalBitmap.getWidth();
        float rightPointY = coordinates.get(152).y() * originalBitmap.getHeight();

        float shiftLeftX=Math.abs(leftPointX - coordinates.get(212).x() * originalBitmap.getWidth());
        float shiftRightX=Math.abs(rightPointX - coordinates.get(432).x() * originalBitmap.getWidth());

        // The rectangle's bottom is pushed below landmark 152 by its full vertical distance to
        // landmark 18. For example, 152 at y=600 and 18 at y=540 gives a shift of 60 and a bottom
        // of 660.
        float shiftDownY=Math.abs(rightPointY - coordinates.get(18).y() * originalBitmap.getHeight());
            return BitmapOperations.getIncreasedChin(originalBitmap,
                                (int)leftPointX,(int)leftPointY,(int)rightPointX,(int)(rightPointY+shiftDownY),
                            effectValue);

    }
    /**
     * Uses the same base landmarks as getIncreasedChin, but widens the rectangle outward on both
     * sides and extends it down less.
     */
    public static Bitmap getBroadenChinCheek(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectValue) {
        float leftPointX = coordinates.get(215).x() * originalBitmap.getWidth();
        float leftPointY = coordinates.get(57).y() * originalBitmap.getHeight();
        float rightPointX = coordinates.get(435).x() * originalBitmap.getWidth();
        float rightPointY = coordinates.get(152).y() * originalBitmap.getHeight();

        float shiftLeftX=Math.abs(leftPointX - coordinates.get(212).x() * originalBitmap.getWidth());
        float shiftRightX=Math.abs(rightPointX - coordinates.get(432).x() * originalBitmap.getWidth());

        // Only a third of the 152-to-18 distance is added here, so the same 600 and 540 give a
        // bottom of 620, not 660.
        float shiftDownY=Math.abs(rightPointY - coordinates.get(18).y() * originalBitmap.getHeight())/3;
        // The left edge moves outward by the 215-to-212 distance and the right edge by the
        // 435-to-432 distance. Each side is widened by its own measure.
        return BitmapOperations.getBroadenChinCheek(originalBitmap,
                (int)(leftPointX-shiftLeftX),(int)leftPointY,(int)(rightPointX+shiftRightX),(int)(rightPointY+shiftDownY),
                effectValue);
    }
    public static Bitmap getBroadenForehead(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectValue) {
        float centerTopY=coordinates.get(10).y() * originalBitmap.getHeight();
        // The forehead top is raised above landmark 10 by its distance to landmark 9. With 10 at
        // y=100 and 9 at y=160, the top becomes y=40.
        float shiftUpY= Math.abs(centerTopY - coordinates.get(9).y() * originalBitmap.getHeight());

        // left bitmap
        float leftPointX = coordinates.get(234).x() * originalBitmap.getWidth();
        float leftPointY = coordinates.get(151).y() * originalBitmap.getHeight();

        // right bitmap
        float rightPointX = coordinates.get(454).x() * originalBitmap.getWidth();
        float rightPointY = coordinates.get(151).y() * originalBitmap.getHeight();

        // The left half spans from landmark 234 to landmark 151's x, from the raised top down to
        // 151's y.
        Bitmap newBitmap =  BitmapOperations.getBroadenForeheadLeft(originalBitmap, (int)leftPointX, (int)(centerTopY-shiftUpY),
                (int)(coordinates.get(151).x() * originalBitmap.getWidth()), (int)leftPointY , effectValue);
        // The right half starts at landmark 10's x instead of 151's. It transforms newBitmap, so
        // it sees the left half's result.
        newBitmap = BitmapOperations.getBroadenForeheadRight(newBitmap, (int)(coordinates.get(10).x() * originalBitmap.getWidth()), (int)(centerTopY-shiftUpY),
                (int)rightPointX, (int)rightPointY ,
                effectValue);
        return newBitmap;
    }
    public static Bitmap getBroadenTempleCheek(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectValue) {

        float leftX=coordinates.get(234).x() * originalBitmap.getWidth();
        // The gap between landmarks 234 and 130 is measured so the left region can reach past 234
        // by that same amount. For example, 234 at x=100 and 130 at x=180 give a gap of 80 and a
        // left edge of 20.
        float leftDiffX=Math.abs(leftX - coordinates.get(130).x() * originalBitmap.getWidth());
        float rightX=coordinates.get(454).x() * originalBitmap.getWidth();
        float rightDiffX=Math.abs(rightX - coordinates.get(359).x() * originalBitmap.getWidth());

        // left bitmap
        float leftPointX = leftX - leftDiffX;
        float leftPointY = coordinates.get(10).y() * originalBitmap.getHeight();

        // The left region's right edge is landmark 130. Vertically it spans from landmark 10 to
        // landmark 152.
        float il=coordinates.get(130).x() * originalBitmap.getWidth();

        float jaleft=coordinates.get(152).y() * originalBitmap.getHeight();

        // right bitmap
        float rightPointX = coordinates.get(359).x() * originalBitmap.getWidth();
        float rightPointY = coordinates.get(10).y() * originalBitmap.getHeight();

        // This mirrors the left side, extending past landmark 454 by its gap to 359. The region
        // runs from 359 outward.
        float ir = rightX + rightDiffX;
        float jaright=coordinates.get(152).y() * originalBitmap.getHeight();


        Bitmap newBitmap =  BitmapOperations.getBroadenTempleCheeksLeft(originalBitmap, (int)leftPointX, (int)leftPointY,
                (int)il, (int)jaleft , effectValue);
        // Runs on the left result, so both temple changes end up in the returned bitmap.
        newBitmap = BitmapOperations.getBroadenTempleCheeksRight(newBitmap, (int)rightPointX, (int)rightPointY,
                (int)ir, (int)jaright ,
                effectValue);
        return newBitmap;
    }
}
