/*
 * Home screen for a logged-in wali account. On creation it reads the stored wali username and
 * password from the "loginwali.conf" preferences, posts them to the server and shows the raw reply
 * in the logger view, then sends the user to MainActivity2 when no username is stored. The
 * remaining public methods take a View, the signature used for click handlers. Most of them open
 * one screen and finish this one, so a target has to start walihome1 again to come back. Exit goes
 * through a confirmation dialog, and logout wipes the stored login before opening logoutwali.
 */
package com.syraria;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class walihome1 extends AppCompatActivity {
    /**
     * Tag passed to Log.d when the server reply is logged in onCreate.
     */
    final String LOG = "walihome1";
    final String TAG = getClass().getName();
    /**
     * Opened on the "loginwali.conf" store, which walikelaswali also reads; it holds the
     * txtwaliUsername and txtwaliPassword keys that every request sends.
     */
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;
    TextView responseView, spareView2, spareView3, spareView4, spareView5,
            spareView6, spareView7, spareView8, spareView9, spareView10,
            spareView11, spareView12, spareView13, spareView14, spareView15,
            spareView16, txtStatus, tlogout;
    Button profil, spp, raport, perpus, tabungan,
            walikelaswali, bpbkwali, tagihanlain;
    FloatingActionButton pengumumanwali, pesanwali;
    boolean checkFlag;

    /**
     * Back does not leave directly; it opens the same confirmation dialog as kkeluar. Because of
     * setCancelable(false), the dialog can only be closed with one of its two buttons.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertexit = new AlertDialog.Builder(walihome1.this);
        alertexit.setMessage("Apakah Anda Akan Keluar Dari Aplikasi ini?").setIcon(R.drawable.logomakecil)
                .setTitle("KELUAR APLIKASI?").setCancelable(false)
                .setPositiveButton("ya",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // finish() followed by System.exit(0) ends the whole process
                                // rather than only this screen, so no earlier screen of the app is
                                // shown.
                                walihome1.this.finish();
                                System.exit(0);
                            }
                        }).setNegativeButton("tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog and leaves this screen as it was.
                dialog.cancel();
            }
        });
        AlertDialog a = alertexit.create();
        a.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walihome1);
        prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
        tlogout = (TextView) findViewById(R.id.tlogout1);

        txtStatus = (TextView) findViewById(R.id.logger);
        txtStatus.setVisibility(View.VISIBLE);
        tlogout.setVisibility(View.VISIBLE);
        prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
        editor = prefwali.edit();
        // Both reads fall back to an empty string when nothing is stored, for example after
        // klogoutwali cleared the store. The request below is still sent with these values,
        // because the username check comes at the end of onCreate.
        String txtUsername = prefwali.getString("txtwaliUsername", "");
        String txtPassword = prefwali.getString("txtwaliPassword", "");
        HashMap<String, String> postData = new HashMap<>();
        // The body has three fields: "mobile" set to "android" plus the two stored credentials.
        // walikelaswali builds the same body for its requests.
        postData.put("mobile", "android");
        postData.put("txtwaliUsername", txtUsername);
        postData.put("txtwaliPassword", txtPassword);

        // The reply arrives later in processFinish. The whole response string is logged and placed
        // in the logger view as it is, without parsing.
        PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
            @Override
            public void processFinish(String s) {
                Log.d(LOG, s);
                // R.id.logger is the same view already held in txtStatus.
                responseView = (TextView) findViewById(R.id.logger);
                responseView.setVisibility(View.VISIBLE);
                responseView.setText(s);
            }
        });
        taskRead1.execute("https://madrasah.example/androidlogin/wali/profilsiswawali/namaayah.php");

        // When no username is stored, MainActivity2 is opened and this screen finishes. This is
        // the last step of onCreate, so nothing after finish() still needs skipping.
        if (txtUsername.equals("")) {
            Intent i = new Intent(walihome1.this, MainActivity2.class);
            startActivity(i);
            finish();
        }
    }

    //============button Profil Walimurid===
    public void kprofil(View view) {

        // The button is disabled before the activity starts so a second tap cannot launch
        // profilsiswawali twice while this screen closes. Every feature handler below repeats this
        // pattern, except knext.
        profil = (Button) findViewById(R.id.bprofil);
        profil.setEnabled(false);
        Intent i = new Intent(walihome1.this, profilsiswawali.class);
        startActivity(i);
        // Finishing here removes walihome1. The opened screen must start walihome1 itself to
        // return, as walikelaswali's back handler does.
        finish();
    }

    //============button SPP Walimurid===
    public void kspp(View view) {

        spp = (Button) findViewById(R.id.bspp);
        spp.setEnabled(false);
        Intent i = new Intent(walihome1.this, sppsiswawali.class);
        startActivity(i);
        finish();
    }

    //============button Raport Walimurid===
    public void kraport(View view) {

        raport = (Button) findViewById(R.id.braport);
        raport.setEnabled(false);
        Intent i = new Intent(walihome1.this, pinturaportwali.class);
        startActivity(i);
        finish();
    }

    //============button Tabungan Walimurid===
    public void ktabungan(View view) {

        tabungan = (Button) findViewById(R.id.btabungan);
        tabungan.setEnabled(false);
        Intent i = new Intent(walihome1.this, tabungansiswawali.class);
        startActivity(i);
        finish();
    }

    //============button tagihan lain Walimurid===
    public void ktagihanlain(View view) {

        tagihanlain = (Button) findViewById(R.id.btagihanlain);
        tagihanlain.setEnabled(false);
        Intent i = new Intent(walihome1.this, tagihanlainwali.class);
        startActivity(i);
        finish();
    }

    //============button Perpustakaan Walimurid===
    public void kperpustakaan(View view) {
        perpus = (Button) findViewById(R.id.bperpus);
        perpus.setEnabled(false);
        Intent i = new Intent(walihome1.this, perpustakaanwali.class);
        startActivity(i);
        finish();
    }

    public void kkeluar(View view) {
        // Shows the same dialog as onBackPressed for an on-screen exit control. Keep the two
        // copies in step when changing text or behaviour.
        AlertDialog.Builder alertexit = new AlertDialog.Builder(walihome1.this);
        alertexit.setMessage("Apakah Anda Akan Keluar Dari Aplikasi ini?").setIcon(R.drawable.logomakecil)
                .setTitle("KELUAR APLIKASI?").setCancelable(false)
                .setPositiveButton("ya",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                walihome1.this.finish();
                                System.exit(0);
                            }
                        }).setNegativeButton("tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog a = alertexit.create();
        a.show();
    }

    //============button Logout Walimurid===
    public void klogoutwali(View view) {
        // The logout control is disabled first so repeated taps cannot open logoutwali more than
        // once.
        tlogout = (TextView) findViewById(R.id.tlogout1);
        tlogout.setEnabled(false);

        // clear() removes every key in loginwali.conf, not only the password. commit() writes
        // synchronously, so the store is already empty when logoutwali starts. From then on, any
        // screen that checks txtwaliUsername, such as walikelaswali, sends the user to
        // MainActivity2.
        editor = prefwali.edit();
        editor.clear();
        editor.commit();

        Intent i = new Intent(walihome1.this, logoutwali.class);
        startActivity(i);
        finish();
    }

    //============button next===
    public void knext(View view) {
        // Opens homesiswa2 and finishes this screen without disabling any control first.
        Intent i = new Intent(walihome1.this, homesiswa2.class);
        startActivity(i);
        finish();
    }

    //============button Pengumuman Wali===
    public void kpengumumanwali(View view) {
        pengumumanwali = (FloatingActionButton) findViewById(R.id.bpengumumanwali);
        pengumumanwali.setVisibility(View.VISIBLE);
        pengumumanwali.setEnabled(false);
        Intent i = new Intent(walihome1.this, pengumumanwali.class);
        startActivity(i);
        finish();
    }

    //============button Pesan Wali=================
    public void kpesanwali(View view) {
        pesanwali = (FloatingActionButton) findViewById(R.id.bpesanwali);
        pesanwali.setVisibility(View.VISIBLE);
        pesanwali.setEnabled(false);
        Intent i = new Intent(walihome1.this, pesanwalisiswa.class);
        startActivity(i);
        finish();
    }

    //============button Wali Kelas Wali Murid===
    public void kwalikelaswali(View view) {

        walikelaswali = (Button) findViewById(R.id.bwalikelaswali);
        walikelaswali.setEnabled(false);
        // walikelaswali's back handler starts a new walihome1, because this instance is finished
        // here.
        Intent i = new Intent(walihome1.this, walikelaswali.class);
        startActivity(i);
        finish();
    }

    //============button BP BK Wali Murid===
    public void kbpbkwali(View view) {

        bpbkwali = (Button) findViewById(R.id.bbpbkwali);
        bpbkwali.setEnabled(false);
        Intent i = new Intent(walihome1.this, bpbkwali.class);
        startActivity(i);
        finish();
    }
}
