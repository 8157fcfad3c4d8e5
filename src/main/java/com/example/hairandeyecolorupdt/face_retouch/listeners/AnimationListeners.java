/*
 * Adapts Animation.AnimationListener to up to three optional callbacks, one per phase, each
 * invoked with the animation the framework reports.
 */
package com.example.hairandeyecolorupdt.face_retouch.listeners;

import android.view.animation.Animation;

public class AnimationListeners implements Animation.AnimationListener {
    /**
     * A single signature shared by the start, end and repeat phases.
     */
    public interface Callback{ void apply(Animation animation); }

    public final Callback start;
    public final Callback end;
    public final Callback repeat;

    public AnimationListeners(Callback start, Callback end, Callback repeat) {
        this.start = start;
        this.end = end;
        this.repeat = repeat;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A null callback means the phase is ignored, so any of the three may be passed as null.
        if (start == null) return;
        start.apply(animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (end == null) return;
        end.apply(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (repeat == null) return;
        repeat.apply(animation);
    }
}
