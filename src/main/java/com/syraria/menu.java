/*
 * Shows a set of buttons that each open one section of the app and then close this menu. onCreate
 * binds the buttons. Each click handler disables its own button so a further tap cannot launch the
 * target again, starts the target activity, and calls finish so the menu is not left on the back
 * stack. Both return paths, the back key and the return button, lead to MainActivity2.
 */
package com.syraria;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class menu extends AppCompatActivity  {

    Button kembali;
    Button profil;
    Button program;
    Button sarpras;
    Button sambutan;
    Button lokasi;
    /**
     * Not bound in onCreate; kpengumumanumum looks it up itself before disabling it.
     */
    FloatingActionButton pengumumanumum;
    Button kotaksaran;
    Button guru;
    Button wali;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);



        profil = (Button)findViewById(R.id.bprofil);
        sambutan = (Button)findViewById(R.id.bsambutan);
        sarpras = (Button)findViewById(R.id.bsarpras);
        lokasi = (Button)findViewById(R.id.blokasi);
        kotaksaran = (Button)findViewById(R.id.bkotaksaran);
        program = (Button)findViewById(R.id.bprogram);
        guru = (Button)findViewById(R.id.bguru);
        wali = (Button)findViewById(R.id.bwali);
        kembali = (Button)findViewById(R.id.bkembali);


    }

    /**
     * Takes a View and returns void, the signature Android requires for a handler named in a
     * layout's onClick attribute.
     */
    public void klokasi(View view){
        lokasi.setEnabled(false);
        Intent i = new Intent(menu.this,lokasimadrasah.class);
            startActivity(i);
            finish();
        }

    public void ksambutan(View view){
        sambutan.setEnabled(false);
        Intent i = new Intent(menu.this,sambutankepala.class);
        startActivity(i);
        finish();
    }
    public void kprofil(View view){
        profil.setEnabled(false);
            Intent i = new Intent(menu.this,Profilmadrasah.class);
            startActivity(i);
            finish();
        }
    public void ksarpras(View view){
        sarpras.setEnabled(false);
        Intent i = new Intent(menu.this,fasilitas.class);
        startActivity(i);
        finish();
    }
    public void kprogram(View view){
        program.setEnabled(false);
        Intent i = new Intent(menu.this,program.class);
        startActivity(i);
        finish();
    }
    public void kkotaksaran(View view){
        kotaksaran.setEnabled(false);
        Intent i = new Intent(menu.this,kotaksaran.class);
        startActivity(i);
        finish();
    }
    public void kguru(View view){
        guru.setEnabled(false);
        Intent i = new Intent(menu.this,gurudankaryawan.class);
        startActivity(i);
        finish();
    }
    /**
     * Unlike the other handlers, wali is disabled after startActivity, though still within the
     * same click.
     */
    public void kwali(View view){
        Intent i = new Intent(menu.this,MainActivity2.class);
        startActivity(i);
        wali.setEnabled(false);
        finish();
    }
    public void kpengumumanumum(View view){
        Intent i = new Intent(menu.this,pengumumanumum.class);
        startActivity(i);
        // The field stays null until this line, because onCreate does not bind the floating
        // button.
        pengumumanumum = (FloatingActionButton)findViewById(R.id.bpengumumanumum);
        pengumumanumum.setEnabled(false);
        finish();
    }

    public void kkembali(View view){
        kembali.setEnabled(false);
        Intent i = new Intent(menu.this,MainActivity2.class);
        startActivity(i);
        finish();
    }

    /**
     * Back goes to MainActivity2 instead of the previous screen, and disables kembali just as the
     * return button does.
     */
    @Override
    public void onBackPressed() {
        // to handle the back event
        kembali.setEnabled(false);
        Intent i = new Intent(menu.this,MainActivity2.class);
        startActivity(i);
        finish();
    }
}
