// Stand-in for the TFLite Task Library's segmentation output type (only the category mask is produced here).
package org.tensorflow.lite.task.vision.segmenter;

public enum OutputType {
    CATEGORY_MASK
}
