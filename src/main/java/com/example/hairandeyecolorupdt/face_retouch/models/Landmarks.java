/*
 * Holds one detected face, its angle, bounding coordinates and normalized points, plus a scaled
 * crop of it and a history of saved effects. setClippedRotatedFace must run before applyEffect,
 * which needs the crop. saveAppliedEffect, undo and redo edit the history and a redo stack;
 * applyEffect replays the history, plus an optional effect being previewed, and returns a bitmap
 * at about the crop's unscaled size.
 */
package com.example.hairandeyecolorupdt.face_retouch.models;

import android.graphics.Bitmap;

import com.example.hairandeyecolorupdt.face_retouch.internal_operations.BitmapOperations;

import java.util.ArrayList;

public class Landmarks {
    public final double angle;
    public final ArrayList<NormalizedLandmark> normalizedLandmarks;
    public final FaceCoordinates faceCoordinates;
    private Bitmap faceClipped;
    /**
     * Set in setClippedRotatedFace; applyEffect divides by it to undo the scaling, and 1 means the
     * crop was already 720 x 720.
     */
    private float faceScaleRatio = 1;

    private ArrayList<AppliedEffect> appliedEffects;
    private ArrayList<AppliedEffect> redo;

    public Landmarks(float angle, FaceCoordinates faceCoordinates, ArrayList<NormalizedLandmark> points) {
        this.angle = angle;
        this.faceCoordinates = faceCoordinates;
        this.normalizedLandmarks = points;
    }

    public void setClippedRotatedFace(Bitmap faceClipped) {
        // Only the first call crops; later calls keep the existing crop and ratio.
        if(this.faceClipped != null) return;
        this.faceClipped = BitmapOperations.getClipBitmap(
                faceClipped,
                faceCoordinates.left,
                faceCoordinates.top,
                faceCoordinates.right,
                faceCoordinates.bottom
        );

        int width = this.faceClipped.getWidth();
        int height = this.faceClipped.getHeight();

        // A width other than 720 sets the ratio; the height decides only when the width is already
        // 720. A 360 x 480 crop gets ratio 2.0 and becomes 720 x 960; a 720 x 500 crop gets 1.44
        // and becomes 1037 x 720.
        if(width < 720 || width > 720) {
            faceScaleRatio = 720f / width;
            this.faceClipped = Bitmap.createScaledBitmap(
                    this.faceClipped,
                    Math.round(width * faceScaleRatio),
                    Math.round(height * faceScaleRatio),
                    true
            );
        } else if (height < 720 || height > 720) {
            faceScaleRatio = 720f / height;
            this.faceClipped = Bitmap.createScaledBitmap(
                    this.faceClipped,
                    Math.round(width * faceScaleRatio),
                    Math.round(height * faceScaleRatio),
                    true
            );
        }
    }

    public Bitmap applyEffect(Effect.CallbackFunction effect, int value) {
        Bitmap unrotatedFace = BitmapOperations.rotateBitmap(faceClipped, angle*-1);
        Bitmap faceEffectApplied = unrotatedFace;

        // With no history only the given effect is applied; a null effect leaves the rotated crop
        // unchanged.
        if (appliedEffects == null || appliedEffects.isEmpty()) {
            if(effect != null) faceEffectApplied = effect.apply(normalizedLandmarks, faceEffectApplied, value);
        } else {
            for (AppliedEffect appliedEffect : appliedEffects) {
                // The saved entry for the effect being previewed is skipped so that effect runs
                // last with the new value; when effect is null every saved entry is replayed in
                // order.
                if (appliedEffect.effect == effect && effect != null) continue;
                faceEffectApplied = appliedEffect.effect.apply(normalizedLandmarks, faceEffectApplied, appliedEffect.progress);
            }

            if (effect != null) faceEffectApplied = effect.apply(normalizedLandmarks, faceEffectApplied, value);
        }

        Bitmap rotatedFaceEffectApplied = BitmapOperations.rotateBitmap(
                faceClipped.getWidth(),
                faceClipped.getHeight(),
                faceEffectApplied,
                angle
        );
        faceEffectApplied.recycle();

        // Dividing by the ratio returns to about the pre-scaling size, e.g. a 720-wide result with
        // ratio 2.0 becomes 360 wide.
        if(faceScaleRatio != 1) {
            Bitmap upScaledBitmap = Bitmap.createScaledBitmap(
                    rotatedFaceEffectApplied,
                    Math.round(rotatedFaceEffectApplied.getWidth() / faceScaleRatio),
                    Math.round(rotatedFaceEffectApplied.getHeight() / faceScaleRatio),
                    false
            );
            rotatedFaceEffectApplied.recycle();
            return upScaledBitmap;
        }

        return rotatedFaceEffectApplied;
    }

    /**
     * Returns the progress saved for the callback, matched by reference, or 0 when none is saved.
     */
    public int getCurrentEffectValue(Effect.CallbackFunction effect) {
        if(appliedEffects == null) return 0;

        for (int i = 0; i < appliedEffects.size(); i++) {
            if (appliedEffects.get(i).effect == effect)
                return appliedEffects.get(i).progress;
        }

        return 0;
    }

    public void saveAppliedEffect(Effect.CallbackFunction effect, int progress) {
        // A new save discards any undone entries.
        if (redo != null) redo.clear();
        if (appliedEffects != null) {
            // Replacing moves the effect to the end, so replay order follows the most recent save.
            for (int i = 0; i < appliedEffects.size(); i++) {
                if (appliedEffects.get(i).effect == effect) {
                    appliedEffects.remove(i);
                    break;
                }
            }
            appliedEffects.add(new AppliedEffect(effect, progress));
        } else {
            appliedEffects = new ArrayList<AppliedEffect>(1) {{
                add(new AppliedEffect(effect, progress));
            }};
        }
    }

    /**
     * Moves the last saved entry onto the redo stack; that effect drops out of the history rather
     * than going back to an earlier value.
     */
    public void undo() {
        if(appliedEffects == null) return;
        if(appliedEffects.isEmpty()) return;

        if(redo == null) redo = new ArrayList<AppliedEffect>(1) {{
            add(appliedEffects.remove(appliedEffects.size()-1));
        }};
        else redo.add(appliedEffects.remove(appliedEffects.size()-1));
    }

    public void redo() {
        AppliedEffect appliedEffect;

        if(redo == null || redo.isEmpty()) return;

        // Takes the most recently undone entry and puts it back at the end, replacing any entry
        // with the same callback.
        appliedEffect = redo.remove(redo.size()-1);
        for (int i = 0; i < appliedEffects.size(); i++) {
            if (appliedEffects.get(i).effect == appliedEffect.effect) {
                appliedEffects.remove(i);
                appliedEffects.add(appliedEffect);
                return;
            }
        }
        appliedEffects.add(appliedEffect);
    }

    @Override
    public String toString() {
        return "{\n" +
                "faceCoordinates : "+faceCoordinates + "\n" +
                "angle : "+angle + "\n" +
                "normalizedLandmarks : "+normalizedLandmarks.toString() + "\n" +
                "}";
    }
}
