/*
 * Callback interface: implementers receive one int position through onClick.
 */
package com.example.hairandeyecolorupdt.Click;

public interface ClickFilterBGHD {
    void onClick(int position);
}
