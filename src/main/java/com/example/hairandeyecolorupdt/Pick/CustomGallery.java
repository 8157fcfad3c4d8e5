package com.example.hairandeyecolorupdt.Pick;

/**
 * One photo of the gallery grid: its file path and whether the user has selected it.
 */
public class CustomGallery {
    public String sdcardPath;
    public boolean isSeleted;
}
