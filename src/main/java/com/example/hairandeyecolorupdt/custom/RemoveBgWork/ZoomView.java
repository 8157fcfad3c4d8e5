package com.example.hairandeyecolorupdt.custom.RemoveBgWork;

import android.content.Context;

/**
 * The name the editors use for ZoomViewBG: the same two-layer view with pinch-zoom and pan.
 */
public class ZoomView extends ZoomViewBG {

    public ZoomView(Context context) {
        super(context);
    }
}
