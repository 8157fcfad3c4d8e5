/*
 * Inflates the fragment_b layout and hands it back as the page's view.
 */
package com.example.hairandeyecolorupdt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dormemex.haircolorchanger.R;

/**
 * A page of the new home's carousel.
 */
public class FragmentB extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it twice.
        return inflater.inflate(R.layout.fragment_b, container, false);
    }
}
