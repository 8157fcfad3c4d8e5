/*
 * Applies, undoes or redoes a face effect on a whole image through a Landmarks object. Each method
 * first calls setClippedRotatedFace with the full bitmap, then gets an effect bitmap from
 * applyEffect, then pastes that bitmap back with its top-left at the face rectangle's left/top
 * corner. The bitmap passed in is never drawn on: a new merged copy is returned and the
 * intermediate effect bitmap is recycled.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import android.graphics.Bitmap;

import com.example.hairandeyecolorupdt.face_retouch.internal_operations.BitmapOperations;
import com.example.hairandeyecolorupdt.face_retouch.models.Effect;
import com.example.hairandeyecolorupdt.face_retouch.models.Landmarks;

public class OperateBitmap {

    public static Bitmap operateBitmap(Bitmap bitmap, Landmarks landmarks, Effect.CallbackFunction effect, int strength) {
        landmarks.setClippedRotatedFace(bitmap);
        Bitmap effectBitmap = landmarks.applyEffect(effect, strength);
        Bitmap resultBitmap = BitmapOperations.getMergeClippedBitmap(bitmap, effectBitmap, landmarks.faceCoordinates.left, landmarks.faceCoordinates.top);
        // The merged result already holds its own pixels, so recycling the effect bitmap frees it
        // without affecting the returned bitmap.
        effectBitmap.recycle();
        return resultBitmap;
    }

    public static Bitmap operateUndoBitmap(Bitmap bitmap, Landmarks landmarks) {
        landmarks.setClippedRotatedFace(bitmap);
        landmarks.undo();
        // undo() runs on landmarks before rendering, so the rendered bitmap comes from the state
        // undo() left; no effect callback is passed.
        Bitmap effectBitmap = landmarks.applyEffect(null, 0);
        Bitmap resultBitmap = BitmapOperations.getMergeClippedBitmap(bitmap, effectBitmap, landmarks.faceCoordinates.left, landmarks.faceCoordinates.top);
        effectBitmap.recycle();
        return resultBitmap;
    }

    public static Bitmap operateRedoBitmap(Bitmap bitmap, Landmarks landmarks) {
        landmarks.setClippedRotatedFace(bitmap);
        // Same order as operateUndoBitmap (setClippedRotatedFace, then the history step, then
        // applyEffect) with redo() in place of undo().
        landmarks.redo();
        Bitmap effectBitmap = landmarks.applyEffect(null, 0);
        Bitmap resultBitmap = BitmapOperations.getMergeClippedBitmap(bitmap, effectBitmap, landmarks.faceCoordinates.left, landmarks.faceCoordinates.top);
        effectBitmap.recycle();
        return resultBitmap;
    }

}
