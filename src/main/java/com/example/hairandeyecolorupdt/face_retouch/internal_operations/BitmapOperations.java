/*
 * Warps rectangular parts of an image through a grid mesh, and also rotates and pastes bitmaps.
 * Each effect method clips the rectangle at (startX, startY) with getClipBitmap and lays a regular
 * grid over it with getMeshPairVertexArray. A MeshOperations method then moves the grid's vertices
 * by percentFactor/100, getVertexes flattens the grid, and the mesh overload of
 * getMergeClippedBitmap draws the clipped pixels through the deformed mesh onto a copy of the
 * source. The effect methods differ only in grid size and in which MeshOperations method they
 * call. No method here draws onto the bitmap passed in.
 */
package com.example.hairandeyecolorupdt.face_retouch.internal_operations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;

public class BitmapOperations {

    public static final String TAG = "test->BmpOp";

    /**
     * Returns a new ARGB_8888 bitmap of |endX - startX| by |endY - startY|, or null when either
     * side is zero. The copied source rectangle always runs right and down from (startX, startY)
     * by that size. For example, start (10, 20) and end (110, 70) copy source rect (10, 20, 110,
     * 70) into a 100x50 bitmap.
     */
    public static Bitmap getClipBitmap(Bitmap srcBitmap, int startX, int startY, int endX, int endY) {
        int clippedWidth = Math.abs(endX - startX);
        int clippedHeight = Math.abs(endY - startY);

        if((clippedHeight <= 0) || (clippedWidth <= 0)) {
            return null;
        }

        Bitmap clippedBitmap = Bitmap.createBitmap(clippedWidth, clippedHeight, Bitmap.Config.ARGB_8888);
        Canvas clipCanvas = new Canvas(clippedBitmap);

        // Copying the rectangle of the source bitmap that starts at (startX, startY)
        // to the origin of the new clipCanvas
        clipCanvas.drawBitmap(srcBitmap,
                new Rect(startX, startY, startX + clippedBitmap.getWidth(), startY + clippedBitmap.getHeight()),
                new Rect(0, 0, clippedBitmap.getWidth(), clippedBitmap.getHeight()),
                null);

        return clippedBitmap;
    }

    /**
     * Draws srcBitmap unchanged, then draws clippedProcessedBitmap through the mesh in vertices
     * with mesh point (0, 0) placed at (startX, startY). vertices holds x,y pairs in clip
     * coordinates. Canvas.drawBitmapMesh needs at least (clippedBitmapColumns + 1) *
     * (clippedBitmapRows + 1) * 2 floats, which getVertexes supplies for a grid built by
     * getMeshPairVertexArray with the same counts.
     */
    public static Bitmap getMergeClippedBitmap(Bitmap srcBitmap, Bitmap clippedProcessedBitmap, int startX, int startY, int clippedBitmapColumns, int clippedBitmapRows, float[] vertices) {

        Matrix matrix = new Matrix();
        matrix.postTranslate(startX, startY);

        // Creating new empty bitmap that will be final result bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas finalCanvas = new Canvas(finalBitmap);

        // Drawing the original(src) bitmap on the new created bitmap(finalBitmap)
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Bitmap filtering smooths pixels stretched across the mesh cells; the same paint is
        // reused for the mesh draw.
        finalCanvas.drawBitmap(srcBitmap, 0, 0, paint);

        // Drawing the clipped bitmap deformed by the mesh at its original position
        finalCanvas.concat(matrix);
        finalCanvas.drawBitmapMesh(clippedProcessedBitmap, clippedBitmapColumns, clippedBitmapRows,
                vertices, 0, null, 0, paint);

        return finalBitmap;
    }

    /**
     * Pastes clippedProcessedBitmap unscaled, with its top-left at (startX, startY), onto a
     * mutable copy of srcBitmap in srcBitmap's own config. With no paint the default source-over
     * drawing applies, so transparent pixels in the pasted bitmap let the source show through.
     */
    public static Bitmap getMergeClippedBitmap(Bitmap srcBitmap, Bitmap clippedProcessedBitmap, int startX, int startY) {

        Bitmap finalBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        Canvas finalCanvas = new Canvas(finalBitmap);

        finalCanvas.drawBitmap(clippedProcessedBitmap, startX, startY, null);
        return finalBitmap;
    }


