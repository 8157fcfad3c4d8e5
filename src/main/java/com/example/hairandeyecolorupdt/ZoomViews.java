package com.example.hairandeyecolorupdt;

import android.content.Context;
import android.util.AttributeSet;

import com.example.hairandeyecolorupdt.custom.RemoveBgWork.ZoomViewBG;

/**
 * The name the background layouts give ZoomViewBG (binding field userImage): the same view,
 * inflated from a layout.
 */
public class ZoomViews extends ZoomViewBG {

    public ZoomViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
