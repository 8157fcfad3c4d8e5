package com.dormemex.effectFx;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.effectFx.fragment.EffectFxWorking;
import com.dormemex.haircolorchanger.R;

/**
 * Hosts EffectFxWorking, which works on UserObject's cropped bitmap. The fragment's back button
 * and its exit dialog call onBackPressed here, which closes the screen; a 201 from the save page
 * finishes it from the fragment.
 */
public class EffectFxMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_fx_main);
        // EffectFxWorking is a framework fragment, so the framework manager hosts it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.effectFxContainer, new EffectFxWorking()).commit();
        }
    }
}
