/*
 * Callback interface: implementers receive one String path through onclick.
 */
package com.example.hairandeyecolorupdt.Click;

public interface clickToHolder {
    void onclick(String path);
}
