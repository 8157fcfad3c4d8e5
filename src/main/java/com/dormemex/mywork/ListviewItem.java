package com.dormemex.mywork;

/**
 * One saved image of My Work, by its file path.
 */
public class ListviewItem {
    private String originalImagePath;

    public String getOriginalImagePath() {
        return originalImagePath;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }
}