    /**
     * Rotates about the bitmap's centre. createBitmap with a matrix sizes the result to the
     * rotated bounds, so a 100x100 bitmap turned 45 degrees comes back about 142x142, and 90
     * degrees swaps width and height. The centre uses integer division, so odd sizes round it
     * down.
     */
    public static Bitmap rotateBitmap(Bitmap srcBitmap, double degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degree, srcBitmap.getWidth() / 2, srcBitmap.getHeight() / 2);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }

    /**
     * Rotates the same way as rotateBitmap, then crops the enlarged result back to finalWidth x
     * finalHeight around its centre.
     */
    public static Bitmap rotateBitmap(int finalWidth, int finalHeight, Bitmap srcBitmap, double degree) {
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate((float) degree, (srcBitmap.getWidth() / 2), (srcBitmap.getHeight() / 2));
        Bitmap resultBitmapInter = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), rotateMatrix, true);

        int phoneBitmapWidth = finalWidth;
        int phoneBitmapHeight = finalHeight;
        int interBitmapWidth = resultBitmapInter.getWidth();
        int interBitmapHeight = resultBitmapInter.getHeight();

        // Half the size difference is the crop margin. For a final 100x100 and an intermediate
        // 142x142, diff_pixels_X is -21, so startX is 21 and the source rect is (21, 21, 121,
        // 121).
        float diff_pixels_X = (phoneBitmapWidth - interBitmapWidth) / 2.0F;
        float diff_pixels_Y = (phoneBitmapHeight - interBitmapHeight) / 2.0F;

        int startX = Math.round(Math.abs(diff_pixels_X));
        int startY = Math.round(Math.abs(diff_pixels_Y));
        int endX = startX + phoneBitmapWidth;
        int endY = startY + phoneBitmapHeight;

        Bitmap rotatedBitmap = Bitmap.createBitmap(phoneBitmapWidth, phoneBitmapHeight, resultBitmapInter.getConfig());
        Canvas rotationCanvas = new Canvas(rotatedBitmap);
        Rect src = new Rect(startX, startY, endX, endY);
        Rect dest = new Rect(0, 0, phoneBitmapWidth, phoneBitmapHeight);
        rotationCanvas.drawBitmap(resultBitmapInter, src, dest, null);

        return rotatedBitmap;
    }

    /**
     * Produces a bitmap of src's own size, not finalWidth x finalHeight. The final sizes only set
     * a centring offset, (finalWidth - src width) / 2 across and likewise down, which is applied
     * before the rotation about src's centre. With finalWidth equal to src's width the offset is
     * zero, and the result is src rotated in place with its corners cut off by the unchanged
     * frame. Uncovered areas stay transparent.
     */
    public static Bitmap rotateBitmapCropped(int finalWidth, int finalHeight, Bitmap src, double angle) {
        Matrix matrix = new Matrix();
        matrix.postTranslate((finalWidth - src.getWidth()) / 2f, (finalHeight - src.getHeight()) / 2f);
        matrix.postRotate((float) angle, src.getWidth() / 2f, src.getHeight() / 2f);

        Bitmap rotatedBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas rotationCanvas = new Canvas(rotatedBitmap);
        rotationCanvas.drawBitmap(src, matrix, null);

        return rotatedBitmap;
    }



    /**
     * Builds a (rows + 1) x (columns + 1) grid of evenly spaced vertices over a bitmapWidth x
     * bitmapHeight area; rows and height come before columns and width. Each Pair is (x, y). For 3
     * rows, 4 columns, height 90 and width 120 the spacing is 30 both ways, and entry [2][3] is
     * (90, 60). The last row and column sit exactly on the bottom and right edges.
     */
    public static Pair<Float, Float>[][] getMeshPairVertexArray(int clippedBitmapRows, int clippedBitmapColumns, float bitmapHeight, float bitmapWidth) {

        // Java cannot create generic arrays, so a raw Pair array is allocated and used through the
        // generic type.
        Pair<Float, Float>[][] meshPairVertex = new Pair[clippedBitmapRows+1][clippedBitmapColumns+1];  // calculate size of mesh' pairFloats

        float mHeight = bitmapHeight / clippedBitmapRows;     // size interval vertically
        float mWidth = bitmapWidth / clippedBitmapColumns;    // size interval horizontally

        // Filling 2D matrix of size (vertical&horizontal): clippedBitmapRows, columns with pair (width, height)
        for (int rowNumber = 0; rowNumber <= clippedBitmapRows; rowNumber++) {
            for (int columnNumber = 0; columnNumber <= clippedBitmapColumns; columnNumber++) {
                meshPairVertex [rowNumber] [columnNumber] = new Pair<>(columnNumber*mWidth, rowNumber*mHeight);
            }
        }

        return meshPairVertex;  // returning matrix of pairs (width,height)
    }

    /**
     * Flattens the grid row by row into interleaved x, y floats, the layout Canvas.drawBitmapMesh
     * reads. Entry [r][c] lands at index 2 * (r * columnsCount + c), and a 4x5 grid gives 40
     * floats. Row width comes from row 0, so every row must have that length. An empty outer array
     * makes pairArray[0] throw.
     */
    public static float[] getVertexes(Pair<Float, Float> [][] pairArray) {

        int rowsCount = pairArray.length;     // size height(rows)
        int columnsCount = pairArray[0].length; // size width(columns)

        float[] vertices = new float[rowsCount * columnsCount * 2];  // according manual size = an number of widthcolumns * number of rowsHeight * 2(width, height)

        int array_i=0;  // index for float[] vertices

        // Copying all matrix of float pairs to one-dimentional float array that should be returned to vertices
        for (int rowNumber=0; rowNumber < rowsCount; rowNumber++)    // Outer loop for rowsHeight
            for(int columnNumber=0; columnNumber < columnsCount; columnNumber++) // Inner loop for rowsWidth
            {
                vertices [array_i] = pairArray[rowNumber][columnNumber].first;  // Filling our float[] vertices with previous index imitation [i][j]
                array_i++;                                                          // Incrementing the index
                vertices [array_i] = pairArray[rowNumber][columnNumber].second; // moving index to accommodate height
                array_i++;                                                          // Incrementing the index
            }

        return vertices; // return float [] array filled
    }

    /**
     * Magnifies the rectangle on a 4x4 cell grid, that is 25 vertices and 50 floats, using
     * MeshOperations.getMagnifiedPairVertex2.
     */
    public static Bitmap getMagnifiedBitmap(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentFactor) {

        // Clipping srcBitmap to the given rectangle
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            // A zero-width or zero-height rectangle, such as startX == endX, skips the effect and
            // returns srcBitmap itself rather than a copy.
            return srcBitmap;
        }

        int clippedBitmapColumns = 4;
        // Rows follow columns, so the grid stays square.
        int clippedBitmapRows = clippedBitmapColumns;

        // Create the mesh containing all pair points of the clipped bitmap
        Pair<Float, Float> [][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY-startY), Math.abs(endX-startX));

        // The cast comes before the division, so 30 gives 0.3 rather than integer 0. No clamping
        // is done here.
        float shiftingValue = (float) percentFactor/100;

        // Deforming the mesh with shiftingValue
        meshPairVertex = MeshOperations.getMagnifiedPairVertex2(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex); // Converting the pair matrix to a float array

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        // The mesh has already been drawn into finalBitmap, so the clip is no longer needed. It is
        // recycled only on this non-null path.
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * Same pipeline on a 3x3 cell grid (16 vertices), using MeshOperations.getCentralSlimmer.
     */
    public static Bitmap getCentralSlimmed(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentFactor) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = clippedBitmapColumns;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentFactor) / 100;

        meshPairVertex = MeshOperations.getCentralSlimmer(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * Uses 4 columns by 3 rows of cells with MeshOperations.getHorizontalStretch.
     * getMeshPairVertexArray takes rows first, so these counts must keep that argument order to
     * give a grid that is wider than it is tall.
     */
    public static Bitmap getHorizontalStretch(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentFactor) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 4;
        int clippedBitmapRows = 3;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentFactor) / 100;

        meshPairVertex = MeshOperations.getHorizontalStretch(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * Mirror of getHorizontalStretch: 3 columns by 4 rows of cells, giving 5 vertex rows of 4,
     * used with MeshOperations.getVerticalStretch.
     */
    public static Bitmap getVerticalStretch(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentFactor) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = 4;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentFactor) / 100;

        meshPairVertex = MeshOperations.getVerticalStretch(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * 3x3 cell grid with MeshOperations.getShiftedRightLeft.
     */
    public static Bitmap getShiftedRightLeft(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentFactor) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = 3;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentFactor) / 100;

        meshPairVertex = MeshOperations.getShiftedRightLeft(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * 3x3 cell grid with MeshOperations.getShiftedUpDown. As in every effect here, percentFactor
     * is divided by 100 unchanged, so a negative value gives a negative fraction.
     */
    public static Bitmap getShiftedUpDown(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentFactor) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = 3;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentFactor) / 100;

        meshPairVertex = MeshOperations.getShiftedUpDown(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * 3 columns by 4 rows of cells, the same shape as getVerticalStretch, used with
     * MeshOperations.getTwisted.
     */
    public static Bitmap getTwisted(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentLevel) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);  // Taking the given rectangle out of srcBitmap

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = 4;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentLevel) / 100;

        meshPairVertex = MeshOperations.getTwisted(meshPairVertex, shiftingValue);  // Now we have new vertices pair matrix
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * 3x3 cell grid with MeshOperations.getAlterShiftedUpDown.
     */
    public static Bitmap getAlterShiftedUpDown(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentLevel) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = 3;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentLevel) / 100;

        meshPairVertex = MeshOperations.getAlterShiftedUpDown(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * Uses the finest grid here, 6x6 cells (49 vertices and 98 floats), with
     * MeshOperations.getIncreasedChin. Each cell spans one sixth of the rectangle, for example
     * 20x20 pixels for a 120x120 clip.
     */
    public static Bitmap getIncreasedChin(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentLevel) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 6;
        int clippedBitmapRows = clippedBitmapColumns;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentLevel) / 100;

        meshPairVertex = MeshOperations.getIncreasedChin(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * 6x6 cell grid, as in getIncreasedChin, used with MeshOperations.getBroadenChinCheek.
     */
    public static Bitmap getBroadenChinCheek(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentLevel) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 6;
        int clippedBitmapRows = clippedBitmapColumns;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentLevel) / 100;

        meshPairVertex = MeshOperations.getBroadenChinCheek(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * 3x3 cell grid with MeshOperations.getBroadenTempleCheeksLeft. getBroadenTempleCheeksRight
     * matches it except for its MeshOperations call, so the two sides differ only in how the
     * vertices move.
     */
    public static Bitmap getBroadenTempleCheeksLeft(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentLevel) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = clippedBitmapColumns;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentLevel) / 100;

        meshPairVertex = MeshOperations.getBroadenTempleCheeksLeft(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    public static Bitmap getBroadenTempleCheeksRight(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentLevel) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = clippedBitmapColumns;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentLevel) / 100;

        meshPairVertex = MeshOperations.getBroadenTempleCheeksRight(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * 3x3 cell grid with MeshOperations.getBroadenForeheadLeft2.
     */
    public static Bitmap getBroadenForeheadLeft(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentLevel) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = clippedBitmapColumns;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentLevel) / 100;

        meshPairVertex = MeshOperations.getBroadenForeheadLeft2(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

    /**
     * Right-hand counterpart using MeshOperations.getBroadenForeheadRight2 on the same 3x3 grid.
     */
    public static Bitmap getBroadenForeheadRight(Bitmap srcBitmap, int startX, int startY, int endX, int endY, int percentLevel) {
        Bitmap clippedBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        clippedBitmap = getClipBitmap(clippedBitmap, startX, startY, endX, endY);

        if (clippedBitmap == null) {
            return srcBitmap;
        }

        int clippedBitmapColumns = 3;
        int clippedBitmapRows = clippedBitmapColumns;

        Pair<Float, Float>[][] meshPairVertex = getMeshPairVertexArray(clippedBitmapRows, clippedBitmapColumns,
                Math.abs(endY - startY), Math.abs(endX - startX));

        float shiftingValue = (float) (percentLevel) / 100;

        meshPairVertex = MeshOperations.getBroadenForeheadRight2(meshPairVertex, shiftingValue);
        float[] verts = getVertexes(meshPairVertex);

        // As in every effect method, a non-empty clip yields a new bitmap that the caller owns.
        Bitmap finalBitmap = getMergeClippedBitmap(srcBitmap, clippedBitmap, startX, startY, clippedBitmapColumns, clippedBitmapRows, verts);
        clippedBitmap.recycle();
        return finalBitmap;
    }

}
