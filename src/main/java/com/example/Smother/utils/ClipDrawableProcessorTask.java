package com.example.Smother.utils;

public class ClipDrawableProcessorTask {

    /**
     * Told when the image has finished loading; the flag says whether it loaded.
     */
    public interface OnAfterImageLoaded {
        void onLoadedFinished(Boolean aBoolean);
    }
}
