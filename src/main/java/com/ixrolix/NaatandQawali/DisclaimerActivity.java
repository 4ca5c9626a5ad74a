/*
 * Shows the disclaimer screen by inflating its layout; it holds no other logic or state.
 */
package com.ixrolix.NaatandQawali;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DisclaimerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimeractivity);
    }

}
