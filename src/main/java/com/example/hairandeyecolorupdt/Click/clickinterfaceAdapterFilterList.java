/*
 * Callback interface: implementers get one int position through onClick.
 */
package com.example.hairandeyecolorupdt.Click;

public interface clickinterfaceAdapterFilterList {
    void onClick(int position);
}
