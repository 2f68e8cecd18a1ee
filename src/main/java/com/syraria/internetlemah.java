/*
 * A screen that can only be left through its buttons: back does nothing, one handler ends the
 * process and the other continues to menu.
 */
package com.syraria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class internetlemah extends AppCompatActivity {

    Button refresh;
    Button lanjut;

    /**
     * The empty body swallows back.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internetlemah);
    }

    public void kok(View view) {
        // Ends the whole process, not just this activity.
        System.exit(0);
    }

    public void klanjut(View view) {

        lanjut = (Button) findViewById(R.id.blanjut);
        lanjut.setEnabled(false);

        Intent i = new Intent(this, menu.class);
        this.startActivity(i);
        finish();

    }

}
