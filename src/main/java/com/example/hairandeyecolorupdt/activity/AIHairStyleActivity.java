/*
 * Activity whose creation only runs the base AppCompatActivity setup; it sets no content view and
 * keeps no state.
 */
package com.example.hairandeyecolorupdt.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AIHairStyleActivity extends AppCompatActivity {

    //******************************************~~onCreate Method~~**************************************//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
