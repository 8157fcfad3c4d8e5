/*
 * Eye warps that derive a circle for each eye from landmarks and pass a box around it to a
 * BitmapOperations call, first for the left points on faceClipped and then for the right points on
 * that call's result. Every method repeats the same geometry: point 468 (left) or 473 (right) is
 * the center, and the distance from it to point 65 or 295 is the radius. The methods differ only
 * in the operation called, how far the box reaches past the center, whether edges are rounded or
 * truncated, and whether the second call gets the negated value.
 */
package com.example.hairandeyecolorupdt.face_retouch.parts;

import android.graphics.Bitmap;

import com.example.hairandeyecolorupdt.face_retouch.internal_operations.BitmapOperations;
import com.example.hairandeyecolorupdt.face_retouch.models.NormalizedLandmark;

import java.util.List;

public class Eyes {
    public static Bitmap getMagnified(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        // Normalized coordinates become pixels via width for x and height for y, so on a 720 x 960
        // bitmap (0.5, 0.3125) becomes (360, 300).
        float leftCenterX = normalizedLandmarks.get(468).x() * faceClipped.getWidth();
        float leftCenterY = normalizedLandmarks.get(468).y() * faceClipped.getHeight();

        float leftRadiusLeftX = normalizedLandmarks.get(65).x() * faceClipped.getWidth();
        float leftRadiusLeftY = normalizedLandmarks.get(65).y() * faceClipped.getHeight();

        // Euclidean distance from the center to point 65: with the center at (360, 300) and point
        // 65 at (300, 220) the differences are 60 and 80, giving a radius of 100. Taking Math.abs
        // before squaring does not change the result.
        float leftRadius = (float) Math.sqrt(Math.pow(Math.abs(leftCenterX - leftRadiusLeftX), 2) + Math.pow(Math.abs(leftCenterY - leftRadiusLeftY), 2));

        // The right eye repeats the computation with point 473 as center and point 295 for the
        // radius.
        float rightCenterX = normalizedLandmarks.get(473).x() * faceClipped.getWidth();
        float rightCenterY = normalizedLandmarks.get(473).y() * faceClipped.getHeight();

        float rightRadiusLeftX = normalizedLandmarks.get(295).x() * faceClipped.getWidth();
        float rightRadiusLeftY = normalizedLandmarks.get(295).y() * faceClipped.getHeight();

        float rightRadius = (float) Math.sqrt(Math.pow(Math.abs(rightCenterX - rightRadiusLeftX), 2) + Math.pow(Math.abs(rightCenterY - rightRadiusLeftY), 2));

        // The box is center ± radius on both axes, rounded to the nearest pixel; the example above
        // gives 260, 200, 460, 400. Math.abs folds a negative edge back, so a center x of 40 with
        // radius 100 yields a left edge of 60 rather than -60. Both eyes get the same value.
        return BitmapOperations.getMagnifiedBitmap(
                BitmapOperations.getMagnifiedBitmap(
                        faceClipped,
                        Math.round(Math.abs(leftCenterX - leftRadius)),
                        Math.round(Math.abs(leftCenterY - leftRadius)),
                        Math.round(Math.abs(leftCenterX + leftRadius)),
                        Math.round(Math.abs(leftCenterY + leftRadius)),
                        value
                ),
                Math.round(Math.abs(rightCenterX - rightRadius)),
                Math.round(Math.abs(rightCenterY - rightRadius)),
                Math.round(Math.abs(rightCenterX + rightRadius)),
                Math.round(Math.abs(rightCenterY + rightRadius)),
                value
        );
    }

    /**
     * Recomputes both circles exactly as getMagnified does, then calls
     * BitmapOperations.getShiftedRightLeft.
     */
    public static Bitmap getShiftedRightLeft(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        float leftCenterX = normalizedLandmarks.get(468).x() * faceClipped.getWidth();
        float leftCenterY = normalizedLandmarks.get(468).y() * faceClipped.getHeight();

        float leftRadiusLeftX = normalizedLandmarks.get(65).x() * faceClipped.getWidth();
        float leftRadiusLeftY = normalizedLandmarks.get(65).y() * faceClipped.getHeight();

        float leftRadius = (float) Math.sqrt(Math.pow(Math.abs(leftCenterX - leftRadiusLeftX), 2) + Math.pow(Math.abs(leftCenterY - leftRadiusLeftY), 2));

        float rightCenterX = normalizedLandmarks.get(473).x() * faceClipped.getWidth();
        float rightCenterY = normalizedLandmarks.get(473).y() * faceClipped.getHeight();

        float rightRadiusLeftX = normalizedLandmarks.get(295).x() * faceClipped.getWidth();
        float rightRadiusLeftY = normalizedLandmarks.get(295).y() * faceClipped.getHeight();

        float rightRadius = (float) Math.sqrt(Math.pow(Math.abs(rightCenterX - rightRadiusLeftX), 2) + Math.pow(Math.abs(rightCenterY - rightRadiusLeftY), 2));

        // The box reaches one radius left and up but 1.5 radii right and down, truncated by the
        // cast; the example center and radius give 260, 200, 510, 450. The right eye's call gets
        // the negated value, so 30 reaches it as -30.
        return BitmapOperations.getShiftedRightLeft(
                BitmapOperations.getShiftedRightLeft(
                        faceClipped,
                        (int) Math.abs(leftCenterX - leftRadius),
                        (int) Math.abs(leftCenterY - leftRadius),
                        (int) Math.abs(leftCenterX + (leftRadius * 1.5f)),
                        (int) Math.abs(leftCenterY + (leftRadius * 1.5f)),
                        value
                ),
                (int)Math.abs(rightCenterX - rightRadius),
                (int)Math.abs(rightCenterY - rightRadius),
                (int)Math.abs(rightCenterX + (rightRadius * 1.5f)),
                (int)Math.abs(rightCenterY + (rightRadius * 1.5f)),
                value * -1
        );
    }

