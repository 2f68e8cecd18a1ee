/*
 * Shows the second page of the student home menu, between the first page (kback) and the third
 * (knext). On start it checks the saved username in "login.conf". When it is empty, the activity
 * sends the user to MainActivity2 and stops. Otherwise it posts the stored credentials to a server
 * script, without checking connectivity first, and shows the reply in the logger view. Each menu
 * handler disables its control, opens one screen and finishes this activity. Logout clears the
 * saved login, and exit asks for confirmation before ending the process.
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

public class homesiswa2 extends AppCompatActivity {

    Button kembali, knext, tabungan, spp, raport, tagihanlain;
    FloatingActionButton pesanketu;
    TextView tlogout, spareView2, spareView3, spareView4, spareView5, spareView6, spareView7, spareView8, spareView9, spareView10, spareView11, spareView12, spareView13, spareView14, spareView15, spareView16, loggerView, txtStatus;
    /**
     * Opened in onCreate and reused by klogout1, which clears it.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    final String LOG = "homesiswa2";
    final String TAG = this.getClass().getName();

    /**
     * Back never returns to the previous menu page; it only offers to end the app, so kback is the
     * route to the first page.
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
                            // System.exit after finish ends the process itself, not only this
                            // activity.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homesiswa2);
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        Log.d(TAG, pref.getString("txtUsername", ""));

        tlogout = (TextView)findViewById(R.id.tlogout1);
        // Bound to the same logger view that the request callback later shows and fills.
        txtStatus = (TextView)findViewById(R.id.logger);

         //kalau txtuser kosong
        if(pref.getString("txtUsername", "").equals("")) {
          tlogout.setVisibility(View.GONE);
             Intent i = new Intent(this, MainActivity2.class);
             startActivity(i);
               finish();
               return;
        }
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        editor = pref.edit();
        String txtUsername = pref.getString("txtUsername", "");
        // A missing password falls back to an empty string, so a saved username alone still sends
        // a request with an empty password.
        String txtPassword = pref.getString("txtPassword", "");

        HashMap postData = new HashMap();
        postData.put("mobile", "android");
        postData.put("txtUsername", txtUsername);
        postData.put("txtPassword", txtPassword);
        // The reply body, whatever the server returns, is shown as is in the logger view, which
        // becomes visible only once a reply has arrived.
        PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(homesiswa2.this, postData, new AsyncResponse() {
            @Override
            public void processFinish(String s) {
                Log.d("homesiswa2", s);
                loggerView = (TextView)findViewById(R.id.logger);
                loggerView.setVisibility(View.VISIBLE);
                loggerView.setText(s);
            }
        });
        taskRead1.execute("https://madrasah.example/androidlogin/profilsiswa/nama.php");
    }

    /**
     * Each handler disables its control first, so a repeated tap cannot launch the target twice
     * before finish takes effect.
     */
    public void ktagihan(View view){
        tagihanlain = (Button)findViewById(R.id.btagihanlain);
        tagihanlain.setEnabled(false);
        Intent i = new Intent(this, tagihanlain.class);
        startActivity(i);
        finish();
    }


    public void kspp(View view){
        spp = (Button)findViewById(R.id.bspp);
        spp.setEnabled(false);
        Intent i = new Intent(this, spp.class);
        startActivity(i);
        finish();
    }


    public void kraport(View view){
        raport = (Button)findViewById(R.id.braport);
        raport.setEnabled(false);
        // The raport button opens pinturaport, not a class named after the button.
        Intent i = new Intent(this, pinturaport.class);
        startActivity(i);
        finish();
    }

    public void ktabungansiswa(View view){
        tabungan = (Button)findViewById(R.id.btabungan);
        tabungan.setEnabled(false);
        Intent i = new Intent(this, tabungansiswa.class);
        startActivity(i);
        finish();
    }


     /**
      * Unlike the first page's exit, confirming here exits without touching the saved login,
      * whatever the password holds.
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

    /**
     * Clears every key in login.conf, so if this page is opened again its username check sends the
     * user to MainActivity2.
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
      /**
       * Starts a new first page, because that page finished itself when it opened this one; the
       * new page runs its own network check and request again.
       */
      public void kback(View view) {
        kembali = (Button)findViewById(R.id.bkembali);
        kembali.setEnabled(false);
        Intent i = new Intent(this, homesiswa.class);
         startActivity(i);
         finish();
   }

   public void knext(View view) {
        knext = (Button)findViewById(R.id.bnext);
        knext.setEnabled(false);
        Intent i = new Intent(this, homesiswa3.class);
         startActivity(i);
         finish();
   }

      /**
       * Same pattern for the floating action button: disable it, open the message screen, finish
       * this page.
       */
      public void kpesanketu(View view) {
        pesanketu = (FloatingActionButton)findViewById(R.id.bpesanketu);
        pesanketu.setEnabled(false);
        Intent i = new Intent(this, pesanketu.class);
         startActivity(i);
         finish();

   }
}
