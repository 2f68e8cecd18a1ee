/*
 * Screen that ignores the back key and is left only through kok, which disables the bok button,
 * starts MainActivity2 and finishes itself so it leaves the back stack.
 */
package com.syraria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class update extends AppCompatActivity {
    Button oke;

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
    }

    public void kok(View view) {

        oke = (Button) findViewById(R.id.bok);
        // Disabled before the switch, so further taps while it happens do nothing.
        oke.setEnabled(false);
        Intent in = new Intent(update.this, MainActivity2.class);
        startActivity(in);
        finish();
    }
}