    /**
     * Same circles, passed to BitmapOperations.getShiftedUpDown.
     */
    public static Bitmap getShiftedUpDown(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        float leftCenterX = normalizedLandmarks.get(468).x() * faceClipped.getWidth();
        float leftCenterY = normalizedLandmarks.get(468).y() * faceClipped.getHeight();

        float leftRadiusLeftX = normalizedLandmarks.get(65).x() * faceClipped.getWidth();
        float leftRadiusLeftY = normalizedLandmarks.get(65).y() * faceClipped.getHeight();

        float leftRadius = (float) Math.sqrt(Math.pow(Math.abs(leftCenterX - leftRadiusLeftX), 2) + Math.pow(Math.abs(leftCenterY - leftRadiusLeftY), 2));

        float rightCenterX = normalizedLandmarks.get(473).x() * faceClipped.getWidth();
        float rightCenterY = normalizedLandmarks.get(473).y() * faceClipped.getHeight();

        float rightRadiusLeftX = normalizedLandmarks.get(295).x() * faceClipped.getWidth();
        float rightRadiusLeftY = normalizedLandmarks.get(295).y() * faceClipped.getHeight();

        float rightRadius = (float) Math.sqrt(Math.pow(Math.abs(rightCenterX - rightRadiusLeftX), 2) + Math.pow(Math.abs(rightCenterY - rightRadiusLeftY), 2));

        // The x edges are center ± radius while the bottom edge lies 1.5 radii below the center;
        // the example gives 260, 200, 460, 450, and both calls get the same value.
        return BitmapOperations.getShiftedUpDown(
                BitmapOperations.getShiftedUpDown(
                        faceClipped,
                        (int) Math.abs(leftCenterX - leftRadius),
                        (int) Math.abs(leftCenterY - leftRadius),
                        (int) Math.abs(leftCenterX + leftRadius),
                        (int) Math.abs(leftCenterY + (leftRadius * 1.5f)),
                        value
                ),
                (int)Math.abs(rightCenterX - rightRadius),
                (int)Math.abs(rightCenterY - rightRadius),
                (int)Math.abs(rightCenterX + rightRadius),
                (int)Math.abs(rightCenterY + (rightRadius * 1.5f)),
                value
        );
    }

    /**
     * Same circles, passed to BitmapOperations.getVerticalStretch.
     */
    public static Bitmap getVerticalStretch(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        float leftCenterX = normalizedLandmarks.get(468).x() * faceClipped.getWidth();
        float leftCenterY = normalizedLandmarks.get(468).y() * faceClipped.getHeight();

        float leftRadiusLeftX = normalizedLandmarks.get(65).x() * faceClipped.getWidth();
        float leftRadiusLeftY = normalizedLandmarks.get(65).y() * faceClipped.getHeight();

        float leftRadius = (float) Math.sqrt(Math.pow(Math.abs(leftCenterX - leftRadiusLeftX), 2) + Math.pow(Math.abs(leftCenterY - leftRadiusLeftY), 2));

        float rightCenterX = normalizedLandmarks.get(473).x() * faceClipped.getWidth();
        float rightCenterY = normalizedLandmarks.get(473).y() * faceClipped.getHeight();

        float rightRadiusLeftX = normalizedLandmarks.get(295).x() * faceClipped.getWidth();
        float rightRadiusLeftY = normalizedLandmarks.get(295).y() * faceClipped.getHeight();

        float rightRadius = (float) Math.sqrt(Math.pow(Math.abs(rightCenterX - rightRadiusLeftX), 2) + Math.pow(Math.abs(rightCenterY - rightRadiusLeftY), 2));
        // Both the right and bottom edges reach 1.5 radii past the center, as in
        // getShiftedRightLeft, but here both eyes get the same value; the example gives 260, 200,
        // 510, 450.
        return BitmapOperations.getVerticalStretch(
                BitmapOperations.getVerticalStretch(
                        faceClipped,
                        (int)Math.abs(leftCenterX - leftRadius),
                        (int)Math.abs(leftCenterY - leftRadius),
                        (int)Math.abs(leftCenterX + (leftRadius * 1.5f)),
                        (int)Math.abs(leftCenterY + (leftRadius * 1.5f)),
                        value
                ),
                (int)Math.abs(rightCenterX - rightRadius),
                (int)Math.abs(rightCenterY - rightRadius),
                (int)Math.abs(rightCenterX + (rightRadius * 1.5f)),
                (int)Math.abs(rightCenterY + (rightRadius * 1.5f)),
                value
        );
    }

