/*
 * Callback interface: implementers get an int position through onclick.
 */
package com.example.hairandeyecolorupdt.Click;

public interface clickToFilterBeautyFxAdapter {
    void onclick(int position);
}
