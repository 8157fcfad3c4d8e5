package com.example.crehairsegment.vision;

import android.graphics.Bitmap;

/**
 * The result of a hair segmentation: the input image with everything but the hair transparent.
 */
public class CreVisionSegmentResult {
    private final Bitmap transparentImage;

    public CreVisionSegmentResult(Bitmap transparentImage) {
        this.transparentImage = transparentImage;
    }

    public Bitmap getTransparentImage() {
        return transparentImage;
    }
}
