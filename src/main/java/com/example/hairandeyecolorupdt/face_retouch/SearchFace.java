/*
 * Hit-tests a point against face rectangles. search walks the list in order and returns the first
 * Landmarks whose faceCoordinates contain (x, y), or null when none does or the list is empty.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import com.example.hairandeyecolorupdt.face_retouch.models.FaceCoordinates;
import com.example.hairandeyecolorupdt.face_retouch.models.Landmarks;

import java.util.List;

public class SearchFace {

    public static Landmarks search(List<Landmarks> landmarks, float x, float y) {
        for (Landmarks landmark : landmarks) {
            if (condition(landmark.faceCoordinates, x, y)) {
                return landmark;
            }
        }
        return null;
    }

    private static boolean condition(FaceCoordinates facePoints, float x, float y) {
        // All four edges count as inside: with left 10 and right 50, x = 50 matches. Overlapping
        // faces resolve to the earlier list entry.
        return (x >= facePoints.left) && (y >= facePoints.top) && (x <= facePoints.right) && (y <= facePoints.bottom);
    }

}
