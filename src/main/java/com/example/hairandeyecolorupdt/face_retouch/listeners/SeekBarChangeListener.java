/*
 * Turns SeekBar events into two int callbacks: onChange gets each progress value the user drags
 * to, and onStop gets the final progress when the touch ends.
 */
package com.example.hairandeyecolorupdt.face_retouch.listeners;

import android.widget.SeekBar;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public SeekBarChangeListener(OnChange onChange, OnStop onStop) {
        this.onChange = onChange;
        this.onStop = onStop;
    }

    public interface OnChange { void apply(int value); }
    public interface OnStop { void apply(int value); }

    private final OnChange onChange;
    private final OnStop onStop;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes with fromUser false, such as setProgress from code, are dropped, so setting the
        // bar programmatically does not call onChange.
        if (!fromUser) return;
        onChange.apply(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onStop.apply(seekBar.getProgress());
    }
}
