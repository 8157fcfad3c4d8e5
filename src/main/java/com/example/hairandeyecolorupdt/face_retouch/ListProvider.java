/*
 * Builds the catalogue of face regions offered for retouching. Each Region pairs an icon resource
 * and a label with a list of Effect entries. Each Effect pairs an icon, a label and a method
 * reference into Face, Nose, Lips, Eyes or Brows. getList constructs fresh Region and Effect
 * objects on every call, so the mutable selected field of one returned list is never shared with
 * another call's list.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.face_retouch.models.Effect;
import com.example.hairandeyecolorupdt.face_retouch.parts.Brows;
import com.example.hairandeyecolorupdt.face_retouch.parts.Eyes;
import com.example.hairandeyecolorupdt.face_retouch.parts.Face;
import com.example.hairandeyecolorupdt.face_retouch.parts.Lips;
import com.example.hairandeyecolorupdt.face_retouch.parts.Nose;

import java.util.Arrays;
import java.util.List;

public class ListProvider {

    /**
     * Returns five regions in a fixed order: Face (4 effects), Nose (5), Lips (4), Eyes (6) and
     * Brows (5). Arrays.asList yields fixed-size lists, so adding to or removing from the result
     * or any effects list throws UnsupportedOperationException, while set still works. Callers see
     * regions and effects in exactly this order, so any index-based lookup depends on it.
     */
    public static List<Region> getList() {
        return Arrays.asList(
                new Region(R.drawable.ic_face, "Face", Arrays.asList(
                        new Effect(R.drawable.ic_face_cheek_temple, "Face Broaden Temple Cheek", Face::getBroadenTempleCheek),
                        new Effect(R.drawable.ic_face_chin, "Face Broaden Chin Cheek", Face::getBroadenChinCheek),
                        new Effect(R.drawable.ic_face_chin_cheek, "Face Increased Chin", Face::getIncreasedChin),
                        new Effect(R.drawable.ic_face_broaden_forehead, "Face Broaden Forehead", Face::getBroadenForehead)
                )),
                new Region(R.drawable.ic_nose, "Nose", Arrays.asList(
                        new Effect(R.drawable.ic_nose_tip, "Nose tip", Nose::getMagnified),
                        new Effect(R.drawable.ic_nose_verticalshift, "Nose up down", Nose::getShiftedUpDown),
                        new Effect(R.drawable.ic_nose_stem, "Nose stem", Nose::getCentralSlimmed),
                        new Effect(R.drawable.ic_nose_magnify, "Nose broaden", Nose::getHorizontalStretch),
                        new Effect(R.drawable.ic_nose_horizontal_stretch, "Nose vertical stretch", Nose::getVerticalStretch)
                )),
                new Region(R.drawable.ic_lips, "Lips", Arrays.asList(
                        new Effect(R.drawable.ic_lips_magnify, "Lip Magnified", Lips::getMagnified),
                        new Effect(R.drawable.ic_lips_vertical_stretch, "Lip Vertical Stretch", Lips::getVerticalStretch),
                        new Effect(R.drawable.ic_lips_horizontal_stretch, "Lip Horizontal Stretch", Lips::getHorizontalStretch),
                        new Effect(R.drawable.ic_lips_vertical_shift, "Lip Vertical Shift", Lips::getVerticalShift)
                )),
                new Region(R.drawable.ic_eyes, "Eyes", Arrays.asList(
                        new Effect(R.drawable.ic_eyes_magnify, "Eyes Magnified", Eyes::getMagnified),
                        new Effect(R.drawable.ic_eyes_horizontal_shift, "Eyes Horizontal Shift", Eyes::getShiftedRightLeft),
                        new Effect(R.drawable.ic_eyes_vertical_stretch, "Eyes Vertical Stretch", Eyes::getVerticalStretch),
                        new Effect(R.drawable.ic_eyes_vertical_shift, "Eyes Vertical Shift", Eyes::getShiftedUpDown),
                        new Effect(R.drawable.ic_eyes_horizontal_stretch, "Eyes Horizontal Stretch", Eyes::getHorizontalStretch),
                        new Effect(R.drawable.ic_eyes_twist, "Eyes Twisted", Eyes::getTwisted)
                )),
                new Region(R.drawable.ic_brows, "Brows", Arrays.asList(
                        new Effect(R.drawable.ic_brows_twist, "Brows Vertical Shift", Brows::getShiftedUpDown),
                        new Effect(R.drawable.ic_brows_vertical_shift, "Brows Vertical Stretch", Brows::getVerticalStretch),
                        new Effect(R.drawable.ic_brows_horizontal_stretch, "Brows Vertical Alter Shift", Brows::getVerticalAlterShift),
                        new Effect(R.drawable.ic_brows_vertical_stretch, "Brows Horizontal Shift", Brows::getShiftedRightLeft),
                        new Effect(R.drawable.ic_brows_twist2, "Brows Twisted", Brows::getTwisted)
                ))
        );
    }

    /**
     * Holds one face part's icon, label and effects, plus the effect currently chosen for it.
     * selected is the only non-final field and is public, so any holder of the Region can reassign
     * it.
     */
    public static class Region {
        public final int resId;
        public final String name;
        public final List<Effect> effects;
        /**
         * Starts as the first effect; nothing here checks that a later value belongs to effects.
         */
        public Effect selected;

        public Region(int resId, String name, List<Effect> effects) {
            this.resId = resId;
            this.name = name;
            this.effects = effects;
            // Requires a non-empty list: an empty one makes get(0) throw
            // IndexOutOfBoundsException, and a null one throws NullPointerException. The list
            // reference is stored as given.
            this.selected = effects.get(0);
        }
    }

}
