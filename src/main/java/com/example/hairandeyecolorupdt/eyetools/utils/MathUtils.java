/*
 * Tests whether a point lies in a triangle by checking that its cross products against all three
 * edges share a sign. A zero product counts as non-negative.
 */
package com.example.hairandeyecolorupdt.eyetools.utils;

import android.graphics.PointF;

public class MathUtils {
    //在三角形内部返回真
    public static boolean pointInTriangle(PointF p, PointF a, PointF b, PointF c) {
        //叉积，得到的坐标向量为paXpb, paXpc, pbXpc
        float t1 = crossProduct(p, a, b);
        float t2 = crossProduct(p, b, c);
        float t3 = crossProduct(p, c, a);
        //判断三个叉积是否同号
        return t1 < 0 == t2 < 0 && t2 < 0 == t3 < 0;
    }

    private static float crossProduct(PointF p, PointF p1, PointF p2) {
        return crossProduct(p.x, p.y, p1.x, p1.y, p2.x, p2.y);
    }

    private static float crossProduct(float px, float py, float p1x, float p1y, float p2x, float p2y) {
        //PA一个向量，PB一个向量，叉积
        return (px - p2x) * (p1y - p2y) - (p1x - p2x) * (py - p2y);
    }

}
