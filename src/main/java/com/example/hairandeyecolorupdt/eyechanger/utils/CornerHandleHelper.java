package com.example.hairandeyecolorupdt.eyechanger.utils;

import android.graphics.Rect;

class CornerHandleHelper extends HandleHelper {

    CornerHandleHelper(final Edge horizontalEdge, final Edge verticalEdge) {
        super(horizontalEdge, verticalEdge);
    }

    /**
     * Updates this corner.
     *
     * @param x              current X position of the touched point.
     * @param y              current Y position of the touched point.
     * @param aspectRatio    target aspect ratio to maintain
     * @param imageRect      image rectangle which the crop rectangle should stay within.
     * @param boxRect        bounding rectangle passed to the primary edge adjustment.
     * @param snapRadius     the radius distance at which the edges snap to the image
     */
    @Override
    void updateCropWindow(
            final float x,
            final float y,
            float aspectRatio,
            final Rect imageRect,
            final Rect boxRect,
            final float snapRadius) {

        // The primary edge follows the touch, and the secondary edge is derived from it to keep
        // the aspect ratio.
        final EdgePair activeEdges = getActiveEdges(x, y, aspectRatio);
        final Edge primaryEdge = activeEdges.primary;
        final Edge secondaryEdge = activeEdges.secondary;

        primaryEdge.adjustCoordinate(x, y, imageRect, boxRect, snapRadius, aspectRatio);
        // This must run after the primary edge moves, because it is computed from the primary
        // edge's new position.
        secondaryEdge.adjustCoordinate(aspectRatio);

        // If the crop window is out of bounds...
        if (secondaryEdge.isOutsideMargin(imageRect, snapRadius)) {
            // Snap the secondary side in bounds (recall that this will change the size of the window).
            secondaryEdge.snapToRect(imageRect);

            // Re-adjust the primary edge to keep the aspect ratio.
            primaryEdge.adjustCoordinate(aspectRatio);
        }
    }
}
