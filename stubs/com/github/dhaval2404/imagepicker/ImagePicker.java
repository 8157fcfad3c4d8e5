// Stand-in for the ImagePicker library: starts the system's own picker (ACTION_GET_CONTENT, image/*), or
// the camera for cameraOnly(), for the caller's activity or fragment and request code; the picked image's
// Uri comes back to the caller's onActivityResult as the picker returns it. Crop and compress are
// accepted but not applied; maxResultSize goes with the request (EXTRA_MAX_WIDTH, EXTRA_MAX_HEIGHT) but
// the image comes back as picked.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final String EXTRA_MAX_WIDTH = "extra.max_width";
    public static final String EXTRA_MAX_HEIGHT = "extra.max_height";

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(null, fragment);
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private boolean camera;
        private int maxWidth, maxHeight;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder galleryOnly() {
            camera = false;
            return this;
        }

        public Builder cameraOnly() {
            camera = true;
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder crop(float x, float y) {
            return this;
        }

        public Builder compress(int maxSize) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        public void start(int reqCode) {
            Intent intent;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            }
            if (maxWidth > 0) {
                intent.putExtra(EXTRA_MAX_WIDTH, maxWidth);
                intent.putExtra(EXTRA_MAX_HEIGHT, maxHeight);
            }
            if (fragment != null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                activity.startActivityForResult(intent, reqCode);
            }
        }
    }
}
