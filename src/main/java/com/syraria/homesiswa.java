/*
 * Shows the first page of the student home menu. On start it reads the saved login from the
 * "login.conf" preferences. If a network connection is active, it posts the stored username and
 * password, with a "mobile" marker, to a server script and shows the reply text in the logger
 * view; otherwise it shows a no-internet dialog. Each menu handler disables its own control,
 * starts one target activity and finishes this one. Logout clears every saved preference, while
 * exit from a button or the back key asks first and then ends the process.
 */
package com.syraria;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class homesiswa extends AppCompatActivity {

Button suarasiswa, pengumuman, soal, kosis, kembali, knext, profil;
TextView tnisn, tlogout, spareView1, spareView3, spareView4, spareView5, spareView6, spareView7, spareView8, spareView9, spareView10, spareView11, spareView12, spareView13, spareView14, spareView15, spareView16, loggerView, txtStatus, Passworddetector;
/**
 * Handle to the "login.conf" preferences, shared by onCreate, kkeluar and klogout1; it holds at
 * least txtUsername, txtNo and txtPassword.
 */
SharedPreferences pref;
SharedPreferences.Editor editor;
boolean checkFlag;
final String LOG = "homesiswa";
final String TAG = this.getClass().getName();
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_homesiswa);
    // Opened before the network check, so kkeluar and klogout1 still have preferences to read or
    // clear when the device is offline.
    pref = getSharedPreferences("login.conf", MODE_PRIVATE);
    Log.d(TAG, pref.getString("txtUsername", ""));
    Log.d(TAG, pref.getString("txtNo", ""));
    tnisn = (TextView)findViewById(R.id.etnisn);
    tlogout = (TextView)findViewById(R.id.tlogout1);
    Passworddetector = (TextView)findViewById(R.id.tpassworddetector);
    Passworddetector.setText(pref.getString("txtPassword", ""));
   ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when no network is active, so the null test has to come
    // before isConnected.
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
  if (netInfo!=null && netInfo.isConnected()){
    pref = getSharedPreferences("login.conf", MODE_PRIVATE);
    editor = pref.edit();
    // Both keys default to an empty string, so with no saved login the request still goes out,
    // carrying empty credentials.
    final String txtUsername = pref.getString("txtUsername", "");
    final String txtPassword = pref.getString("txtPassword", "");
    HashMap postData = new HashMap();
    postData.put("mobile", "android");
    postData.put("txtUsername", txtUsername);
    postData.put("txtPassword", txtPassword);
      // The callback gets the server's reply body as one string and makes the hidden logger view
      // visible to show it.
      PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(homesiswa.this, postData, new AsyncResponse() {
        @Override
        public void processFinish(String s) {
            Log.d("homesiswa", s);
            loggerView = (TextView)findViewById(R.id.logger);
            loggerView.setVisibility(View.VISIBLE);
            loggerView.setText(s);

        }
    });
    // execute runs the post in the background and onCreate returns at once, so the menu is shown
    // and usable before the reply arrives.
    taskRead2.execute("https://madrasah.example/androidlogin/profilsiswa/nama.php");

  } else {
    // The offline branch sends nothing; the only button has a null listener, so it just dismisses
    // the dialog and the menu stays open.
    AlertDialog.Builder alertexit = new AlertDialog.Builder(this);
      alertexit.setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
            .setIcon(R.drawable.exit3)
               .setTitle("NO INTERNET!")
               .setNegativeButton("OK",null).create().show();
  }
  }

  /**
   * Every menu handler follows the same order: disable the tapped button so a second tap cannot
   * start a second copy, start the target, then finish so this menu is not kept under it.
   */
  public void ksoal(View view){
        soal = (Button)findViewById(R.id.bsoal);
        soal.setEnabled(false);
        Intent i = new Intent(this, soal.class);
        startActivity(i);
        finish();
  }
    public void kprofil(View view){
        profil = (Button)findViewById(R.id.bprofil);
        profil.setEnabled(false);
        Intent i = new Intent(this, profilsiswa.class);
        startActivity(i);
        finish();
    }
    public void kpengumuman(View view){
        pengumuman = (Button)findViewById(R.id.bpengumuman);
        pengumuman.setEnabled(false);
        Intent i = new Intent(this, pengumuman.class);
        startActivity(i);
        finish();
    }
    public void ksuarasiswa(View view){
        suarasiswa = (Button)findViewById(R.id.bsuarasiswa);
        suarasiswa.setEnabled(false);
        Intent i = new Intent(this, suarasiswa.class);
        startActivity(i);
        finish();
    }

      /**
       * setCancelable(false) means the dialog closes only through one of its two buttons, not by
       * tapping outside or pressing back.
       */
      public void kkeluar(View view){
        AlertDialog.Builder alertexit = new AlertDialog.Builder(this);
            alertexit.setMessage("Apakah Anda Akan Keluar Dari Aplikasi ini?")
                   .setIcon(R.drawable.logomakecil)
                   .setTitle("KELUAR APLIKASI?")
                   .setCancelable(false)
                   .setPositiveButton("ya",new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface arg0, int arg1) {
                   // With no saved password the whole login file is cleared before exiting, so the
                   // next start also has no username; with a password it is kept. commit writes
                   // synchronously, so the clear reaches storage before System.exit ends the
                   // process.
                   if(pref.getString("txtPassword", "").equals("")){
                         editor = pref.edit();
                         editor.clear();
                         editor.commit();
                         finish();
                          System.exit(0);
                   }
            else{
            finish();
            System.exit(0);
            }
            }
            })
            .setNegativeButton("tidak", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                      dialog.cancel();
                   }
            });
            AlertDialog a = alertexit.create();
            a.show();
        }
          /**
           * Clears every key in login.conf, not only the password, before opening the logout
           * screen, so later screens read empty strings.
           */
          public void klogout1(View view) {
        tlogout = (TextView)findViewById(R.id.tlogout1);
        tlogout.setEnabled(false);
        editor = pref.edit();
        editor.clear();
        editor.commit();
         Intent i = new Intent(this, logoutsiswa.class);
        startActivity(i);
         finish();
          }
    public void kosis(View view){
        kosis = (Button)findViewById(R.id.bosis);
        kosis.setEnabled(false);
        Intent i = new Intent(this, osis.class);
        startActivity(i);
        finish();

    }
    public void knext(View view){
        knext = (Button)findViewById(R.id.bnext);
        knext.setEnabled(false);
        Intent i = new Intent(this, homesiswa2.class);
        startActivity(i);
        finish();
    }

/**
 * Replaces the default back action with the exit dialog; unlike kkeluar, confirming here never
 * clears the saved login.
 */
@Override
public void onBackPressed() {
      AlertDialog.Builder alertexit = new AlertDialog.Builder(this);
            alertexit.setMessage("Apakah Anda Akan Keluar Dari Aplikasi ini?")
                  .setIcon(R.drawable.logomakecil)
                  .setTitle("KELUAR APLIKASI?")
                  .setCancelable(false)
                  .setPositiveButton("ya",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                          // finish alone would close only this activity; System.exit then ends the
                          // whole process.
                          finish();
                          System.exit(0);

                  }
            })
            .setNegativeButton("tidak",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            }
      });
      AlertDialog a = alertexit.create();
      a.show();
}
}
