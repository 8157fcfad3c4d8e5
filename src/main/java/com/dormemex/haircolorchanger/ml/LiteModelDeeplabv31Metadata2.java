/*
 * Runs a DeepLab segmentation model bundled as a TensorFlow Lite asset and turns its single output
 * into label-tagged results. The constructor loads the model, builds the input and output
 * processing chains, and reads the label list from a file packed in the model's metadata. process
 * either sends an image through the input chain or passes a ready buffer straight through, then
 * fills a fresh Outputs object whose buffer Model.run writes into. Outputs applies the output
 * chain each time a getter is called, and close releases the model, so it must be the last call.
 */
package com.dormemex.haircolorchanger.ml;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.FileUtil;
import org.tensorflow.lite.support.common.TensorProcessor;
import org.tensorflow.lite.support.common.ops.CastOp;
import org.tensorflow.lite.support.common.ops.DequantizeOp;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.common.ops.QuantizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.support.label.TensorLabel;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public final class LiteModelDeeplabv31Metadata2 {
    private final Model model;

    /**
     * Size of the last image given to process(TensorImage), captured before it is resized.
     */
    private int imageWidth;
    private int imageHeight;

    private LiteModelDeeplabv31Metadata2(Context ctx, Model.Options options) throws IOException {
        // The model must be loaded first because the metadata extractor reads from the model's own
        // bytes.
        model = Model.createModel(ctx, "lite-model_deeplabv3_1_metadata_2.tflite", options);
        MetadataExtractor metadataExtractor = new MetadataExtractor(model.getData());

        // Input chain: resize to 257 by 257, then (x - 127.5) / 127.5 maps pixel values 0..255
        // onto -1..1 (0 gives -1, 255 gives 1), and the result ends as FLOAT32.
        imageProcessor =
                new ImageProcessor.Builder()
                        .add(new ResizeOp(257, 257, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
                        .add(new NormalizeOp(new float[]{127.5f}, new float[]{127.5f}))
                        .add(new QuantizeOp(0.0f, 0.0f))
                        .add(new CastOp(DataType.FLOAT32))
                        .build();

        // Output chain; its normalize step computes (x - 0) / 1, which leaves the values
        // unchanged.
        segmentationMasksPostProcessor =
                new TensorProcessor.Builder()
                        .add(new DequantizeOp(0.0f, 0.0f))
                        .add(new NormalizeOp(new float[]{0}, new float[]{1}))
                        .build();

        // Labels come from the file packed inside the model's metadata rather than from a separate
        // asset.
        labelmap = FileUtil.loadLabels(metadataExtractor.getAssociatedFile("labelmap.txt"));
    }

    private final ImageProcessor imageProcessor;
    private final TensorProcessor segmentationMasksPostProcessor;
    private final List<String> labelmap;

    public static LiteModelDeeplabv31Metadata2 newInstance(Context ctx) throws IOException {
        Model.Options options = new Model.Options.Builder().build();
        return new LiteModelDeeplabv31Metadata2(ctx, options);
    }

    /**
     * Same as the one-argument factory, but the caller chooses the model options, such as device
     * or thread count.
     */
    public static LiteModelDeeplabv31Metadata2 newInstance(Context ctx, Model.Options options) throws IOException {
        return new LiteModelDeeplabv31Metadata2(ctx, options);
    }

    public Outputs process(TensorImage image) {
        imageHeight = image.getHeight();
        imageWidth = image.getWidth();
        TensorImage image1 = imageProcessor.process(image);
        Outputs outputs = new Outputs(model);
        model.run(new Object[]{image1.getBuffer()}, outputs.getBuffer());
        return outputs;
    }

    public void close() {
        model.close();
    }

    /**
     * Skips the input chain, so the buffer must already match the model's input shape and type.
     */
    public Outputs process(TensorBuffer tensorBuffer) {
        Outputs outputs = new Outputs(model);
        model.run(new Object[]{tensorBuffer.getBuffer()}, outputs.getBuffer());
        return outputs;
    }

    /**
     * Inner class, so the getters can reach the outer label list and output chain; each instance
     * owns one FLOAT32 buffer sized from output tensor 0.
     */
    public class Outputs {
        private TensorBuffer segmentationMasks;

        private Outputs(Model model) {
            this.segmentationMasks = TensorBuffer.createFixedSize(model.getOutputTensorShape(0), DataType.FLOAT32);
        }

        /**
         * Pairs each label with the post-processed mask values; the processing is redone on every
         * call.
         */
        public List<Category> getSegmentationMasksAsCategoryList() {
            return new TensorLabel(labelmap, segmentationMasksPostProcessor.process(
                    segmentationMasks)
            ).getCategoryList();
        }

        public TensorBuffer getSegmentationMasksAsTensorBuffer() {
            return segmentationMasksPostProcessor.process(segmentationMasks);
        }

        /**
         * Model.run expects outputs keyed by output index, so index 0 maps to the bytes of the
         * mask buffer.
         */
        private Map<Integer, Object> getBuffer() {
            Map<Integer, Object> outputs = new HashMap<>();
            outputs.put(0, segmentationMasks.getBuffer());
            return outputs;
        }
    }
}
