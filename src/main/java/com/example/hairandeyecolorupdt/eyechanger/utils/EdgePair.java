package com.example.hairandeyecolorupdt.eyechanger.utils;

/**
 * The two edges of a crop-window corner in the order they move: the primary edge follows the
 * touch, the secondary edge is then derived from it to keep the aspect ratio.
 */
public class EdgePair {

    public final Edge primary;
    public final Edge secondary;

    public EdgePair(Edge primary, Edge secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
