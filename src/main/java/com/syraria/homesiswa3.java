/*
 * Shows the third page of the student home menu, reached from the second page and linked back to
 * it by kback. On start it checks the saved username in "login.conf". When it is empty, the
 * activity redirects to MainActivity2 and stops. Otherwise it posts the stored credentials to a
 * server script and shows the reply in the logger view. Each menu handler disables its button,
 * opens one information screen and finishes this page. Logout clears the saved login, and exit
 * from a button or the back key asks first and then ends the process.
 */
package com.syraria;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class homesiswa3 extends AppCompatActivity {

    EditText username, Password;
    Button extra, karakter, perpus, wali, kembali, bpbk;
    Button program;
    TextView loggerView, txtStatus, tlogout, spareView2, spareView3, spareView4, spareView5, spareView6, spareView7, spareView8, spareView9, spareView10, spareView11, spareView12, spareView13, spareView14, spareView15, spareView16;
    String stusername, stpassword;
    /**
     * Opened in onCreate and reused by klogout1, which clears all of its keys.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    final String LOG = "homesiswa3";
    final String TAG = this.getClass().getName();

    /**
     * The back key shows the exit dialog instead of closing the page, so kback is the way back to
     * the second page.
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
                      // finish closes this page and System.exit then ends the process, so no other
                      // screen is shown afterwards.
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
   setContentView(R.layout.homesiswa3);
    pref = getSharedPreferences("login.conf", MODE_PRIVATE);
    Log.d(TAG, pref.getString("txtUsername", ""));

    tlogout = (TextView)findViewById(R.id.tlogout1);
    // Holds the same logger view that the request callback later makes visible.
    txtStatus = (TextView)findViewById(R.id.logger);

       // kalau username kosong..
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
          // Defaults to an empty string, so a username saved without a password still produces a
          // request with an empty password.
          String txtPassword = pref.getString("txtPassword", "");

          HashMap postData = new HashMap();
          postData.put("mobile", "android");
          postData.put("txtUsername", txtUsername);
          postData.put("txtPassword", txtPassword);
          // The callback gets the whole reply body as a string and shows it unchanged; it is not
          // parsed or checked.
          PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(homesiswa3.this, postData, new AsyncResponse() {
              @Override
              public void processFinish(String s) {
                  Log.d("homesiswa3", s);
                  loggerView = (TextView)findViewById(R.id.logger);
                  loggerView.setVisibility(View.VISIBLE);
                  loggerView.setText(s);
              }
          });
          // No connectivity check comes first here, unlike the first page; the request is simply
          // started in the background.
          taskRead1.execute("https://madrasah.example/androidlogin/profilsiswa/nama.php");
  }

      /**
       * Each handler disables its button before starting the target, so a quick second tap cannot
       * open the same screen twice, then finishes this page.
       */
      public void kbpbk(View view) {
        bpbk = (Button)findViewById(R.id.bbpbk);
        bpbk.setEnabled(false);
        Intent i = new Intent(this, bpbk.class);
         startActivity(i);
         finish();
   }

   public void kextra(View view) {
        extra = (Button)findViewById(R.id.bextra);
        extra.setEnabled(false);
        Intent i = new Intent(this, infoextra.class);
         startActivity(i);
         finish();
     }

   public void kkarakter(View view) {
        karakter = (Button)findViewById(R.id.bkarakter);
        karakter.setEnabled(false);
        Intent i = new Intent(this, infokarakter.class);
         startActivity(i);
         finish();
   }

   public void kperpustakaan(View view) {
        perpus = (Button)findViewById(R.id.bperpus);
        perpus.setEnabled(false);
        Intent i = new Intent(this, perpustakaan.class);
         startActivity(i);
         finish();
   }

   public void kinfowalikelas(View view) {
        wali = (Button)findViewById(R.id.bpesanwali);
        wali.setEnabled(false);
        Intent i = new Intent(this, infowalikelas.class);
         startActivity(i);
         finish();
   }

   public void kprogramsiswa(View view) {
        program = (Button)findViewById(R.id.bprogramsiswa);
        program.setEnabled(false);
        Intent i = new Intent(this, programsiswa.class);
         startActivity(i);
         finish();
   }
   /**
    * setCancelable(false) leaves the two buttons as the only way to close the dialog; confirming
    * exits without clearing the saved login.
    */
   public void kkeluar(View view) {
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
       * Clears every key in login.conf before the logout screen, so the username check here and on
       * the second page then redirects to MainActivity2.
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
        * Starts a new second page, because that page finished when it opened this one; it repeats
        * its own username check and server request.
        */
       public void kback(View view) {
        kembali = (Button)findViewById(R.id.bkembali);
        kembali.setEnabled(false);
        Intent i = new Intent(this, homesiswa2.class);
          startActivity(i);
          finish();
    }
}
