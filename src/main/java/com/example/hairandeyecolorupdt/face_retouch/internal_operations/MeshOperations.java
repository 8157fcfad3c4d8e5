/*
 * Warps a grid of control points for face-retouch effects: each public static method takes a 2D
 * array of Pair<Float, Float> vertices, with first as x and second as y, moves selected vertices
 * by an amount scaled by progress, and returns the same array it was given. Most methods take a
 * cell size from the spacing of pairs[0][0] to pairs[0][1] (x) and pairs[0][0] to pairs[1][0] (y),
 * divide it by a fixed factor and multiply by progress. For those methods progress 0 leaves points
 * where they were, and negative progress moves them the other way. Pair is immutable, so each move
 * stores a new Pair in the slot; the caller's array changes in place, and applying several methods
 * to one array compounds their shifts. Each method assumes the array is large enough for the
 * indices it touches and that every cell it touches or measures is non-null; otherwise indexing or
 * Float unboxing throws.
 */
package com.example.hairandeyecolorupdt.face_retouch.internal_operations;

import android.util.Pair;

public class MeshOperations {
    public static final String TAG = "test->meshOp";

    /**
     * Pushes the four vertices of the inner square (rows 1-2, columns 1-2) diagonally away from
     * each other, so the region they bound grows. With 30-unit cells and progress 0.5 the offset
     * is 30 / 1.5 * 0.5 = 10 on each axis: pairs[1][1] moves 10 toward smaller x and y, and
     * pairs[2][2] moves 10 toward larger x and y. Needs at least three rows and three columns.
     */
    public static Pair<Float, Float>[][] getMagnifiedPairVertex(Pair<Float, Float>[][] pairs, float progress) {
        float width = Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f * progress;
        float height = Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f * progress;
        pairs[1][1] = new Pair<>(pairs[1][1].first - width, pairs[1][1].second - height);
        pairs[1][2] = new Pair<>(pairs[1][2].first + width, pairs[1][2].second - height);
        pairs[2][1] = new Pair<>(pairs[2][1].first - width, pairs[2][1].second + height);
        pairs[2][2] = new Pair<>(pairs[2][2].first + width, pairs[2][2].second + height);
        return pairs;
    }

