/*
 * Turns nose landmarks into pixel rectangles for BitmapOperations transforms: magnify, shift, slim
 * and stretch. Normalized coordinates are scaled by the bitmap width and height and cast to int.
 * Magnification uses a square sized from the distance between two landmarks. The other methods use
 * fixed landmark boxes, and several share the same box, so one nose region moves or stretches
 * consistently across effects.
 */
package com.example.hairandeyecolorupdt.face_retouch.parts;

import android.graphics.Bitmap;

import com.example.hairandeyecolorupdt.face_retouch.internal_operations.BitmapOperations;
import com.example.hairandeyecolorupdt.face_retouch.models.NormalizedLandmark;

import java.util.List;

public class Nose {
    /**
     * Centers a square on landmark 4 whose half-side equals the straight-line distance from
     * landmark 4 to landmark 195. The square scales with the nose's size in the image.
     */
    public static Bitmap getMagnified(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {

        float leftPointX = coordinates.get(4).x() * originalBitmap.getWidth();
        float leftPointY = coordinates.get(4).y() * originalBitmap.getHeight();

        float sqLeftX=coordinates.get(195).x() * originalBitmap.getWidth();
        float sqLeftY=coordinates.get(195).y() * originalBitmap.getHeight();

        //distance between coordinates
        float diffX=Math.abs(leftPointX-sqLeftX);
        float diffY=Math.abs(leftPointY-sqLeftY);
        // This is the Euclidean distance. With diffX=30 and diffY=40, hypotenuse is 50, so the
        // square runs from 50 pixels before to 50 pixels after landmark 4 on both axes, 100 pixels
        // wide.
        float hypotenuse= (float) Math.sqrt(Math.pow(diffX,2)+Math.pow(diffY,2));

        int leftTopX=(int)(leftPointX-hypotenuse);
        int leftTopY=(int)(leftPointY-hypotenuse);
        int rightBottomX=(int)(leftPointX+hypotenuse);
        int rightBottomY=(int)(leftPointY+hypotenuse);

        return BitmapOperations.getMagnifiedBitmap(originalBitmap,
                                            leftTopX,leftTopY, rightBottomX,rightBottomY,
                                            effectvalue);
    }



    /**
     * The up/down and left/right shifts use the same box: landmarks 115 to 344 across and 195 to
     * 164 down.
     */
    public static Bitmap getShiftedUpDown(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {

        return BitmapOperations.getShiftedUpDown(originalBitmap, (int)(coordinates.get(115).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(195).y() * originalBitmap.getHeight()),
                (int)(coordinates.get(344).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(164).y() * originalBitmap.getHeight()),
                effectvalue);
    }
    public static Bitmap getShiftedRightLeft(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {

        return BitmapOperations.getShiftedRightLeft(originalBitmap, (int)(coordinates.get(115).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(195).y() * originalBitmap.getHeight()),
                (int)(coordinates.get(344).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(164).y() * originalBitmap.getHeight()),
                effectvalue);
    }

    /**
     * Slimming uses a taller box, from landmark 8 down to landmark 1, between landmarks 55 and
     * 285.
     */
    public static Bitmap getCentralSlimmed(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {

        return BitmapOperations.getCentralSlimmed(originalBitmap, (int)(coordinates.get(55).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(8).y() * originalBitmap.getHeight()),
                (int)(coordinates.get(285).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(1).y() * originalBitmap.getHeight()),
                effectvalue);
    }


    /**
     * The horizontal and vertical stretches share a narrower box, landmarks 36 to 266, with the
     * same vertical span as the shifts.
     */
    public static Bitmap getHorizontalStretch(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {

        return BitmapOperations.getHorizontalStretch(originalBitmap,(int)(coordinates.get(36).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(195).y() * originalBitmap.getHeight()),
                (int)(coordinates.get(266).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(164).y() * originalBitmap.getHeight()),
                effectvalue);
    }
    public static Bitmap getVerticalStretch(List<NormalizedLandmark> coordinates, Bitmap originalBitmap, int effectvalue) {
        return BitmapOperations.getVerticalStretch(originalBitmap,(int)(coordinates.get(36).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(195).y() * originalBitmap.getHeight()),
                (int)(coordinates.get(266).x() * originalBitmap.getWidth()),
                (int)(coordinates.get(164).y() * originalBitmap.getHeight()),
                effectvalue);
    }

}
