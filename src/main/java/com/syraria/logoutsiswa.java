/*
 * Screen left only through kok, which disables its button, opens MainActivity2 and finishes; back
 * is ignored.
 */
package com.syraria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class logoutsiswa extends AppCompatActivity {
     Button oke ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logoutsiswa);
    }
    /**
     * The empty body ignores the back key, so kok is the only way out.
     */
    @Override
    public void onBackPressed() {


    }

    /**
     * Disabling the button first stops a second tap from starting MainActivity2 again.
     */
    public void kok(View view) {

        oke= (Button) findViewById(R.id.bok);
        oke.setEnabled(false);
        Intent in = new Intent(logoutsiswa.this,MainActivity2.class);
        startActivity(in);
        finish();
    }
}
