package com.example.hairandeyecolorupdt.eyechanger.utils;

import android.graphics.Rect;

/**
 * Moves the whole crop window without resizing it, so it has no single horizontal or vertical
 * edge.
 */
class CenterHandleHelper extends HandleHelper {

    CenterHandleHelper() {
        super(null, null);
    }

    /**
     * Used to update all edges of the crop window with the given snap rules.
     */
    @Override
    void updateCropWindow(final float x, final float y, final Rect imageRect, final Rect boxRect, final float snapRadius) {

        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        // The window is re-centered on the touch point. E.g. left 100, right 300, x 250 shifts
        // both sides by 50, giving 150 and 350.
        final float currentCenterX = (left + right) / 2;
        final float currentCenterY = (top + bottom) / 2;

        final float offsetX = x - currentCenterX;
        final float offsetY = y - currentCenterY;
        Edge.LEFT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.RIGHT.offset(offsetX);
        Edge.BOTTOM.offset(offsetY);

        // If the crop window is out of bounds due to the move, snap as close to the bounds as possible without changing
        // the size of the crop window.
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            final float offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(offset);
        }
        else if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            final float offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(offset);
        }
        // The vertical axis is handled on its own, so a corner overflow can snap both axes in one
        // move.
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            final float offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(offset);
        }
        else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            final float offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(offset);
        }
    }

    /**
     * Used to update all edges of the crop window with the given snap rules.
     * <p>
     * The target aspect ratio is ignored; the whole window is moved as is.
     */
    @Override
    void updateCropWindow(
            final float x,
            final float y,
            final float targetAspectRatio,
            final Rect imageRect,
            final Rect boxRect,
            final float snapRadius) {

        updateCropWindow(x, y, imageRect, boxRect, snapRadius);
    }
}
