package com.example.hairandeyecolorupdt.Pick.utils;

import com.dormemex.haircolorchanger.R;

/**
 * The gradient backgrounds of GradientAdapter: index 0 is the colour picker tile, index 1 "no
 * colour", then the gradients. The tiles show the images themselves, so the thumbnails are the
 * same list.
 */
public class Utils {
    public static int[] gradientColorArray = {R.drawable.color_pallate, R.drawable.no_color,
            R.drawable.hz1, R.drawable.hz2, R.drawable.hz3, R.drawable.hz4, R.drawable.hz5,
            R.drawable.hz6, R.drawable.hz7, R.drawable.hz8, R.drawable.hz9, R.drawable.hz10,
            R.drawable.hz11, R.drawable.hz12, R.drawable.hz13, R.drawable.hz14, R.drawable.hz15,
            R.drawable.hz16, R.drawable.hz17};
    public static int[] gradientThumbArray = gradientColorArray;
}
