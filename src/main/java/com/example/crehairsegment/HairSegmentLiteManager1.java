package com.example.crehairsegment;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.crehairsegment.vision.CreImage;
import com.example.crehairsegment.vision.CreVisionSegmentResult;
import com.example.matchblur.MatchBlur;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.task.vision.segmenter.ImageSegmenter;
import org.tensorflow.lite.task.vision.segmenter.OutputType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * On-device hair segmentation with the model the caller hands to init_data (R.raw.hairsegement).
 */
public class HairSegmentLiteManager1 {
    private ImageSegmenter segmenter;

    /**
     * Reads the whole model stream, closes it and opens a category-mask segmenter on it. A stream
     * that cannot be read leaves the manager without a segmenter, and run then throws.
     */
    public void init_data(Context context, InputStream model) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = model.read(chunk)) != -1) {
                bytes.write(chunk, 0, read);
            }
            model.close();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.size()).order(ByteOrder.nativeOrder());
            buffer.put(bytes.toByteArray());
            buffer.rewind();
            segmenter = ImageSegmenter.createFromBufferAndOptions(buffer,
                    ImageSegmenter.ImageSegmenterOptions.builder().setOutputType(OutputType.CATEGORY_MASK).build());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Segments the image and keeps its pixels where the model found hair (any category but 0),
     * at the image's size; the rest becomes transparent. The mask is stretched from the model's
     * resolution with filtering, so its edge is soft.
     */
    public CreVisionSegmentResult run(CreImage image) {
        Bitmap bitmap = image.getBitmap();
        TensorImage categories = segmenter.segment(TensorImage.fromBitmap(bitmap)).get(0).getMasks().get(0);
        Bitmap mask = new MatchBlur().getRawPixelToBmp(categories.getTensorBuffer().getIntArray(),
                categories.getHeight(), categories.getWidth());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        mask = Bitmap.createScaledBitmap(mask, width, height, true);
        int[] pixels = new int[width * height];
        int[] maskPixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int alpha = (pixels[i] >>> 24) * (maskPixels[i] >>> 24) / 255;
            pixels[i] = (alpha << 24) | (pixels[i] & 0x00ffffff);
        }
        return new CreVisionSegmentResult(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
    }
}