    /**
     * Same circles, passed to BitmapOperations.getHorizontalStretch.
     */
    public static Bitmap getHorizontalStretch(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        float leftCenterX = normalizedLandmarks.get(468).x() * faceClipped.getWidth();
        float leftCenterY = normalizedLandmarks.get(468).y() * faceClipped.getHeight();

        float leftRadiusLeftX = normalizedLandmarks.get(65).x() * faceClipped.getWidth();
        float leftRadiusLeftY = normalizedLandmarks.get(65).y() * faceClipped.getHeight();

        float leftRadius = (float) Math.sqrt(Math.pow(Math.abs(leftCenterX - leftRadiusLeftX), 2) + Math.pow(Math.abs(leftCenterY - leftRadiusLeftY), 2));

        float rightCenterX = normalizedLandmarks.get(473).x() * faceClipped.getWidth();
        float rightCenterY = normalizedLandmarks.get(473).y() * faceClipped.getHeight();

        float rightRadiusLeftX = normalizedLandmarks.get(295).x() * faceClipped.getWidth();
        float rightRadiusLeftY = normalizedLandmarks.get(295).y() * faceClipped.getHeight();

        float rightRadius = (float) Math.sqrt(Math.pow(Math.abs(rightCenterX - rightRadiusLeftX), 2) + Math.pow(Math.abs(rightCenterY - rightRadiusLeftY), 2));
        // The box is center ± radius like getMagnified, but truncated rather than rounded: an edge
        // of 259.6 becomes 259 here and 260 there.
        return BitmapOperations.getHorizontalStretch(
                BitmapOperations.getHorizontalStretch(
                        faceClipped,
                        (int)Math.abs(leftCenterX - leftRadius),
                        (int)Math.abs(leftCenterY - leftRadius),
                        (int)Math.abs(leftCenterX + leftRadius),
                        (int)Math.abs(leftCenterY + leftRadius),
                        value
                ),
                (int)Math.abs(rightCenterX - rightRadius),
                (int)Math.abs(rightCenterY - rightRadius),
                (int)Math.abs(rightCenterX + rightRadius),
                (int)Math.abs(rightCenterY + rightRadius),
                value
        );
    }

    /**
     * Same circles, passed to BitmapOperations.getTwisted.
     */
    public static Bitmap getTwisted(List<NormalizedLandmark> normalizedLandmarks, Bitmap faceClipped, int value) {
        float leftCenterX = normalizedLandmarks.get(468).x() * faceClipped.getWidth();
        float leftCenterY = normalizedLandmarks.get(468).y() * faceClipped.getHeight();

        float leftRadiusLeftX = normalizedLandmarks.get(65).x() * faceClipped.getWidth();
        float leftRadiusLeftY = normalizedLandmarks.get(65).y() * faceClipped.getHeight();

        float leftRadius = (float) Math.sqrt(Math.pow(Math.abs(leftCenterX - leftRadiusLeftX), 2) + Math.pow(Math.abs(leftCenterY - leftRadiusLeftY), 2));

        float rightCenterX = normalizedLandmarks.get(473).x() * faceClipped.getWidth();
        float rightCenterY = normalizedLandmarks.get(473).y() * faceClipped.getHeight();

        float rightRadiusLeftX = normalizedLandmarks.get(295).x() * faceClipped.getWidth();
        float rightRadiusLeftY = normalizedLandmarks.get(295).y() * faceClipped.getHeight();

        float rightRadius = (float) Math.sqrt(Math.pow(Math.abs(rightCenterX - rightRadiusLeftX), 2) + Math.pow(Math.abs(rightCenterY - rightRadiusLeftY), 2));

        // Edges are cast without Math.abs, so an edge past the left or top side stays negative,
        // e.g. center x 40 with radius 100 gives -60; the cast also rounds toward zero, so -59.7
        // becomes -59. The right eye's call gets the negated value.
        return BitmapOperations.getTwisted(
                BitmapOperations.getTwisted(
                        faceClipped,
                        (int) (leftCenterX - leftRadius),
                        (int) (leftCenterY - leftRadius),
                        (int) (leftCenterX + leftRadius),
                        (int) (leftCenterY + leftRadius),
                        value
                ),
                (int) (rightCenterX - rightRadius),
                (int) (rightCenterY - rightRadius),
                (int) (rightCenterX + rightRadius),
                (int) (rightCenterY + rightRadius),
                value*-1
        );
    }


}
