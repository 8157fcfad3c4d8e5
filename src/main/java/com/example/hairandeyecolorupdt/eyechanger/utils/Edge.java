package com.example.hairandeyecolorupdt.eyechanger.utils;

import android.graphics.Rect;

/**
 * The four edges of the crop window, each holding its coordinate in view pixels (x for LEFT and
 * RIGHT, y for TOP and BOTTOM). There is one crop window at a time, so the coordinates live here.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * The window never gets narrower or shorter than this, so its handles stay apart.
     */
    public static final int MIN_CROP_LENGTH_PX = 40;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }

    /**
     * Moves this edge to the touch point: kept inside boxRect, snapped onto the side of imageRect
     * when within snapRadius of it, and kept MIN_CROP_LENGTH_PX from the opposite edge (more along
     * the axis that aspectRatio, width / height, stretches).
     */
    void adjustCoordinate(float x, float y, Rect imageRect, Rect boxRect, float snapRadius, float aspectRatio) {
        float minWidth = Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX * aspectRatio);
        float minHeight = Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX / aspectRatio);
        switch (this) {
            case LEFT:
                coordinate = Math.max(x, boxRect.left);
                if (coordinate - imageRect.left < snapRadius) coordinate = imageRect.left;
                coordinate = Math.min(coordinate, RIGHT.coordinate - minWidth);
                break;
            case TOP:
                coordinate = Math.max(y, boxRect.top);
                if (coordinate - imageRect.top < snapRadius) coordinate = imageRect.top;
                coordinate = Math.min(coordinate, BOTTOM.coordinate - minHeight);
                break;
            case RIGHT:
                coordinate = Math.min(x, boxRect.right);
                if (imageRect.right - coordinate < snapRadius) coordinate = imageRect.right;
                coordinate = Math.max(coordinate, LEFT.coordinate + minWidth);
                break;
            case BOTTOM:
                coordinate = Math.min(y, boxRect.bottom);
                if (imageRect.bottom - coordinate < snapRadius) coordinate = imageRect.bottom;
                coordinate = Math.max(coordinate, TOP.coordinate + minHeight);
                break;
        }
    }

    /**
     * Places this edge from the other three so that width / height equals aspectRatio.
     */
    void adjustCoordinate(float aspectRatio) {
        switch (this) {
            case LEFT:
                coordinate = RIGHT.coordinate - getHeight() * aspectRatio;
                break;
            case TOP:
                coordinate = BOTTOM.coordinate - getWidth() / aspectRatio;
                break;
            case RIGHT:
                coordinate = LEFT.coordinate + getHeight() * aspectRatio;
                break;
            case BOTTOM:
                coordinate = TOP.coordinate + getWidth() / aspectRatio;
                break;
        }
    }

    /**
     * True when this edge lies outside rect or closer than margin to rect's matching side.
     */
    boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    /**
     * Puts this edge onto rect's matching side and returns how far it moved, so the opposite edge
     * can move as much and keep the window's size.
     */
    float snapToRect(Rect rect) {
        float old = coordinate;
        switch (this) {
            case LEFT:
                coordinate = rect.left;
                break;
            case TOP:
                coordinate = rect.top;
                break;
            case RIGHT:
                coordinate = rect.right;
                break;
            case BOTTOM:
                coordinate = rect.bottom;
                break;
        }
        return coordinate - old;
    }
}
