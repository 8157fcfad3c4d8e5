// Stand-in for the TFLite Task Library's segmentation result: its masks.
package org.tensorflow.lite.task.vision.segmenter;

import org.tensorflow.lite.support.image.TensorImage;

import java.util.List;

public final class Segmentation {
    private final List<TensorImage> masks;

    Segmentation(List<TensorImage> masks) {
        this.masks = masks;
    }

    public List<TensorImage> getMasks() {
        return masks;
    }
}
