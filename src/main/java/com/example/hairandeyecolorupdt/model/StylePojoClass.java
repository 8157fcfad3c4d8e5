package com.example.hairandeyecolorupdt.model;

import android.graphics.Bitmap;

/**
 * A generated hair style kept for reuse: the hair mask, the generated image and its style id.
 */
public class StylePojoClass {
    private final Bitmap mask;
    private final Bitmap generated;
    private final String styleId;

    public StylePojoClass(Bitmap mask, Bitmap generated, String styleId) {
        this.mask = mask;
        this.generated = generated;
        this.styleId = styleId;
    }

    public Bitmap getMask() {
        return mask;
    }

    public Bitmap getGenerated() {
        return generated;
    }

    public String getStyleId() {
        return styleId;
    }
}
