/*
 * Callback interface: implementers receive one int position through onclick.
 */
package com.example.hairandeyecolorupdt.Click;

public interface clickFiterInterface {
    void onclick(int position);
}
