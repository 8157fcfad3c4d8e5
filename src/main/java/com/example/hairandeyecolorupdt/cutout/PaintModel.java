package com.example.hairandeyecolorupdt.cutout;

import android.graphics.Path;

/**
 * One finished stroke of DrawBGView and the width it was drawn at, kept for undo.
 */
public class PaintModel {
    private final Path path;
    private final int width;

    public PaintModel(Path path, int width) {
        this.path = path;
        this.width = width;
    }

    public Path getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }
}
