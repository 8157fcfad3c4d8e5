/*
 * Connects the home screen layout to typed view references through Android data binding, and wires
 * in one included inapp_toast layout as a child binding. The static tables describe 113 binding
 * slots: slot 0 is the root ConstraintLayout, slot 1 is the included binding, and slots 2 to 112
 * are the views that have ids. The public constructor has mapBindings fill an array by those
 * slots, and the private constructor casts each entry into the superclass constructor. The layout
 * has no variables or expressions of its own. Its dirty flags therefore track only the included
 * binding (bit 0x1) and a full invalidation (bit 0x2), and a binding pass just clears them and
 * runs the child's pending bindings.
 */
package com.dormemex.haircolorchanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the home layout. It keeps the root view and the dirty-flag state and hands
 * every other view to the superclass; every read or write of the flags in its methods synchronizes
 * on this instance.
 */
public class NewHomeLayoutBindingImpl extends NewHomeLayoutBinding  {

    /**
     * Describes which views contain included layouts; it is built once in the static block and
     * shared by all instances.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes; like sIncludes, it is shared by all instances and filled
     * once.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 113, the same slot count passed to mapBindings, so the include table covers
        // every slot index up to 112.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(113);
        // Root slot 0 contains one include tagged inapp_toast, inflated from R.layout.inapp_toast,
        // whose binding goes to slot 1. The three arrays are parallel, so index 0 of each
        // describes that same include.
        sIncludes.setIncludes(0, 
            new String[] {"inapp_toast"},
            new int[] {1},
            new int[] {com.dormemex.haircolorchanger.R.layout.inapp_toast});
        // Maps each view id to the slot its view lands in, starting at 2 because slots 0 and 1 are
        // taken by the root and the include; for example, the view with id click_home ends up in
        // bindings[110].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.header, 2);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.iv_menu, 3);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_text, 4);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.pro_btn, 5);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.scroll_view, 6);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_category, 7);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.category_options_layout, 8);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.gridLayout, 9);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cardView1, 10);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.hair_color_imageview, 11);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView1, 12);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cardView2, 13);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.ai_hair_color_imageview, 14);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView2, 15);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cardView3, 16);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.hair_style_imageview, 17);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView3, 18);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cardView4, 19);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.hair_shader_imageview, 20);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView_layout, 21);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cardView5, 22);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.skinfx_imageview, 23);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView_layouts, 24);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cardView6, 25);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.bg_remove_imageview, 26);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView_bg_removal, 27);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cardView7, 28);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.creative_imageview, 29);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView_creative, 30);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.cardView8, 31);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.enhancer_imageview, 32);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.textView_ai_enhancer, 33);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.hair_color_layout, 34);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_layout_hair, 35);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_hair_color, 36);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.open_gallery, 37);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.hair_viewpager, 38);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.indicator, 39);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.eye_color_layout, 40);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_layout_eye, 41);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_eye_color, 42);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.open_gallery_eye, 43);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.eye_videoview, 44);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.eye_image, 45);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.face_retouch_layout, 46);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_face_retouch_layout, 47);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.text_face_retouch, 48);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.face_retouch_vidview, 49);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.face_retouch_imgview, 50);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.enhancer_layout, 51);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_layout_enhnacer, 52);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_enhancer, 53);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.open_gallery_enhancer, 54);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.enhancer_videholder, 55);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.enhancer_card1, 56);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.enhancer_vidview1, 57);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.ai_enhance_imag1, 58);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.enhancer_card2, 59);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.enhancer_vidview2, 60);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.ai_enhance_imag2, 61);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.labart_layout, 62);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_layout_labart, 63);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_labart, 64);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.see_all_labart, 65);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.labart_viewholder, 66);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.labart_card1, 67);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.labart_card2, 68);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.labart_card3, 69);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.drip_layout, 70);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_layout_drip, 71);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_drip, 72);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.see_all_drip, 73);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.dripart_viewholder, 74);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.drip_card1, 75);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.drip_card2, 76);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.drip_card3, 77);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.flower_layout, 78);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_layout_flower, 79);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_flower, 80);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.see_all_flower, 81);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.flower_viewholder, 82);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.flower_card1, 83);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.flower_card2, 84);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.flower_card3, 85);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.flower_card4, 86);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.wave_layout, 87);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_layout_wave, 88);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_wave, 89);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.see_all_wave, 90);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.wave_viewholder, 91);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.wave_card1, 92);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.wave_card2, 93);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.wave_card3, 94);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.wave_card4, 95);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_layout, 96);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.title_layout_recent, 97);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.tv_recent, 98);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.see_all_recent, 99);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_viewholder, 100);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_card1, 101);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_img1, 102);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_card2, 103);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_img2, 104);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_card3, 105);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_img3, 106);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_card4, 107);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.recent_img4, 108);
        // Slots 109 to 112 hold the bottom card and three image views; the highest slot, 112, must
        // stay below the count of 113 given to mapBindings or the array would be too short.
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.bottom_cardview, 109);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.click_home, 110);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.click_mywork, 111);
        sViewsWithIds.put(com.dormemex.haircolorchanger.R.id.click_work, 112);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point when the home layout is inflated or bound. mapBindings walks the view tree under
     * root and returns a 113-element array in which each slot holds the view, or for slot 1 the
     * include's binding, that the tables above assign to it.
     */
    public NewHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The same sIncludes, sViewsWithIds and count of 113 must be used here as in the static
        // block, or slots would be missing or out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 113, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and passes each entry, cast to its declared type, to the
     * superclass; a cast throws ClassCastException if the view type in the layout no longer
     * matches.
     */
    private NewHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves listener id 0 for the included binding, which is the
        // case onFieldChange handles. The arguments follow the superclass parameter order, not
        // slot order, so the first is slot 58 and the last is the include from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[109]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.ImageView) bindings[111]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.ImageView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[75]
            , (androidx.cardview.widget.CardView) bindings[76]
            , (androidx.cardview.widget.CardView) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (androidx.cardview.widget.CardView) bindings[56]
            , (androidx.cardview.widget.CardView) bindings[59]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[57]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.ImageView) bindings[45]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[44]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[49]
            , (androidx.cardview.widget.CardView) bindings[83]
            , (androidx.cardview.widget.CardView) bindings[84]
            , (androidx.cardview.widget.CardView) bindings[85]
            , (androidx.cardview.widget.CardView) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (android.widget.HorizontalScrollView) bindings[82]
            , (android.widget.GridLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.zhpan.indicator.IndicatorView) bindings[39]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[67]
            , (androidx.cardview.widget.CardView) bindings[68]
            , (androidx.cardview.widget.CardView) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[101]
            , (androidx.cardview.widget.CardView) bindings[103]
            , (androidx.cardview.widget.CardView) bindings[105]
            , (androidx.cardview.widget.CardView) bindings[107]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[104]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.ImageView) bindings[108]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[96]
            , (android.widget.HorizontalScrollView) bindings[100]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[97]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[89]
            , (androidx.cardview.widget.CardView) bindings[92]
            , (androidx.cardview.widget.CardView) bindings[93]
            , (androidx.cardview.widget.CardView) bindings[94]
            , (androidx.cardview.widget.CardView) bindings[95]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[87]
            , (android.widget.HorizontalScrollView) bindings[91]
            , (com.dormemex.haircolorchanger.databinding.InappToastBinding) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout. It has no entry in sViewsWithIds and is kept here
        // instead of being passed to the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that the root carried so mapBindings could recognise it; the tag
        // is not needed once the slots are filled.
        this.mboundView0.setTag(null);
        // Registers yourIncludedLayout as a child of this binding, so its rebind requests run as
        // part of this binding's pass.
        setContainedBinding(this.yourIncludedLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. It calls into yourIncludedLayout,
        // so it has to come after the superclass constructor has received the include.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and of the included one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, the full-invalidation bit in the flag mapping, rather than ORing it
                // in. Any pending 0x1 is overwritten, which changes nothing because
                // executeBindings never reads individual bits.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, because this layout's own pass only forwards to it.
        yourIncludedLayout.invalidateAll();
        // Schedules executeBindings through the base class instead of running it immediately.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the child has pending bindings;
     * right after construction mDirtyFlags is 0x2, so this returns true until a pass clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after this binding's lock is released, so only the child's own
        // synchronization applies to that call.
        if (yourIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and value and stores nothing, since this binding keeps no variables;
     * it returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Forwards the lifecycle owner to the included binding so both observe with the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        yourIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when an observed local field changes. localFieldId 0 is the
     * included binding, the only local field given the count of 1; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeYourIncludedLayout((com.dormemex.haircolorchanger.databinding.InappToastBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A change with fieldId 0 on the child sets bit 0x1 and returns true, which lets the base
     * class request a rebind; any other fieldId returns false and triggers nothing.
     */
    private boolean onChangeYourIncludedLayout(com.dormemex.haircolorchanger.databinding.InappToastBinding YourIncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. The dirty bits are cleared under the lock before any work, so a
     * change reported during the pass sets a bit again and is picked up by the next pass instead
     * of being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no expressions of its own, this layout's only work in a pass is running the
        // included binding's pending bindings.
        executeBindingsOn(yourIncludedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
    flag 0 (0x1L): yourIncludedLayout
    flag 1 (0x2L): null
    flag mapping end*/
}
