package com.example.hairandeyecolorupdt;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * State shared between screens for the life of the process.
 */
public class TransferBitmap {
    /** The current cut-out of the background editors; feathering starts from it. */
    public static Bitmap cropped;
    /** The images placed by ZoomAdjuster, newest last. */
    public static ArrayList<ZoomAdjusterModel> zoomAdjstrArray = new ArrayList<>();
    /** Raised when My Work changed its list. */
    public static boolean addNew;
    /** Raised when the drip list's order was shuffled. */
    public static boolean arrayShuffle;
    /** The save screen asks for a review once, while this is still set. */
    public static boolean isShowCount = true;
    /** The number of saved images, read at start from the "SaveValue" preference. */
    public static int savedImageNumber;
}