    /**
     * Expands the eight neighbours of pairs[2][2] outward while pairs[2][2] stays put, so at least
     * four rows and four columns are needed. Edge neighbours move along one axis by the full
     * offset (cell size / 1.75 * progress). Corner neighbours move diagonally by width times cos
     * and height times sin of an angle taken from the local spacing.
     */
    public static Pair<Float, Float>[][] getMagnifiedPairVertex2(Pair<Float, Float>[][] pairs, float progress) {
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.75f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.75f) * progress;
        // Angle used to scale the diagonal shifts
        float eye_height = Math.abs(pairs[2][3].second - pairs[1][3].second);
        float eye_width = Math.abs(pairs[2][2].first - pairs[2][3].first);
        // Equal spacings give 45 degrees, so cos and sin are both about 0.707 and each corner
        // moves about 71% of the edge offset on each axis; a taller spacing raises the vertical
        // share and lowers the horizontal one.
        float cosineAngle = (float) Math.cos(Math.atan2(Math.abs(eye_height), Math.abs(eye_width)));
        float sineAngle = (float) Math.sin(Math.atan2(Math.abs(eye_height), Math.abs(eye_width)));
        // Adjust pairs based on progress and trigonometry
        pairs[1][2] = new Pair<>(pairs[1][2].first, pairs[1][2].second - height);
        pairs[3][2] = new Pair<>(pairs[3][2].first, pairs[3][2].second + height);
        pairs[2][1] = new Pair<>(pairs[2][1].first - width, pairs[2][1].second);
        pairs[2][3] = new Pair<>(pairs[2][3].first + width, pairs[2][3].second);
        // Corners take the signs of their quadrant: [1][1] toward smaller x and y, [3][3] toward
        // larger x and y, [1][3] toward larger x and smaller y, [3][1] toward smaller x and larger
        // y.
        pairs[1][1] = new Pair<>(pairs[1][1].first - (width * cosineAngle), pairs[1][1].second - (height * sineAngle));
        pairs[3][3] = new Pair<>(pairs[3][3].first + (width * cosineAngle), pairs[3][3].second + (height * sineAngle));
        pairs[1][3] = new Pair<>(pairs[1][3].first + (width * cosineAngle), pairs[1][3].second - (height * sineAngle));
        pairs[3][1] = new Pair<>(pairs[3][1].first - (width * cosineAngle), pairs[3][1].second + (height * sineAngle));
        return pairs;
    }

    /**
     * Moves all four inner-square vertices toward larger y by cell height / 1.5 * progress,
     * leaving x alone; a 30-unit cell height at progress 1 gives a shift of 20.
     */
    public static Pair<Float, Float>[][] getShiftedUpDown(Pair<Float, Float>[][] pairs, float progress) {
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f) * progress;
        // Shift the inner vertices vertically
        pairs[1][1] = new Pair<>(pairs[1][1].first, pairs[1][1].second + height);
        pairs[1][2] = new Pair<>(pairs[1][2].first, pairs[1][2].second + height);
        pairs[2][1] = new Pair<>(pairs[2][1].first, pairs[2][1].second + height);
        pairs[2][2] = new Pair<>(pairs[2][2].first, pairs[2][2].second + height);
        return pairs;
    }

    /**
     * Column 1 of the inner square moves toward larger y and column 2 toward smaller y by the same
     * amount, shearing the square vertically; negative progress swaps the directions.
     */
    public static Pair<Float, Float>[][] getAlterShiftedUpDown(Pair<Float, Float>[][] pairs, float progress) {
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f) * progress;
        // Shift the inner columns in opposite vertical directions
        pairs[1][1] = new Pair<>(pairs[1][1].first, pairs[1][1].second + height);
        pairs[1][2] = new Pair<>(pairs[1][2].first, pairs[1][2].second - height);
        pairs[2][1] = new Pair<>(pairs[2][1].first, pairs[2][1].second + height);
        pairs[2][2] = new Pair<>(pairs[2][2].first, pairs[2][2].second - height);
        return pairs;
    }

    /**
     * Translates the inner square toward larger x by cell width / 1.5 * progress with y untouched;
     * negative progress moves it toward smaller x.
     */
    public static Pair<Float, Float>[][] getShiftedRightLeft(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width based on progress
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f) * progress;
        // Adjust pairs based on progress
        pairs[1][1] = new Pair<>(pairs[1][1].first + width, pairs[1][1].second);
        pairs[1][2] = new Pair<>(pairs[1][2].first + width, pairs[1][2].second);
        pairs[2][1] = new Pair<>(pairs[2][1].first + width, pairs[2][1].second);
        pairs[2][2] = new Pair<>(pairs[2][2].first + width, pairs[2][2].second);
        return pairs;
    }

    /**
     * Pulls the inner vertices together horizontally (column 1 gains x, column 2 loses x) and
     * pushes them apart vertically (row 1 loses y, row 2 gains y), narrowing and lengthening the
     * region they bound.
     */
    public static Pair<Float, Float>[][] getCentralSlimmer(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width and height based on progress
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f) * progress;

        // Adjust pairs based on progress
        pairs[1][1] = new Pair<>(pairs[1][1].first + width, pairs[1][1].second - height);
        pairs[1][2] = new Pair<>(pairs[1][2].first - width, pairs[1][2].second - height);
        pairs[2][1] = new Pair<>(pairs[2][1].first + width, pairs[2][1].second + height);
        pairs[2][2] = new Pair<>(pairs[2][2].first - width, pairs[2][2].second + height);

        return pairs;
    }

    /**
     * Widens a band spanning columns 1 to 3 in rows 1-2: column 1 moves toward smaller x and
     * column 3 toward larger x while column 2 stays, so at least four columns are needed.
     */
    public static Pair<Float, Float>[][] getHorizontalStretch(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width based on progress
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f) * progress;
        // Adjust pairs based on progress
        pairs[1][1] = new Pair<>(pairs[1][1].first - width, pairs[1][1].second);
        pairs[1][3] = new Pair<>(pairs[1][3].first + width, pairs[1][3].second);
        pairs[2][1] = new Pair<>(pairs[2][1].first - width, pairs[2][1].second);
        pairs[2][3] = new Pair<>(pairs[2][3].first + width, pairs[2][3].second);
        return pairs;
    }

    /**
     * Lengthens a band spanning rows 1 to 3 in columns 1-2: row 1 moves toward smaller y and row 3
     * toward larger y while row 2 stays, so at least four rows are needed.
     */
    public static Pair<Float, Float>[][] getVerticalStretch(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate height based on progress
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f) * progress;

        // Adjust pairs based on progress
        pairs[1][1] = new Pair<>(pairs[1][1].first, pairs[1][1].second - height);
        pairs[3][1] = new Pair<>(pairs[3][1].first, pairs[3][1].second + height);
        pairs[1][2] = new Pair<>(pairs[1][2].first, pairs[1][2].second - height);
        pairs[3][2] = new Pair<>(pairs[3][2].first, pairs[3][2].second + height);
        return pairs;
    }

    /**
     * Uses half the cell size as the offset. Row 1 moves toward larger x and row 2 toward smaller
     * x, while column 1 moves toward smaller y and column 2 toward larger y, so each corner gets a
     * different mix and the square twists rather than translates.
     */
    public static Pair<Float, Float>[][] getTwisted(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width and height based on progress
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 2.0f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 2.0f) * progress;

        // Adjust pairs based on progress
        pairs[1][1] = new Pair<>(pairs[1][1].first + width, pairs[1][1].second - height);
        pairs[1][2] = new Pair<>(pairs[1][2].first + width, pairs[1][2].second + height);
        pairs[2][1] = new Pair<>(pairs[2][1].first - width, pairs[2][1].second - height);
        pairs[2][2] = new Pair<>(pairs[2][2].first - width, pairs[2][2].second + height);
        return pairs;
    }

    /**
     * Moves only pairs[1][1], onto a circle of radius lineLength centred on its old position, at
     * an angle advanced by progress * 80 degrees. Progress 0 still moves the point: with
     * pairs[1][1] at (30, 40), pairs[1][2].first 50 and pairs[2][1].second 60, width and height
     * are 10 and the offsets are 20 and 30. The base angle is then about 33.7 degrees, lineLength
     * about 36.06, and the point lands at (10, 10).
     */
    public static Pair<Float, Float>[][] getTwisted2(Pair<Float, Float>[][] pairs, float progress) {
        float width = Math.abs(pairs[1][1].first - pairs[1][2].first) / 2;
        float height = Math.abs(pairs[1][1].second - pairs[2][1].second) / 2;
        // atan2 takes the x offset as its first argument, so the angle is measured from the y
        // axis; that is why deltaX below uses sin and deltaY uses cos.
        float angle = (float) Math.toDegrees(Math.atan2(Math.abs(width - pairs[1][1].first), Math.abs(height - pairs[1][1].second)));
        angle += progress * 80;
        float lineLength = (float) Math.sqrt(Math.pow(Math.abs(width - pairs[1][1].first), 2) + Math.pow(Math.abs(height - pairs[1][1].second), 2));

        float deltaX = (float) (lineLength * Math.sin(Math.toRadians(angle)));
        float deltaY = (float) (lineLength * Math.cos(Math.toRadians(angle)));

        float newX = pairs[1][1].first - deltaX;
        float newY = pairs[1][1].second - deltaY;
        pairs[1][1] = new Pair<>(newX, newY);
        return pairs;
    }

    /**
     * Drops a chin region toward larger y. pairs[5][3] and pairs[4][3] move by the full cell
     * height / 1.25 * progress. Two diagonal bands rising away from column 3 move by the same
     * height and by a quarter of the width toward column 3. Needs at least six rows and seven
     * columns.
     */
    public static Pair<Float, Float>[][] getIncreasedChin(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width and height based on progress
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.25f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.25f) * progress;
        pairs[5][3] = new Pair<>(pairs[5][3].first, pairs[5][3].second + height);
        pairs[4][3] = new Pair<>(pairs[4][3].first, pairs[4][3].second + height);
        width *= 0.25f;
        int left = 3, right = 3;
        // i counts down from 4 to 0 while left counts down from 2, so only (4,2), (3,1) and (2,0)
        // pass the guard. The right loop likewise hits (4,4), (3,5) and (2,6) and moves them
        // toward smaller x.
        for (int i = 5; --i >= 0;) {
            if(--left>=0) pairs[i][left] = new Pair<>(pairs[i][left].first + width, pairs[i][left].second + height);
        }
        for (int i = 5; --i >= 0;) {
            if(++right<=6) pairs[i][right] = new Pair<>(pairs[i][right].first - width, pairs[i][right].second + height);
        }
        // Resetting the counters starts the second band one row higher, with i running 3 to 0. It
        // touches (3,2), (2,1), (1,0) on the left and (3,4), (2,5), (1,6) on the right; the first
        // band touched none of these, so no vertex moves twice.
        left = 3;
        right = 3;
        for (int i = 4; --i >= 0;) {
            if(--left>=0) pairs[i][left] = new Pair<>(pairs[i][left].first + width, pairs[i][left].second + height);
        }
        for (int i = 4; --i >= 0;) {
            if(++right<=6) pairs[i][right] = new Pair<>(pairs[i][right].first - width, pairs[i][right].second + height);
        }
        return pairs;
    }

    /**
     * Uses the same diagonal bands as getIncreasedChin, but moves them away from column 3: the
     * left side toward smaller x and the right side toward larger x. They shift by an eighth of
     * the width and a quarter of the height, after pairs[5][3] and pairs[4][3] take the full
     * height. With a 25-unit cell and progress 1, the centre column drops 20 and each band vertex
     * shifts 2.5 sideways and 5 down.
     */
    public static Pair<Float, Float>[][] getBroadenChinCheek(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width and height based on progress
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.25f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.25f) * progress;
        pairs[5][3] = new Pair<>(pairs[5][3].first, pairs[5][3].second + height);
        pairs[4][3] = new Pair<>(pairs[4][3].first, pairs[4][3].second + height);
        // Scaling comes after the centre column moves, because that move uses the unscaled
        // offsets.
        width *= 0.125f;
        height *= 0.25f;
        int left = 3, right = 3;
        for (int i = 5; --i >= 0;) {
            if(--left>=0) pairs[i][left] = new Pair<>(pairs[i][left].first - width, pairs[i][left].second + height);
        }
        if(left==0) {
            for (int i = 5; --i >= 0;) {
                pairs[i][left] = new Pair<>(pairs[i][left].first - width, pairs[i][left].second);
            }
        }
        for (int i = 5; --i >= 0;) {
            if(++right<=6) pairs[i][right] = new Pair<>(pairs[i][right].first + width, pairs[i][right].second + height);
        }
        if(right==6) {
            for (int i = 5; --i >= 0;) {
                pairs[i][right] = new Pair<>(pairs[i][right].first + width, pairs[i][right].second);
            }
        }
        left = 3;
        right = 3;
        for (int i = 4; --i >= 0;) {
            if(--left>=0) pairs[i][left] = new Pair<>(pairs[i][left].first - width, pairs[i][left].second + height);
        }
        if(left==0) {
            for (int i = 4; --i >= 0;) {
                pairs[i][left] = new Pair<>(pairs[i][left].first - width, pairs[i][left].second);
            }
        }
        for (int i = 4; --i >= 0;) {
            if(++right<=6) pairs[i][right] = new Pair<>(pairs[i][right].first + width, pairs[i][right].second + height);
        }
        if(right==6) {
            for (int i = 4; --i >= 0;) {
                pairs[i][right] = new Pair<>(pairs[i][right].first + width, pairs[i][right].second);
            }
        }
        return pairs;
    }

    /**
     * Moves pairs[1][1], pairs[1][2] and pairs[2][2] toward smaller x by cell width / 1.5 *
     * progress while pairs[2][1] stays, so the lower-left corner of the inner square holds and the
     * rest shifts.
     */
    public static Pair<Float, Float>[][] getBroadenTempleCheeksLeft(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width based on progress
        float width = Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f * progress;

        // Height difference (unused)
        float height = Math.abs(pairs[0][0].second - pairs[1][0].second);

        // Adjust pairs based on the calculated width
        pairs[1][1] = new Pair<>(pairs[1][1].first - width, pairs[1][1].second);
        pairs[1][2] = new Pair<>(pairs[1][2].first - width, pairs[1][2].second);
        pairs[2][2] = new Pair<>(pairs[2][2].first - width, pairs[2][2].second);

        return pairs;
    }

    /**
     * Mirrors getBroadenTempleCheeksLeft: the same three vertices move toward larger x by the same
     * amount.
     */
    public static Pair<Float, Float>[][] getBroadenTempleCheeksRight(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width based on progress
        float width = Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f * progress;
        // Height difference (unused)
        float height = Math.abs(pairs[0][0].second - pairs[1][0].second);
        // Adjust pairs based on the calculated width
        pairs[1][1] = new Pair<>(pairs[1][1].first + width, pairs[1][1].second);
        pairs[1][2] = new Pair<>(pairs[1][2].first + width, pairs[1][2].second);
        pairs[2][2] = new Pair<>(pairs[2][2].first + width, pairs[2][2].second);
        return pairs;
    }

    /**
     * Raises the inner square's top edge toward smaller y by the full offset and also moves
     * pairs[1][1] toward smaller x. pairs[2][1] moves only half the width toward smaller x, so the
     * left side leans outward more at the top than below.
     */
    public static Pair<Float, Float>[][] getBroadenForeheadLeft(Pair<Float, Float>[][] pairs, float progress) {
        // Calculate width and height based on progress
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f) * progress;
        pairs[1][1] = new Pair<>(pairs[1][1].first - width, pairs[1][1].second - height);
        pairs[1][2] = new Pair<>(pairs[1][2].first, pairs[1][2].second - height);
        pairs[2][1] = new Pair<>(pairs[2][1].first - width * 0.5f, pairs[2][1].second);
        return pairs;
    }

    /**
     * Works like getBroadenForeheadLeft, but pairs[1][1] moves diagonally by width times cos and
     * height times sin. pairs[0][3] in the top row also rises by the full height, so at least four
     * columns are needed.
     */
    public static Pair<Float, Float>[][] getBroadenForeheadLeft2(Pair<Float, Float>[][] pairs, float progress) {
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f) * progress;
        // x and y are halves of the inner cell's spacing, and adj and opp measure pairs[1][1]
        // against them; all of this must run before pairs[1][1] is overwritten.
        float x = Math.abs(pairs[1][1].first-pairs[1][2].first)/2;
        float y = Math.abs(pairs[1][1].second-pairs[2][1].second)/2;
        float adj = Math.abs(x - pairs[1][1].first);
        float opp = Math.abs(y - pairs[1][1].second);
        // atan2(adj, opp) makes cos equal opp / hypotenuse and sin equal adj / hypotenuse. For
        // example, adj 30 and opp 40 give cos 0.8 and sin 0.6, so pairs[1][1] moves 0.8 of the
        // width and 0.6 of the height.
        float cosineAngle = (float) Math.cos(Math.atan2(Math.abs(adj), Math.abs(opp)));
        float sineAngle = (float) Math.sin(Math.atan2(Math.abs(adj), Math.abs(opp)));
        pairs[1][1] = new Pair<>(pairs[1][1].first - (width * cosineAngle), pairs[1][1].second - (height * sineAngle));
        pairs[0][3] = new Pair<>(pairs[0][3].first, pairs[0][3].second - height);
        pairs[1][2] = new Pair<>(pairs[1][2].first, pairs[1][2].second - height);
        pairs[2][1] = new Pair<>(pairs[2][1].first - width * 0.5f, pairs[2][1].second);
        return pairs;
    }

    /**
     * Mirrors getBroadenForeheadLeft: pairs[1][2] moves toward larger x and smaller y, pairs[1][1]
     * only rises, and pairs[2][2] moves half the width toward larger x.
     */
    public static Pair<Float, Float>[][] getBroadenForeheadRight(Pair<Float, Float>[][] pairs, float progress) {
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f) * progress;
        pairs[1][1] = new Pair<>(pairs[1][1].first, pairs[1][1].second - height);
        pairs[1][2] = new Pair<>(pairs[1][2].first + width, pairs[1][2].second - height);
        pairs[2][2] = new Pair<>(pairs[2][2].first + width * 0.5f, pairs[2][2].second);
        return pairs;
    }

    /**
     * Follows getBroadenForeheadLeft2 on the opposite side: the angle comes from pairs[1][1]'s
     * position and scales the diagonal move of pairs[1][2].
     */
    public static Pair<Float, Float>[][] getBroadenForeheadRight2(Pair<Float, Float>[][] pairs, float progress) {
        float width = (Math.abs(pairs[0][0].first - pairs[0][1].first) / 1.5f) * progress;
        float height = (Math.abs(pairs[0][0].second - pairs[1][0].second) / 1.5f) * progress;
        float x = Math.abs(pairs[1][1].first-pairs[1][2].first)/2;
        float y = Math.abs(pairs[1][1].second-pairs[2][1].second)/2;
        float adj = Math.abs(x - pairs[1][1].first);
        float opp = Math.abs(y - pairs[1][1].second);
        float cosineAngle = (float) Math.cos(Math.atan2(Math.abs(adj), Math.abs(opp)));
        float sineAngle = (float) Math.sin(Math.atan2(Math.abs(adj), Math.abs(opp)));
        // width and height were already read from pairs[0][0], so moving it here does not affect
        // this call. Any later call on the same array measures its cell height from the raised
        // pairs[0][0].
        pairs[0][0] = new Pair<>(pairs[0][0].first, pairs[0][0].second - height);
        pairs[1][1] = new Pair<>(pairs[1][1].first, pairs[1][1].second - height);
        pairs[1][2] = new Pair<>(pairs[1][2].first + (width * cosineAngle), pairs[1][2].second - (height * sineAngle));
        pairs[2][2] = new Pair<>(pairs[2][2].first + width * 0.5f, pairs[2][2].second);
        return pairs;
    }
}
