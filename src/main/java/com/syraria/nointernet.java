/*
 * Screen for a missing connection: back presses do nothing, and its kok handler ends the whole
 * process through System.exit(0).
 */
package com.syraria;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class nointernet extends AppCompatActivity {

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nointernet);
    }

    public void kok(View view) {
        System.exit(0);
    }

}
