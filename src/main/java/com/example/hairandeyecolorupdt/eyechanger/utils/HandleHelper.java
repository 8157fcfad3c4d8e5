package com.example.hairandeyecolorupdt.eyechanger.utils;

import android.graphics.Rect;

/**
 * Moves the crop window for one touched handle: a corner (CornerHandleHelper, its horizontal and
 * vertical edge) or the whole window (CenterHandleHelper, no edge of its own).
 */
public abstract class HandleHelper {

    /**
     * Passed as the aspect ratio when the window is resized freely; it keeps the minimum size the
     * same on both axes.
     */
    private static final float UNFIXED_ASPECT_RATIO = 1;

    private final Edge horizontalEdge;
    private final Edge verticalEdge;

    HandleHelper(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    /**
     * The handle under a touch: a corner within radius of the point, else the whole window when
     * the point is inside it, else null.
     */
    public static HandleHelper getPressedHandle(float x, float y, float radius) {
        for (Edge horizontal : new Edge[]{Edge.TOP, Edge.BOTTOM}) {
            for (Edge vertical : new Edge[]{Edge.LEFT, Edge.RIGHT}) {
                if (Math.hypot(x - vertical.getCoordinate(), y - horizontal.getCoordinate()) <= radius) {
                    return new CornerHandleHelper(horizontal, vertical);
                }
            }
        }
        if (x > Edge.LEFT.getCoordinate() && x < Edge.RIGHT.getCoordinate()
                && y > Edge.TOP.getCoordinate() && y < Edge.BOTTOM.getCoordinate()) {
            return new CenterHandleHelper();
        }
        return null;
    }

    /**
     * Follows the touch at (x, y), resizing freely, with the window kept on the image.
     */
    public void moveTo(float x, float y, Rect imageRect, float snapRadius) {
        updateCropWindow(x, y, imageRect, imageRect, snapRadius);
    }

    /**
     * Free resize: each of the corner's edges follows the touch along its own axis.
     */
    void updateCropWindow(final float x, final float y, final Rect imageRect, final Rect boxRect, final float snapRadius) {
        horizontalEdge.adjustCoordinate(x, y, imageRect, boxRect, snapRadius, UNFIXED_ASPECT_RATIO);
        verticalEdge.adjustCoordinate(x, y, imageRect, boxRect, snapRadius, UNFIXED_ASPECT_RATIO);
    }

    /**
     * Resize keeping targetAspectRatio (width / height).
     */
    abstract void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, Rect boxRect, float snapRadius);

    /**
     * Which of the corner's edges follows the touch: if moving both edges to (x, y) would make the
     * window wider than targetAspectRatio, the horizontal edge leads and the width is derived from
     * the height; otherwise the vertical edge leads.
     */
    EdgePair getActiveEdges(float x, float y, float targetAspectRatio) {
        float left = verticalEdge == Edge.LEFT ? x : Edge.LEFT.getCoordinate();
        float right = verticalEdge == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate();
        float top = horizontalEdge == Edge.TOP ? y : Edge.TOP.getCoordinate();
        float bottom = horizontalEdge == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate();
        float potentialAspectRatio = (right - left) / (bottom - top);
        if (potentialAspectRatio > targetAspectRatio) {
            return new EdgePair(horizontalEdge, verticalEdge);
        }
        return new EdgePair(verticalEdge, horizontalEdge);
    }
}
