// Stand-in for GPUImage (an OpenGL ES renderer that cannot run here): a plain stand-in that renders
// nothing; getBitmapWithFilterApplied returns the image it was given, unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class GPUImage {
    private Bitmap image;
    private GPUImageTwoInputFilter filter;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageTwoInputFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied() {
        Log.d("GPUImage", "no renderer here: " + filter + " is not drawn");
        return image;
    }
}
