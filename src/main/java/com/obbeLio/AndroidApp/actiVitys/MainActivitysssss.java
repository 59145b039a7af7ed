/*
 * Bare AppCompatActivity that only calls the superclass onCreate and sets no content view.
 */
package com.obbeLio.AndroidApp.actiVitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivitysssss extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
