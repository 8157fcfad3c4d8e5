// Stand-in for the TFLite Task Library's ImageSegmenter (its native runtime cannot load here): a plain
// segmenter that splits foreground from background by colour. The image is resized to the model's
// 257x257 input, as the DeepLab v3 model would; pixels of the colour of the image's border that join the
// border form the background (category 0), everything else is the person (category 15 of DeepLab's
// labels). The category mask comes back at the model's resolution.
package org.tensorflow.lite.task.vision.segmenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.image.ColorSpaceType;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageSegmenter {
    private static final int MODEL_SIZE = 257;
    private static final int BACKGROUND = 0;
    private static final int PERSON = 15;
    private boolean closed;

    private ImageSegmenter() {
    }

    /**
     * Opens the model file from the app's assets, as the real segmenter does: a missing model throws.
     * The only output type is the category mask.
     */
    public static ImageSegmenter createFromFileAndOptions(Context context, String modelPath,
                                                         ImageSegmenterOptions options) throws IOException {
        InputStream model = context.getAssets().open(modelPath);
        model.close();
        return new ImageSegmenter();
    }

    /** Takes the model from a buffer; an empty buffer is no model. */
    public static ImageSegmenter createFromBufferAndOptions(ByteBuffer modelBuffer, ImageSegmenterOptions options) {
        if (!modelBuffer.hasRemaining()) {
            throw new IllegalArgumentException("The model buffer is empty");
        }
        return new ImageSegmenter();
    }

    public List<Segmentation> segment(TensorImage image) {
        if (closed) {
            throw new IllegalStateException("The image segmenter has been closed");
        }
        Bitmap input = Bitmap.createScaledBitmap(image.getBitmap(), MODEL_SIZE, MODEL_SIZE, true);
        int n = MODEL_SIZE * MODEL_SIZE;
        int[] pixels = new int[n];
        input.getPixels(pixels, 0, MODEL_SIZE, 0, 0, MODEL_SIZE, MODEL_SIZE);

        // the border's colour (per-channel median) and how far its pixels lie from it (median distance):
        // a body that crosses the border, as shoulders running off the bottom edge do, moves neither
        int[] border = new int[4 * (MODEL_SIZE - 1)];
        int count = 0;
        for (int i = 0; i < MODEL_SIZE; i++) {
            for (int j = 0; j < MODEL_SIZE; j++) {
                if (i == 0 || j == 0 || i == MODEL_SIZE - 1 || j == MODEL_SIZE - 1) {
                    border[count++] = i * MODEL_SIZE + j;
                }
            }
        }
        int[] r = new int[count], g = new int[count], b = new int[count];
        for (int k = 0; k < count; k++) {
            r[k] = Color.red(pixels[border[k]]);
            g[k] = Color.green(pixels[border[k]]);
            b[k] = Color.blue(pixels[border[k]]);
        }
        Arrays.sort(r);
        Arrays.sort(g);
        Arrays.sort(b);
        int backgroundColor = Color.rgb(r[count / 2], g[count / 2], b[count / 2]);
        double[] spread = new double[count];
        for (int k = 0; k < count; k++) {
            spread[k] = distance(pixels[border[k]], backgroundColor);
        }
        Arrays.sort(spread);
        double threshold = 32 + 2 * spread[count / 2];

        // flood the background in from the border
        int[] mask = new int[n];
        Arrays.fill(mask, PERSON);
        int[] queue = new int[n];
        int head = 0, tail = 0;
        for (int index : border) {
            if (mask[index] == PERSON && distance(pixels[index], backgroundColor) < threshold) {
                mask[index] = BACKGROUND;
                queue[tail++] = index;
            }
        }
        while (head < tail) {
            int index = queue[head++];
            int x = index % MODEL_SIZE, y = index / MODEL_SIZE;
            int[] neighbours = {x > 0 ? index - 1 : -1, x < MODEL_SIZE - 1 ? index + 1 : -1,
                    y > 0 ? index - MODEL_SIZE : -1, y < MODEL_SIZE - 1 ? index + MODEL_SIZE : -1};
            for (int next : neighbours) {
                if (next >= 0 && mask[next] == PERSON && distance(pixels[next], backgroundColor) < threshold) {
                    mask[next] = BACKGROUND;
                    queue[tail++] = next;
                }
            }
        }

        TensorBuffer buffer = TensorBuffer.createFixedSize(new int[]{MODEL_SIZE, MODEL_SIZE}, DataType.UINT8);
        buffer.loadArray(mask);
        TensorImage categoryMask = new TensorImage(DataType.UINT8);
        categoryMask.load(buffer, ColorSpaceType.GRAYSCALE);
        return Collections.singletonList(new Segmentation(Collections.singletonList(categoryMask)));
    }

    /** Releases the model; a closed segmenter segments no more. */
    public void close() {
        closed = true;
    }

    private static double distance(int color1, int color2) {
        int dr = Color.red(color1) - Color.red(color2);
        int dg = Color.green(color1) - Color.green(color2);
        int db = Color.blue(color1) - Color.blue(color2);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    public static class ImageSegmenterOptions {
        private final OutputType outputType;

        private ImageSegmenterOptions(Builder builder) {
            outputType = builder.outputType;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private OutputType outputType = OutputType.CATEGORY_MASK;

            public Builder setOutputType(OutputType outputType) {
                this.outputType = outputType;
                return this;
            }

            public ImageSegmenterOptions build() {
                return new ImageSegmenterOptions(this);
            }
        }
    }
}
